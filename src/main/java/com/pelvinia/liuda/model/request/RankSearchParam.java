/*
 * Serializable public event ID and search key for a ranking query.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class RankSearchParam implements Serializable {
    /**
     * 查询关键字（不能为空）
     比如 ：?Key=欧拉&EventId=1
     */
    public String eventId;
    public String key;
}
