/*
 * Read-only code and name pair; code identifies the kind and name is the text shown.
 */
package com.pelvinia.liuda.model.micromarket;

/**
 * A micro-market kind.
 */
public class MarketKindVo {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
