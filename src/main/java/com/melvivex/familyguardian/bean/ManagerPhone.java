/*
 * Pairs a mobile number with a call name; the constructor sets only the number, so callName stays
 * null unless it is written directly.
 */
package com.melvivex.familyguardian.bean;

public class ManagerPhone {

    private String mobile;
    private String callName;

    public ManagerPhone(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCallName() {
        return callName;
    }
}
