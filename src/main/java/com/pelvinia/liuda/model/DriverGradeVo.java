/*
 * Serializable driver score row. Here sroce and ranking are strings, while integral, totalPoints
 * and circle are ints that default to 0.
 */
package com.pelvinia.liuda.model;

import java.io.Serializable;

public class DriverGradeVo implements Serializable{

    public String team;
    public String name;
    public String riderNumber;
    public int integral;
    public int totalPoints;
    public String sroce;
    public String ranking;
    public int circle;
}
