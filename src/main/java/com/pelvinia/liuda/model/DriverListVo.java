/*
 * Serializable group of drivers with a name, a code and a list of DriverVo.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;
import java.util.ArrayList;

public class DriverListVo implements Serializable{
    public String groupName;
    public String groupCode;
    /**
     * A boxed Boolean that starts true; because it is an object, it can also be set to null, which
     * fails if auto-unboxed.
     */
    public Boolean isShow =true;
    public ArrayList<DriverVo> driver;
}
