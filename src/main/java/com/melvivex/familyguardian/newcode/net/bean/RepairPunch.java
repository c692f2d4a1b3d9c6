/*
 * Carries a single count, num, which can be read through its getter and has no setter.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class RepairPunch {

    private int num;

    public int getNum() {
        return num;
    }
}
