/*
 * Serializable pair of public lists of EventVo and CompetitionGroupVo; each stays null until
 * assigned.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CompetitionRankVo implements Serializable {
    public ArrayList<EventVo> events;
    public ArrayList<CompetitionGroupVo> groups;
}
