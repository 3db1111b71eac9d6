/*
 * Wraps a single id, tlId, which toString() renders as the query string ?tlId=<value>.
 */
package com.pelvinia.liuda.model.request;

/**
 * @Description: 描述：根据景区id查询详情 请求参数
 */
public class ScenicIdRquestEntity {
    private String tlId;

    public ScenicIdRquestEntity(){

    }

    public ScenicIdRquestEntity(String tlId) {
        this.tlId = tlId;
    }

    public String getTlId() {
        return tlId;
    }

    public void setTlId(String tlId) {
        this.tlId = tlId;
    }

    @Override
    public String toString() {
        // A null tlId produces ?tlId=null.
        return "?tlId=" + tlId;
    }
}
