/*
 * Groups StudentPlan entries into seven lists, week1 through week7, each with its own getter and
 * setter. The lists are independent: nothing here merges them, orders entries within them or
 * relates one to another.
 */
package com.melvivex.familyguardian.newcode.net.bean;

import java.util.List;

public class StudentPlanResult {

    /**
     * Each of the seven lists is null until its setter runs, and each getter returns the stored
     * reference itself, so callers must check for null before iterating.
     */
    private List<StudentPlan> week1;
    private List<StudentPlan> week2;
    private List<StudentPlan> week3;
    private List<StudentPlan> week4;
    private List<StudentPlan> week5;
    private List<StudentPlan> week6;
    private List<StudentPlan> week7;

    public List<StudentPlan> getWeek1() {
        return week1;
    }

    public void setWeek1(List<StudentPlan> week1) {
        this.week1 = week1;
    }

    public List<StudentPlan> getWeek2() {
        return week2;
    }

    public void setWeek2(List<StudentPlan> week2) {
        this.week2 = week2;
    }

    public List<StudentPlan> getWeek3() {
        return week3;
    }

    public void setWeek3(List<StudentPlan> week3) {
        this.week3 = week3;
    }

    public List<StudentPlan> getWeek4() {
        return week4;
    }

    public void setWeek4(List<StudentPlan> week4) {
        this.week4 = week4;
    }

    public List<StudentPlan> getWeek5() {
        return week5;
    }

    public void setWeek5(List<StudentPlan> week5) {
        this.week5 = week5;
    }

    public List<StudentPlan> getWeek6() {
        return week6;
    }

    public void setWeek6(List<StudentPlan> week6) {
        this.week6 = week6;
    }

    public List<StudentPlan> getWeek7() {
        return week7;
    }

    public void setWeek7(List<StudentPlan> week7) {
        this.week7 = week7;
    }
}
