/*
 * Serializable holder exposing public lists of banner items, EventVo category entries and market
 * items, with no accessors or logic.
 */
package com.pelvinia.liuda.model.micromarket;

import com.pelvinia.liuda.model.BannerItemEntity;
import com.pelvinia.liuda.model.EventVo;
import com.pelvinia.liuda.model.MarketItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class MarketMainVo implements Serializable {

    public ArrayList<BannerItemEntity> advertisings;
    public ArrayList<EventVo> kinds;
    public ArrayList<MarketItemEntity> micro;
}
