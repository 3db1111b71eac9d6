/*
 * Serializable holder of three public strings, an id, a name and a code, with no methods.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class EventVo implements Serializable{
    public String id;
    public String name;
    public String code;
}
