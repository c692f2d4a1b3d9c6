/*
 * Plain holder for one app time limit: four strings (time, description, length, week) plus the
 * AppInfo they apply to. The constructor sets every value, and setters change them one by one.
 * Nothing is parsed or checked, so each string is kept exactly as given, including null.
 */
package com.melvivex.familyguardian.bean;

/**
 * Description: app限时Bean
 */
public class AppTimeLimit {

    private String time;
    private String des;
    private String timelong;
    private String week;
    private AppInfo appInfo;

    /**
     * Arguments are stored in order: time, des, timelong, week, then appInfo. Four are Strings, so
     * swapping two of them still compiles.
     */
    public AppTimeLimit(String time, String des, String timelong, String week, AppInfo appInfo) {
        this.time = time;
        this.des = des;
        this.timelong = timelong;
        this.week = week;
        this.appInfo = appInfo;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getTimelong() {
        return timelong;
    }

    public void setTimelong(String timelong) {
        this.timelong = timelong;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfo appInfo) {
        this.appInfo = appInfo;
    }
}
