/*
 * Describes one child's record as a flat set of fields: identity and location strings, an int sex
 * code, rank, points, punch and repair counts, a monthly day count, and six model counters. Every
 * setter stores its argument unchecked, and unset int fields stay at Java's default of 0.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class DevicePunchInfo {

    private String childName;
    private String childIcon;
    private int childSex;
    private String province;
    private String city;
    /**
     * rankNo and points are independent ints; nothing here recomputes rank when points change.
     */
    private int rankNo;
    private int points;
    private int punchNum;
    private int repairNum;
    /**
     * sumModelNum is a field in its own right, not computed from modelNum1 to modelNum5. If a
     * caller sets modelNum1=2 and modelNum2=3, sumModelNum still reads whatever was set, such as
     * 0.
     */
    private int sumModelNum;
    /**
     * Five numbered fields rather than an array, so adding a sixth category means adding a field
     * plus its getter and setter.
     */
    private int modelNum1;
    private int modelNum2;
    private int modelNum3;
    private int modelNum4;
    private int modelNum5;
    /**
     * monthPunchDay is separate from punchNum; neither is derived from the other.
     */
    private int monthPunchDay;

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    public String getChildIcon() {
        return childIcon;
    }

    public void setChildIcon(String childIcon) {
        this.childIcon = childIcon;
    }

    public int getChildSex() {
        return childSex;
    }

    public void setChildSex(int childSex) {
        this.childSex = childSex;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getRankNo() {
        return rankNo;
    }

    public void setRankNo(int rankNo) {
        this.rankNo = rankNo;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getPunchNum() {
        return punchNum;
    }

    public void setPunchNum(int punchNum) {
        this.punchNum = punchNum;
    }

    public int getRepairNum() {
        return repairNum;
    }

    public void setRepairNum(int repairNum) {
        this.repairNum = repairNum;
    }

    public int getSumModelNum() {
        return sumModelNum;
    }

    /**
     * Does not update or check the numbered counters.
     */
    public void setSumModelNum(int sumModelNum) {
        this.sumModelNum = sumModelNum;
    }

    public int getModelNum1() {
        return modelNum1;
    }

    public void setModelNum1(int modelNum1) {
        this.modelNum1 = modelNum1;
    }

    public int getModelNum2() {
        return modelNum2;
    }

    public void setModelNum2(int modelNum2) {
        this.modelNum2 = modelNum2;
    }

    public int getModelNum3() {
        return modelNum3;
    }

    public void setModelNum3(int modelNum3) {
        this.modelNum3 = modelNum3;
    }

    public int getModelNum4() {
        return modelNum4;
    }

    public void setModelNum4(int modelNum4) {
        this.modelNum4 = modelNum4;
    }

    public int getModelNum5() {
        return modelNum5;
    }

    public void setModelNum5(int modelNum5) {
        this.modelNum5 = modelNum5;
    }

    public int getMonthPunchDay() {
        return monthPunchDay;
    }

    public void setMonthPunchDay(int monthPunchDay) {
        this.monthPunchDay = monthPunchDay;
    }
}
