/*
 * Serializable public fields for a paged ranking query filtered by event, key, group and score
 * type.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class RankingRequestParam implements Serializable {
    public int pindex;//": "当前页",
    public int count;//": "每页条数",
    public String eventId;
    public String key;
    public String groupCode;
    public int scoreType;//"0 (全部总成绩) 1 (天 成绩)2(晚 成绩) "
}
