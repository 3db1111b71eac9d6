/*
 * Serializable holder for an ID card number, rendered by toString as "?IDCard=<number>" with that
 * capitalisation.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class GetDriverByIDcardParam implements Serializable {
    /**
     * IDCard	身份证号码	是
     */
    public String IDCard;

    @Override
    public String toString() {
        return  "?IDCard=" + IDCard;
    }
}
