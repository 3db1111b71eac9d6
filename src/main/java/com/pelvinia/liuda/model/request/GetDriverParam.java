/*
 * Builds a driver lookup query string, adding the order ID only when one is present.
 */
package com.pelvinia.liuda.model.request;

import android.text.TextUtils;

import java.io.Serializable;

public class GetDriverParam implements Serializable {
    public String DriverId;
    public String OrderId;

    @Override
    public String toString() {
        // TextUtils.isEmpty treats null and "" alike, so either gives "?DriverId=7" for DriverId
        // "7".
        if (TextUtils.isEmpty(OrderId)) {
            return "?DriverId=" + DriverId;
        }
        return "?DriverId=" + DriverId + "&OrderId=" + OrderId;
    }
}
