/*
 * A Serializable body for publishing a topic, made of public fields only. The body text is sent as
 * the list of TopicContentVo blocks in details, alongside the content string.
 */
package com.pelvinia.liuda.model.topic;

import java.io.Serializable;
import java.util.List;

/**
 * 描述:发送话题网络请求实体类
 */

public class PublishTopicParam implements Serializable {
    public String id;                                         //话题ID -- 新增数据时为null  修改上传修改地话题ID
    public String draftId;                                    //草稿箱Id 当有草稿箱时传入此参数
    public String coverImage;                                 //封面图片链接
    public String kind;                                       //话题分类Code
    public String title;                                      //标题
    public String introduction;                               //简介
    public List<TopicContentVo> details;                      //文本内容
    public String content;                                    //内容解析
}
