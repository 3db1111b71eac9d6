/*
 * A Serializable set of public fields describing a driver's profile. It has no constructor or
 * logic, so every field starts as null or 0 until assigned.
 */
package com.pelvinia.liuda.model.request;

import java.io.Serializable;

/**
 * 描述:车组文件实体
 */

public class SaveDriverParam implements Serializable {
    public String id;
    public String name;
    public int sex;
    public int height;
    public int weight;
    public String blood;
    public String iDcard;
    public String license;
    public String groupName;
    public String groupCode;
    public String phone;
    public String eContact;
    public String eCall;
    public String entryModel;
    public String team;
    public String introduction;


}
