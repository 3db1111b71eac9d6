/*
 * Serializable pair of public lists, one of RankTeamVo and one of RankPersonalVo, both null until
 * assigned.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompetitionRankSearchVo implements Serializable {

    public ArrayList<RankTeamVo> teams;
    public ArrayList<RankPersonalVo> personals;

}
