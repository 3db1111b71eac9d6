/*
 * Groups two lists of MricroEntity, named mricro and topic, with a boolean first flag; both lists
 * share the same element type and are stored by reference.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * 采集的数据
 */
public class GatherDataEntity {

    private List<MricroEntity> mricro;
    private List<MricroEntity> topic;
    /**
     * The accessors are isFirst/setFirst, so JavaBeans naming reports this property as first, not
     * isFirst.
     */
    private boolean isFirst;

    public List<MricroEntity> getMricro() {
        return mricro;
    }

    public List<MricroEntity> getTopic() {
        return topic;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public void setMricro(List<MricroEntity> mricro) {
        this.mricro = mricro;
    }

    public void setTopic(List<MricroEntity> topic) {
        this.topic = topic;
    }
}
