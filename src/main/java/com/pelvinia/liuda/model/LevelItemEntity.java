/*
 * Describes one level: its number, its name and an int range bounded by lowerIntegral and
 * integralLimit.
 */
package com.pelvinia.liuda.model;

public class LevelItemEntity {
    private int level;
    private String name;
    /**
     * Nothing checks that lowerIntegral is at most integralLimit, or that the ranges of different
     * levels do not overlap, so callers must supply consistent bounds.
     */
    private int lowerIntegral;
    private int integralLimit;

    public int getIntegralLimit() {
        return integralLimit;
    }

    public int getLevel() {
        return level;
    }

    public int getLowerIntegral() {
        return lowerIntegral;
    }

    public String getName() {
        return name;
    }

    public void setIntegralLimit(int integralLimit) {
        this.integralLimit = integralLimit;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLowerIntegral(int lowerIntegral) {
        this.lowerIntegral = lowerIntegral;
    }

    public void setName(String name) {
        this.name = name;
    }
}
