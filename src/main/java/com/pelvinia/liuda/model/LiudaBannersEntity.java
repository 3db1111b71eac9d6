/*
 * Wraps one list of BannerItemEntity under top; getTop returns the stored list itself, which may
 * be null.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class LiudaBannersEntity {

    private List<BannerItemEntity> top;

    public List<BannerItemEntity> getTop() {
        return top;
    }

    public void setTop(List<BannerItemEntity> top) {
        this.top = top;
    }
}
