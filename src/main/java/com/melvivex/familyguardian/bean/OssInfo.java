/*
 * Holds one string payload in data, with no code or message field.
 */
package com.melvivex.familyguardian.bean;

public class OssInfo {

    private String data;

    public String getData() {
        return data;
    }
}
