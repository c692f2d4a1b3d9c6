/*
 * Holds only an int online value, readable through a single getter.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class DeviceStatus {

    private int online;

    public int getOnline() {
        return online;
    }
}
