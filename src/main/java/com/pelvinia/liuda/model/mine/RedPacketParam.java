/*
 * Builds the query string for a paged red packet list. It sends status when that is non-empty and
 * total otherwise, and always writes pindex and pcount, printing null for either if unset.
 */
package com.pelvinia.liuda.model.mine;

import android.text.TextUtils;

import java.io.Serializable;

public class RedPacketParam implements Serializable {
    public String pcount;
    public String pindex;
    public String status;
    public String total;

    @Override
    public String toString() {
        if (!TextUtils.isEmpty(status)) {
            return "?pindex=" + pindex + "&pcount=" + pcount + "&status=" + status;
        } else {
            return "?pindex=" + pindex + "&pcount=" + pcount + "&total=" + total;
        }
    }
}
