/*
 * Paging parameters for a topic's details, which toString() renders as a query string.
 */
package com.pelvinia.liuda.model.topic;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 描述:话题详情网络请求实体类
 */

public class TopicDetailParam implements Serializable {
    public int count;
    public int pindex;
    public String id;

    @Override
    public String toString() {
        String param = "?count=" + count +
                "&pindex=" + pindex;
        // TextUtils.isEmpty treats null and "" alike. With count 10, pindex 0 and id abc the
        // result is ?count=10&pindex=0&id=abc, and without an id it is ?count=10&pindex=0.
        if (!TextUtils.isEmpty(id))
            param += "&id=" + id;
        return param;
    }
}
