package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * 团队赛的排名
 */

public class RankTeamVo extends RankSearchVo implements Serializable {

    /**
     * This also hides the base field with the value 2, the same value as RankPersonalVo, so type
     * alone cannot tell team and personal apart.
     */
    public transient int type = 2;
}
