/*
 * Mutable banner record with a getter and a setter for each field. It implements Serializable and
 * holds only String fields, so Java serialization can write the whole object.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * One banner/advert: its image, and what a tap opens (linkType, with the link or id in
 * advertisingContent).
 */
public class BannerItemEntity implements Serializable {
    private String imgUrl;
    /**
     * linkType is text, not a number, so any comparison must match it exactly. Neither setter
     * checks that linkType and advertisingContent agree.
     */
    private String linkType;
    private String title;
    private String advertisingContent;

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getTitle() {
        return title;
    }

    public String getAdvertisingContent() {
        return advertisingContent;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAdvertisingContent(String advertisingContent) {
        this.advertisingContent = advertisingContent;
    }
}
