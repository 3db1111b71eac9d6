/*
 * Holds a status code and message; Gson fills it from the StatusCode and StatusMessage JSON keys,
 * and DataDispatcher builds one directly with code -3 when there is no network.
 */
package com.pelvinia.liuda.datacenter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StatusInfo implements Serializable {
    private static final long serialVersionUID = 8845701566909157150L;

    @SerializedName("StatusCode")
    public int code;
    @SerializedName("StatusMessage")
    public String message;

    public StatusInfo(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
