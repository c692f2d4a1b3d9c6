/*
 * Carries a single int battery value with a plain getter and setter; it holds 0 until set.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class BatteryPower {

    private int batteryPower;


    public int getBatteryPower() {
        return batteryPower;
    }

    public void setBatteryPower(int batteryPower) {
        this.batteryPower = batteryPower;
    }
}
