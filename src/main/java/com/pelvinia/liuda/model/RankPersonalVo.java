package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * 个人赛的排名
 */
public class RankPersonalVo extends RankSearchVo implements Serializable {
    /**
     * transient, so not serialized; this hides the base field, and code typed as RankSearchVo
     * still reads 0. 1 is the personal ranking, as CompetitionRankSearchActivity marks it.
     */
    public transient int type = 1;

}
