/*
 * Holds a weekly star-rating summary: one overall rating and week label, plus a list of
 * WeekStartLevel entries.
 */
package com.brivevex.tutushop.model.response;

import java.io.Serializable;
import java.util.List;

/**
 * 每周星级统计对象
 */
public class WeekStartLevelResult implements Serializable {

    private float orderLevel;
    private String week;
    private List<WeekStartLevel> weekStartLevelList;


    public float getOrderLevel() {
        return orderLevel;
    }

    /**
     * Stores the rating unrounded, unlike WeekStartLevel.setOrderLevel, so values here may carry
     * more than one decimal place.
     */
    public void setOrderLevel(float orderLevel) {
        this.orderLevel = orderLevel;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    /**
     * Returns the same list that was set, or null if setWeekStartLevelList was never called.
     */
    public List<WeekStartLevel> getWeekStartLevelList() {
        return weekStartLevelList;
    }

    public void setWeekStartLevelList(List<WeekStartLevel> weekStartLevelList) {
        this.weekStartLevelList = weekStartLevelList;
    }
}
