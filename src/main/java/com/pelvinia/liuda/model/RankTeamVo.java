package com.pelvinia.liuda.model;

import java.io.Serializable;

/**
 * 团队赛的排名
 */

public class RankTeamVo extends RankSearchVo implements Serializable {

    /**
     * This also hides the base field with the value 2, the team ranking, as
     * CompetitionRankSearchActivity marks it; RankPersonalVo holds 1.
     */
    public transient int type = 2;
}
