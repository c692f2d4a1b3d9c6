/*
 * Describes one timetable entry: subject name, week and class numbers, start and end times, and
 * reminder text and flag. It also has a select flag, the one field with a setter, so a caller can
 * mark or unmark an entry in place.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class StudentPlan {

    private long id;
    private String subjectName;
    private int weekNo;
    private int classNo;
    private long startTime;
    private long endTime;
    private String remindContent;
    private int remindFlag;
    /**
     * select is separate from the timetable data and starts false on a new object.
     */
    private boolean select;

    public long getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getWeekNo() {
        return weekNo;
    }

    public int getClassNo() {
        return classNo;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getRemindContent() {
        return remindContent;
    }

    public int getRemindFlag() {
        return remindFlag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
