/*
 * Serializable pair of a list of id strings and a list of DriverListVo, both null until assigned.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DriversPayVo implements Serializable{
    public ArrayList<String> ids;
    public ArrayList<DriverListVo> itemVos;
}
