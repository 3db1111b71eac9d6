/*
 * Holds one payment detail line as name, price and count strings for display. The three-argument
 * constructor passes the price through StringUtils2.stripTrailingZeros and turns the int count
 * into text. The two-argument constructor stores the price as given and leaves count null.
 */
package com.pelvinia.liuda.model;

import com.pelvinia.liuda.utils.StringUtils2;

import java.io.Serializable;

public class PayDetailVo implements Serializable {
    public String name;
    public String price;
    public String count;

    /**
     * "" + price turns a null price into the text null before StringUtils2.stripTrailingZeros sees
     * it. String.valueOf(3) stores the count as "3".
     */
    public PayDetailVo(String name, String price, int count) {
        this.name = name;
        this.price = StringUtils2.stripTrailingZeros("" + price);
        this.count = String.valueOf(count);
    }

    /**
     * Skips StringUtils2 and leaves count null, so toString then prints count='null'.
     */
    public PayDetailVo(String name, String price) {
        this.name = name;
        this.price = price;
    }

    @Override
    public String toString() {
        return "PayDetailVo{" +
                "name='" + name + '\'' +
                ", price='" + price + '\'' +
                ", count='" + count + '\'' +
                '}';
    }
}
