/*
 * Serializable driver record made up only of public fields and no methods. Strings start null,
 * while sex, height and weight are ints that start at 0.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class DriverVo implements Serializable{
    /**
     * Starts false on each new instance and is a plain field, so any code holding the object can
     * flip it directly.
     */
    public boolean isSelect = false;
    public String name;
    public String id;
    public String riderNumber;
    public String team;
    public String iDcard;
    public String phone;
    public int sex;
    public String eContact;
    public String eCall;
    public String license;
    public String blood;
    public int height;
    public int weight;
    public String entryModel;
    public String groupName;
    public String groupCode;
    public String introduction;
    public String driverName;
}
