/*
 * Read-only deduction settings. The two isCan values are int flags rather than booleans.
 */
package com.pelvinia.liuda.model.hotel;

/**
 * What the user may deduct from an order: whether red packets and LiuDa currency can be used, the
 * share of the price currency may pay (currencyRate), the user's currency (currencyTotal) and its
 * value in money per unit (currencyCashRate).
 */
public class HotelDIKouInfo {
    private int isCanCurrency;
    private int isCanRedPacket;
    private double currencyRate;
    private double currencyTotal;
    /**
     * Worked example: with currencyCashRate 0.01, a currencyTotal of 500 is worth 5 in money, and
     * currencyRate then limits how much of the price that amount may cover.
     */
    private double currencyCashRate;

    public int getIsCanCurrency() {
        return isCanCurrency;
    }

    public int getIsCanRedPacket() {
        return isCanRedPacket;
    }

    public double getCurrencyRate() {
        return currencyRate;
    }

    public double getCurrencyTotal() {
        return currencyTotal;
    }

    public double getCurrencyCashRate() {
        return currencyCashRate;
    }
}
