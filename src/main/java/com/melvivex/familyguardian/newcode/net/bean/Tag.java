/*
 * Wraps one string tag, with a getter and no setter.
 */
package com.melvivex.familyguardian.newcode.net.bean;

public class Tag {

    private String tag;

    public String getTag() {
        return tag;
    }
}
