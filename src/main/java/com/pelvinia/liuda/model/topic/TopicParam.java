/*
 * Paging parameters for topic lists. toString() always starts with count and pindex, then appends
 * key, userid and Code in that order, each only when TextUtils.isEmpty reports it non-empty.
 */
package com.pelvinia.liuda.model.topic;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 描述:获取话题网络请求实体类
 */

public class TopicParam implements Serializable {
    public int count;
    public int pindex;
    public String key;
    public String userid;
    public String Code;

    @Override
    public String toString() {
        String param = "?count=" + count +
                "&pindex=" + pindex;
        if (!TextUtils.isEmpty(key))
            param += "&key=" + key;
        // For example, count 20, pindex 1, an empty key and userid u1 give
        // ?count=20&pindex=1&userid=u1.
        if (!TextUtils.isEmpty(userid))
            param += ("&userid=" + userid);
        if (!TextUtils.isEmpty(Code))
            param += ("&Code=" + Code);
        return param;
    }
}
