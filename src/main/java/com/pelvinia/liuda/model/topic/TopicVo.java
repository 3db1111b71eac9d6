/*
 * A Serializable topic record with author, kind, title, cover, counters, flags, share type and
 * content blocks. It can be created empty and filled field by field, or through the constructor
 * that sets every field except isShow.
 */
package com.pelvinia.liuda.model.topic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:话题实体类
 */

public class TopicVo implements Serializable {
    /**
     * Starts as "" rather than null, so a TopicVo made with the no-argument constructor has a
     * non-null id. The full constructor overwrites it, even with null.
     */
    public String id = "";
    public String userId;
    public String head;
    public String nickName;
    public String kindName;
    public String kindCode;
    public String title;
    public String coverImage;
    public String introduction;
    public int commentsCount;
    public String contentUrl;
    public int source;
    public int browseCount;
    public int pointCount;
    public String publishTime;
    public boolean isThumpUp;
    public boolean isDelete;
    public String shareType;
    /**
     * isShow is not a constructor parameter, so every new TopicVo starts with it true until code
     * sets it false.
     */
    public boolean isShow = true;
    public ArrayList<TopicContentVo> list;

    public TopicVo() {
    }

    /**
     * The 19 parameters follow the field order, and the list reference is stored as it is.
     * Neighbouring parameters often share a type, such as source, browseCount and pointCount, so a
     * swapped pair still compiles.
     */
    public TopicVo(String id, String userId, String head, String nickName, String kindName, String kindCode, String title, String coverImage, String introduction, int commentsCount, String contentUrl, int source, int browseCount, int pointCount, String publishTime, boolean isThumpUp, boolean isDelete, String shareType, ArrayList<TopicContentVo> list) {
        this.id = id;
        this.userId = userId;
        this.head = head;
        this.nickName = nickName;
        this.kindName = kindName;
        this.kindCode = kindCode;
        this.title = title;
        this.coverImage = coverImage;
        this.introduction = introduction;
        this.commentsCount = commentsCount;
        this.contentUrl = contentUrl;
        this.source = source;
        this.browseCount = browseCount;
        this.pointCount = pointCount;
        this.publishTime = publishTime;
        this.isThumpUp = isThumpUp;
        this.isDelete = isDelete;
        this.shareType = shareType;
        this.list = list;
    }
}
