/*
 * Works out how much of an order total can be paid with currency coins and how many coins that
 * takes, returning both with a message in a Result.
 */
package com.pelvinia.liuda.utils;

import com.pelvinia.liuda.model.hotel.HotelDIKouInfo;

/**
 * 蹓跶币抵扣
 */
public class CurrencyDeduction {

    public static class Result{
        private String message;
        private double amount;
        private int count;

        public Result() {}

        public Result(String message, double amount, int count){
            this.message = message;
            this.amount = amount;
            this.count = count;
        }

        public String getMessage() {
            return message;
        }

        public double getAmount() {
            return amount;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * 计算抵扣金额
     * @param info 抵扣信息
     * @param totalAmount 订单总价
     * @return 计算结果
     */
    public static Result calculateDeduction(HotelDIKouInfo info, String totalAmount){
        double finalDIKouJiner=0;
        int finalDIKouGeshu=0;
        String message = "";
        // A total that strips to "0", such as "0.00", skips every check and returns a zero amount
        // and count.
        if (StringUtils2.stripTrailingZeros(totalAmount).equals("0")) {
            message = "可用蹓跶币抵扣";
        } else {
            // A non-numeric total reaches Double.parseDouble below and throws
            // NumberFormatException.
            if (info.getIsCanCurrency() == 0) { //不可用蹓跶币抵扣
                message = "不可用蹓跶币抵扣";
            } else {
                // 抵扣金额
                finalDIKouJiner = Double.parseDouble(totalAmount) * info.getCurrencyRate();
                // 如果蹓跶币总数*兑换率 小于当前订单可抵扣金额 则提示蹓跶币不足
                if (info.getCurrencyTotal() * info.getCurrencyCashRate() < finalDIKouJiner) {
                    message = "暂无足够蹓跶币抵扣";
                } else {
                    // 取最大整数部分
                    finalDIKouJiner = Math.floor(finalDIKouJiner);
                    // Flooring comes after the sufficiency check, so that check uses the unfloored
                    // amount. Example: total "100.50" at rate 0.1 gives 10.05, floored to 10; with
                    // a cash rate of 0.5, ceil(10 / 0.5) = 20 coins.
                    finalDIKouGeshu = (int) Math.ceil(finalDIKouJiner / info.getCurrencyCashRate());
                    // Zero coins happen when the floored amount is 0, as with any amount under 1.
                    if (finalDIKouGeshu == 0) {
                        message = "可用蹓跶币抵扣";
                    } else {
                        message = "可用" + finalDIKouGeshu + "蹓跶币抵扣";
                    }
                }
            }
        }
        return new Result(message, finalDIKouJiner, finalDIKouGeshu);
    }
}
