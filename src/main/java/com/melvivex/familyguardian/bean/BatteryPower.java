/*
 * Wraps a result code around the same-named BatteryPower class from another package, hence its
 * fully qualified type.
 */
package com.melvivex.familyguardian.bean;

public class BatteryPower {

    private int code;
    private com.melvivex.familyguardian.newcode.net.bean.BatteryPower data;

    public int getCode() {
        return code;
    }

    public com.melvivex.familyguardian.newcode.net.bean.BatteryPower getData() {
        return data;
    }
}
