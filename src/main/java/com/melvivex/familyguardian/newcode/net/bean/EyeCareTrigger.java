/*
 * Holds three independent int counters: brightnessProtectNum, timeAgreementNum and
 * reversalRemindNum. Each is read and written directly, none is derived from another, and each
 * starts at 0.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class EyeCareTrigger {

    /**
     * No setter rejects negative values, so the counters can hold any int.
     */
    private int brightnessProtectNum;
    private int timeAgreementNum;
    private int reversalRemindNum;

    public int getBrightnessProtectNum() {
        return brightnessProtectNum;
    }

    public void setBrightnessProtectNum(int brightnessProtectNum) {
        this.brightnessProtectNum = brightnessProtectNum;
    }

    public int getTimeAgreementNum() {
        return timeAgreementNum;
    }

    public void setTimeAgreementNum(int timeAgreementNum) {
        this.timeAgreementNum = timeAgreementNum;
    }

    public int getReversalRemindNum() {
        return reversalRemindNum;
    }

    public void setReversalRemindNum(int reversalRemindNum) {
        this.reversalRemindNum = reversalRemindNum;
    }
}
