/*
 * Serializable holder of four public string fields with no methods; each may be null.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class CompetitionGroupVo implements Serializable{
    public String code;
    public String name;
    public String groupName;
    public String groupCode;
}
