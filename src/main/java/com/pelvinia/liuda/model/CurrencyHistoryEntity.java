/*
 * Read-only history row. currency and useTime are text as received, so sorting or adding them up
 * needs parsing.
 */
package com.pelvinia.liuda.model;

/**
 * One entry of the LiuDa currency history: type 0 is income, otherwise spending.
 */
public class CurrencyHistoryEntity {
    private String reason;
    private String useTime;
    /**
     * Any nonzero type counts as spending, not only 1.
     */
    private int type;
    private String currency;

    public String getReason() {
        return reason;
    }

    public String getUseTime() {
        return useTime;
    }

    public int getType() {
        return type;
    }

    public String getCurrency() {
        return currency;
    }
}
