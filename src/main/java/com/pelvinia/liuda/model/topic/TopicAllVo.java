/*
 * Pairs a list of TopicVo topics with a list of TopicType kinds.
 */
package com.pelvinia.liuda.model.topic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 描述:话题整体实体类
 */

public class TopicAllVo implements Serializable {
    public ArrayList<TopicVo> topic;
    public ArrayList<TopicType>kinds;
}
