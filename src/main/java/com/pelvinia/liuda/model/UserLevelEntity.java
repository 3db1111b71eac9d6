/*
 * Holds a user's level state: current integral and level, the integral for the next level, display
 * name, head image and a list of level entries. The class computes nothing, so callers must keep
 * these values consistent with each other.
 */
package com.pelvinia.liuda.model;

import java.util.List;

public class UserLevelEntity {
    private String headUrl;
    private int integral;
    private int level;
    private String levelName;
    /**
     * setLevels stores the given list reference itself, so later changes its owner makes to that
     * list show through getLevels. The list may also be null.
     */
    private List<LevelItemEntity> levels;
    /**
     * No check ties nextLevelIntegral to integral or to the levels list.
     */
    private int nextLevelIntegral;
    private String nickName;

    public String getHeadUrl() {
        return this.headUrl;
    }

    public int getIntegral() {
        return this.integral;
    }

    public int getLevel() {
        return this.level;
    }

    public String getLevelName() {
        return this.levelName;
    }

    public List<LevelItemEntity> getLevels() {
        return this.levels;
    }

    public int getNextLevelIntegral() {
        return this.nextLevelIntegral;
    }

    public String getNickName() {
        return this.nickName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public void setLevels(List<LevelItemEntity> levels) {
        this.levels = levels;
    }

    public void setNextLevelIntegral(int nextLevelIntegral) {
        this.nextLevelIntegral = nextLevelIntegral;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
