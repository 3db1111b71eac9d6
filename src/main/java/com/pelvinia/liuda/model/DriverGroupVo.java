/*
 * Serializable pairing of one row-group string with a list of DriverVo; both are null until
 * assigned.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DriverGroupVo implements Serializable{

    public String rowGroup;
    public ArrayList<DriverVo> detail;
}
