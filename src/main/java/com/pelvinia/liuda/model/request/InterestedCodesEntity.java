/*
 * Serializable holder for the codes picked in one interest group; the constructor keeps the list
 * reference it is given rather than a copy.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;
import java.util.List;

/**
 * The codes chosen in one group of interests.
 */
public class InterestedCodesEntity implements Serializable {
    private List<String> codes;

    public InterestedCodesEntity(List<String> codes) {
        this.codes = codes;
    }
}
