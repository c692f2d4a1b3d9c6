/*
 * Wraps a single long, subjectRemindTime, read and written through one getter and setter; it is 0
 * until set.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class SubjectRemindTime {

    private long subjectRemindTime;

    public long getSubjectRemindTime() {
        return subjectRemindTime;
    }

    public void setSubjectRemindTime(long subjectRemindTime) {
        this.subjectRemindTime = subjectRemindTime;
    }
}
