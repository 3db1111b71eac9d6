/*
 * Mutable bean for one city entry: id, name, a type string, a selection flag, a label data URL, an
 * int throttle and the list of GameLineInfoEntity loaded for that city. It has no logic, and every
 * accessor just reads or assigns its field.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * 游戏化旅行  tour  shop  option  gas_station
 */
public class GameLineCityEntity {

    private String id;
    private String name;
    /**
     * The accessor pair is isSelect/setSelect, so under JavaBeans naming the property is select
     * while the field is isSelect; tools that read fields and tools that read accessors see
     * different names.
     */
    private boolean isSelect;
    private String type;

    private String labelDataUrl; //   城市名称和最新行程统计

    private int throttle;

    /**
     * setTourLineData keeps the caller's list and getTourLineData returns that same object, so
     * later changes made through either reference show up here.
     */
    private List<GameLineInfoEntity> tourLineData;  // 用于处理上拉加载下一个城市

    public String getId() {
        return id;
    }

    public String getLabelDataUrl() {
        return labelDataUrl;
    }

    public String getName() {
        return name;
    }

    public int getThrottle() {
        return throttle;
    }

    public List<GameLineInfoEntity> getTourLineData() {
        return tourLineData;
    }

    public String getType() {
        return type;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLabelDataUrl(String labelDataUrl) {
        this.labelDataUrl = labelDataUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setThrottle(int throttle) {
        this.throttle = throttle;
    }

    public void setTourLineData(List<GameLineInfoEntity> tourLineData) {
        this.tourLineData = tourLineData;
    }

    public void setType(String type) {
        this.type = type;
    }
}
