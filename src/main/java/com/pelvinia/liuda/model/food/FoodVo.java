/*
 * Public mutable restaurant fields. The class is Serializable, so a whole item can be written by
 * Java serialization.
 */
package com.pelvinia.liuda.model.food;

import java.io.Serializable;
import java.util.List;

/**
 * One restaurant (food list item and detail).
 */
public class FoodVo implements Serializable {
    public String id;
    public String name;
    public String pictures;
    public int picCount;
    public String typeText;
    public List<String> labels;
    public String place;
    public String phone;
    /**
     * The coordinates arrive as text, so parse them before using them as numbers.
     */
    public String gpsx;
    public String gpsy;
    public String discountInfo;
    public String businessInfoUrl;
    /**
     * An int flag, not a boolean, so compare it to a number.
     */
    public int isCanCurrency;
}
