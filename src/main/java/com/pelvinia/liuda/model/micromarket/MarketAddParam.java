/*
 * Carries one micro-market post being created or edited: contact details, content, category name,
 * address, price, title, an optional draft id and a list of file entries. It is a plain mutable
 * holder with one getter and setter per field and no checks, so any field may be null when read.
 */
package com.pelvinia.liuda.model.micromarket;

import java.util.List;

public class MarketAddParam {
    private String contactUs; //是  联系我们
    private String content; //是   内容
    private String id; //否  编辑时，需要传入ID
    private String kind; //是   分类名称
    private String place;    //是   地址
    /**
     * Price is kept as a String, so no numeric format or range is enforced here.
     */
    private String price; //是   价格
    private String title; //是         标题

    private String draftId;//草稿id

    /**
     * setFiles stores the caller's list itself, so later changes to that list show through
     * getFiles.
     */
    private List<String> files;//文件列表

    public String getContactUs() {
        return contactUs;
    }

    public void setContactUs(String contactUs) {
        this.contactUs = contactUs;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDraftId() {
        return draftId;
    }

    public void setDraftId(String draftId) {
        this.draftId = draftId;
    }

    public List<String> getFiles() {
        return files;
    }

    public void setFiles(List<String> files) {
        this.files = files;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getPlace() {
        return place;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
