/*
 * Tells which maker built the device by comparing Build.MANUFACTURER, ignoring case, with fixed
 * names. The EMUI check accepts either of two names.
 */
package com.melvivex.familyguardian.util;

import android.os.Build;

/**
 * The phone maker's system, told by Build.MANUFACTURER.
 */
public class RomUtil {

    public static boolean isMiui() {
        return is("Xiaomi");
    }

    public static boolean isEmui() {
        return is("HUAWEI") || is("HONOR");
    }

    public static boolean isOppo() {
        return is("OPPO");
    }

    public static boolean isVivo() {
        return is("vivo");
    }

    private static boolean is(String manufacturer) {
        // The call runs on the constant, so a null MANUFACTURER gives false instead of throwing.
        return manufacturer.equalsIgnoreCase(Build.MANUFACTURER);
    }
}
