/*
 * Holds one fence entry: start time, name, scope, week and index as Strings, plus inOpen for
 * whether the device is inside the fence. Values come from the constructor and setters and are
 * stored unchecked. inOpen is read through isInOpen.
 */
package com.melvivex.familyguardian.bean;

/**
 * Description: 围栏数据
 */
public class FenceData {
    /**
     * 起始时间
     */
    private String time;

    /**
     * 围栏名称
     */
    private String name;

    /**
     * 围栏范围
     */
    private String scope;

    /**
     * 周
     */
    private String week;

    /**
     * 维度
     */
    private String index;

    /**
     * 设备是否在围栏内
     */
    private boolean inOpen;

    /**
     * Five String parameters come in a row, so swapped arguments compile. The order is time, name,
     * scope, week, index, then inOpen.
     */
    public FenceData(String time, String name, String scope, String week, String index, boolean inOpen) {
        this.time = time;
        this.name = name;
        this.scope = scope;
        this.week = week;
        this.index = index;
        this.inOpen = inOpen;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    /**
     * Returns only the stored flag. Nothing here computes it from the scope or the device
     * position.
     */
    public boolean isInOpen() {
        return inOpen;
    }

    public void setInOpen(boolean inOpen) {
        this.inOpen = inOpen;
    }
}
