/*
 * Holds only a result code, read through its getter.
 */
package com.melvivex.familyguardian.bean;

public class Contact {

    private int code;

    public int getCode() {
        return code;
    }
}
