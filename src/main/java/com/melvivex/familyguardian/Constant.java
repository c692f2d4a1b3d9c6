/*
 * Holds app-wide values: a fixed debug switch and a mutable login timestamp.
 */
package com.melvivex.familyguardian;

public class Constant {

    public static final boolean isDebug = false;

    public static long QUICK_LOGIN_TIMESTAMP;
}
