/*
 * Serializable holder of two public lists, DriverListVo drivers and CompetitionGroupVo groups,
 * with no logic.
 */
package com.pelvinia.liuda.model.mine;

import com.pelvinia.liuda.model.CompetitionGroupVo;
import com.pelvinia.liuda.model.DriverListVo;

import java.io.Serializable;
import java.util.ArrayList;

public class MyDriverVo implements Serializable {
    public ArrayList<DriverListVo> drivers;
    public ArrayList<CompetitionGroupVo> groups;
}
