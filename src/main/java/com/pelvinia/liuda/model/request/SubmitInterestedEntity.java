/*
 * A Serializable request body holding two InterestedCodesEntity selections, mircro and topic. Both
 * start null and are set only through the plain setters.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

public class SubmitInterestedEntity implements Serializable {
    private InterestedCodesEntity mircro; // 微游
    private InterestedCodesEntity topic; // 主题

    public InterestedCodesEntity getMircro() {
        return mircro;
    }

    public InterestedCodesEntity getTopic() {
        return topic;
    }

    public void setMircro(InterestedCodesEntity mircro) {
        this.mircro = mircro;
    }

    public void setTopic(InterestedCodesEntity topic) {
        this.topic = topic;
    }
}
