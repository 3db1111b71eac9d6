/*
 * Holds one task-center entry with a name, a key, a finished flag and three int values. It has a
 * plain getter and setter for each, and the ints default to 0 and the flag to false.
 */
package com.pelvinia.liuda.model;

/**
 * 任务中心
 */

public class MissionEntity {

    private String name;
    private String key;
    /**
     * The accessors are isFinish() and setFinish(boolean). Code that reads the property by its
     * accessors sees it under those names, not under isFinish as a field name.
     */
    private boolean isFinish;
    private int integral;
    private int currency;
    private int taskType;

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public boolean isFinish() {
        return isFinish;
    }

    public int getIntegral() {
        return integral;
    }

    public int getCurrency() {
        return currency;
    }

    public int getTaskType() {
        return taskType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setFinish(boolean finish) {
        isFinish = finish;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public void setTaskType(int taskType) {
        this.taskType = taskType;
    }
}
