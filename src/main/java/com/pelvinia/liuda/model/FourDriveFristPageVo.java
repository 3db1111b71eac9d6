/*
 * Holds three public lists for one page, two of BannerItemEntity and one of RecommendVo, and
 * prints them from toString in a shape like a JSON object.
 */
package com.pelvinia.liuda.model;

import java.util.List;

/**
 * 游侠模块FristPageVo
 */
public class FourDriveFristPageVo {

    public List<BannerItemEntity> advertisings;

    public List<BannerItemEntity> thematic;

    public List<RecommendVo> drive;

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("{");
        // Each list is appended through its own toString, so a null list prints as null and how
        // each element looks depends on BannerItemEntity and RecommendVo.
        sb.append("\"advertisings\":").append(advertisings);
        sb.append(",\"thematic\":").append(thematic);
        sb.append(",\"drive\":").append(drive);
        sb.append('}');
        return sb.toString();
    }
}
