/*
 * Public-field holder for a list of HeroMeetHomeVo entries and a single top BannerItemEntity.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class HeroHomeDataVo {

    public List<HeroMeetHomeVo> hero;

    public BannerItemEntity top;

}
