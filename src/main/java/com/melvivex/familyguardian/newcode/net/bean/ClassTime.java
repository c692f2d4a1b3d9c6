/*
 * A read-only class period: its number plus start and end times as strings, with no setters or
 * constructor.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class ClassTime {

    private int classNo;
    private String startTime;
    private String endTime;

    public int getClassNo() {
        return classNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
