package com.pelvinia.liuda.model.topic;

import com.pelvinia.liuda.model.travelrecord.TravelListItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:话题详情实体类
 */

public class TopicDetailVo implements Serializable {
    public TopicVo detail;
    /**
     * Each list may be null.
     */
    public ArrayList<TopicCommentVo> comments;
    public ArrayList<TravelListItem> travel;
}
