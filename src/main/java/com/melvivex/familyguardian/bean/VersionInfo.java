/*
 * Wraps the newer VersionInfo type in a code-and-message response, so its fields are reached
 * through getData.
 */
package com.melvivex.familyguardian.bean;

public class VersionInfo {

    private int code;
    private String msg;
    private com.melvivex.familyguardian.newcode.net.bean.VersionInfo data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public com.melvivex.familyguardian.newcode.net.bean.VersionInfo getData() {
        return data;
    }
}
