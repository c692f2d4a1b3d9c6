/*
 * Day-of-week label with a selected flag. Both fields are package-visible, so code in this package
 * can change them without the setters.
 */
package com.melvivex.familyguardian.bean;

/**
 * Description: 周几bean
 */
public class WeekBean {
    String week;
    boolean isChoise;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public boolean isChoise() {
        return isChoise;
    }

    public void setChoise(boolean choise) {
        isChoise = choise;
    }

    public WeekBean(String week, boolean isChoise) {
        this.week = week;
        this.isChoise = isChoise;
    }
}
