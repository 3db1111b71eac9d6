/*
 * A topic kind's code and name, with an isCheck flag that starts false.
 */
package com.pelvinia.liuda.model.topic;

import java.io.Serializable;

/**
 * 描述:话题分类实体类
 */

public class TopicType implements Serializable {
    public String code;
    public String name;
    public boolean isCheck = false;
}
