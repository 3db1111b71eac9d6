/*
 * Read-only details answer. price and publishTime are text, and each image has both an original
 * address and a thumbnail address.
 */
package com.pelvinia.liuda.model.micromarket;

import java.util.List;

/**
 * Details of one micro-market item, with its publisher, contact and images; isDelete is true when
 * the viewer may delete (and edit) it.
 */
public class MarketDetailsVo {
    private String id;
    /**
     * userId identifies the publisher, while head and nickName describe that publisher for
     * display.
     */
    private String userId;
    private String head;
    private String nickName;
    private String publishTime;
    private String place;
    private String title;
    private String price;
    private String content;
    private String kindName;
    private String kindCode;
    private String contactUs;
    /**
     * The getter is named isIsDelete, not isDelete. One flag allows both deleting and editing.
     */
    private boolean isDelete;
    private String shareType;
    /**
     * null when absent, so check it before iterating. Each entry carries both the original address
     * and the thumbnail address.
     */
    private List<ImagesBean> images;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getHead() {
        return head;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public String getPlace() {
        return place;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getContent() {
        return content;
    }

    public String getKindName() {
        return kindName;
    }

    public String getKindCode() {
        return kindCode;
    }

    public String getContactUs() {
        return contactUs;
    }

    public boolean isIsDelete() {
        return isDelete;
    }

    public String getShareType() {
        return shareType;
    }

    public List<ImagesBean> getImages() {
        return images;
    }

    public static class ImagesBean {
        private String originalUrl;
        private String thumbnailUrl;

        public String getOriginalUrl() {
            return originalUrl;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }
}
