/*
 * Holds a user's profile: identity strings, counters, boolean states and level data. A single
 * constructor seeds a few defaults, and accessors cover the rest. Boolean fields use is/set
 * accessor pairs. The class is Serializable with a fixed serialVersionUID, so saved instances stay
 * readable while the field layout stays compatible.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class UserinfoEntity implements Serializable {
    /**
     * Fixing the version at 1 stops the JVM from computing one from the class shape, so adding
     * accessors does not break reading older streams. Changing a field's type can still break it.
     */
    private static final long serialVersionUID = 1;
    private int albumCount;
    private int attentionCount;
    private int collectionCount;
    private String coverMapUrl;
    private int currency;
    private int drafCount;
    private int fansCount;
    private int gender;
    private String headUrl;
    /**
     * id and userId are separate fields. The constructor sets only id, so userId stays null until
     * setUserId is called.
     */
    private String id;
    private boolean isAttention;
    private boolean isMessage;
    private String isMessageNotifyUrl;
    private boolean isSelect;
    private boolean isSign;
    /**
     * level and levelName are independent after construction; setLevel does not update levelName.
     */
    private int level;
    private String levelName;
    private String mchar;
    private int microMarketCount;
    private int mType;
    private String nickName;
    private String phone;
    private int topicCount;
    private int travelCount;
    private String userId;

    /**
     * coverMapUrl, headUrl and nickName start as empty strings, but headUrl and nickName are then
     * overwritten by the arguments, so only coverMapUrl keeps its empty default. A null nickname
     * or headUrl leaves that field null. level starts at 1 with the matching default levelName,
     * and every counter and boolean starts at zero or false. Java deserialization does not run
     * this constructor, so restored objects take their values from the stream.
     */
    public UserinfoEntity(String id, String nickname, String mchar, int mType, String headUrl) {
        this.coverMapUrl = "";
        this.headUrl = "";
        this.nickName = "";
        this.level = 1;
        this.levelName = "游子";
        this.id = id;
        this.nickName = nickname;
        this.mchar = mchar;
        this.mType = mType;
        this.headUrl = headUrl;
    }

    public int getAlbumCount() {
        return this.albumCount;
    }

    public int getAttentionCount() {
        return this.attentionCount;
    }

    public int getCollectionCount() {
        return this.collectionCount;
    }

    public String getCoverMapUrl() {
        return this.coverMapUrl;
    }

    public int getCurrency() {
        return this.currency;
    }

    public int getDrafCount() {
        return this.drafCount;
    }

    public int getFansCount() {
        return this.fansCount;
    }

    public int getGender() {
        return this.gender;
    }

    public String getHeadUrl() {
        return this.headUrl;
    }

    public String getId() {
        return this.id;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public String getMchar() {
        return this.mchar;
    }

    public int getMicroMarketCount() {
        return this.microMarketCount;
    }

    public String getNickName() {
        return this.nickName;
    }

    public String getPhone() {
        return this.phone;
    }

    public int getTopicCount() {
        return this.topicCount;
    }

    public int getTravelCount() {
        return this.travelCount;
    }

    public String getUserId() {
        return this.userId;
    }

    /**
     * The getter is named getmType, with a lowercase m after get, and mType has no setter, so its
     * value is fixed by the constructor.
     */
    public int getmType() {
        return this.mType;
    }

    /**
     * Each boolean setter drops the is prefix; for example, setAttention writes isAttention.
     */
    public boolean isAttention() {
        return this.isAttention;
    }

    public boolean isMessage() {
        return this.isMessage;
    }

    /**
     * Returns a String despite the is prefix. Its setter is setMessageNotifyUrl, so the two names
     * do not form a matching getter/setter pair.
     */
    public String isMessageNotifyUrl() {
        return this.isMessageNotifyUrl;
    }

    public boolean isSelect() {
        return this.isSelect;
    }

    public boolean isSign() {
        return this.isSign;
    }

    public void setAlbumCount(int albumCount) {
        this.albumCount = albumCount;
    }

    public void setAttention(boolean isAttention) {
        this.isAttention = isAttention;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public void setCollectionCount(int collectionCount) {
        this.collectionCount = collectionCount;
    }

    public void setCoverMapUrl(String coverMapUrl) {
        this.coverMapUrl = coverMapUrl;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setDrafCount(int drafCount) {
        this.drafCount = drafCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setMchar(String mchar) {
        this.mchar = mchar;
    }

    public void setMessage(boolean isMessage) {
        this.isMessage = isMessage;
    }

    public void setMessageNotifyUrl(String isMessageNotifyUrl) {
        this.isMessageNotifyUrl = isMessageNotifyUrl;
    }

    public void setMicroMarketCount(int microMarketCount) {
        this.microMarketCount = microMarketCount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public void setSign(boolean isSign) {
        this.isSign = isSign;
    }

    public void setTopicCount(int topicCount) {
        this.topicCount = topicCount;
    }

    public void setTravelCount(int travelCount) {
        this.travelCount = travelCount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
