package com.melvivex.familyguardian.newcode.net.bean;

public class ClassTime {

    private int classNo;
    private long startTime;
    private long endTime;

    public int getClassNo() {
        return classNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
