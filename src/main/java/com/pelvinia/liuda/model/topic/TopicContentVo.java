/*
 * One content block of a topic, with text, an image path and its aspect ratio, a type code and a
 * sort position.
 */
package com.pelvinia.liuda.model.topic;

import java.io.Serializable;

/**
 * 描述:话题文本实体类
 */

public class TopicContentVo implements Serializable {
    public String id;
    public String content;
    public String imagePath;
    public double aspectRatio;
    public int type;
    public int sort;
}
