/*
 * Pairs one BannerItemEntity with a list of CompetitionItemVo entries behind getters and setters.
 * Both stay null until set, and setEvent keeps the list reference it receives.
 */
package com.pelvinia.liuda.model;

import java.util.ArrayList;

public class CompetitionHomeVo {

    private BannerItemEntity top;
    private ArrayList<CompetitionItemVo> event;

    public ArrayList<CompetitionItemVo> getEvent() {
        return event;
    }

    public BannerItemEntity getTop() {
        return top;
    }

    public void setEvent(ArrayList<CompetitionItemVo> event) {
        this.event = event;
    }

    public void setTop(BannerItemEntity top) {
        this.top = top;
    }
}
