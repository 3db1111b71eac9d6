package com.pelvinia.liuda.model;

public class HeroMeetHomeVo {

    public String byTime;

    public String id;

    public String imgUrl;

    public String subTitle;

    public String title;

    /**
     * Every field is a String, counts included, so compare them only after parsing.
     */
    public String number;

    public String realNumber;

    public String heroTimeRange;

    public String type;

    public String name;

    public String place;

    public String status;

    public String firstPhoto;

    public String statusName; // 报名状态  已报名

    /**
     * A null value means the event has not started.
     */
    public String activitieStatus;  // 活动状态(已开始:1; 没开始:null)

}
