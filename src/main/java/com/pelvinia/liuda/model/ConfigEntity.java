/*
 * Serializable bean with two private strings, a customer service phone and a shopping URL, each
 * reached only through its getter and setter. Both are null until set, and nothing checks their
 * format.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class ConfigEntity implements Serializable {

    private String customerServicePhone;
    private String shoppingUrl;

    public String getCustomerServicePhone() {
        return customerServicePhone;
    }

    public String getShoppingUrl() {
        return shoppingUrl;
    }

    public void setCustomerServicePhone(String customerServicePhone) {
        this.customerServicePhone = customerServicePhone;
    }

    public void setShoppingUrl(String shoppingUrl) {
        this.shoppingUrl = shoppingUrl;
    }
}
