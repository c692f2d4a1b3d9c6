/*
 * Forwards dp conversion and window size lookups to DisplayUtil under other names, with no logic
 * of its own, so every result equals DisplayUtil's.
 */
package com.melvivex.familyguardian.util;

import android.content.Context;

import com.melvivex.familyguardian.newcode.devicecode.util.DisplayUtil;

public class DisplayUtils {

    public static int dp2px(Context context, int dp) {
        return DisplayUtil.dp2px(context, dp);
    }

    /**
     * Screen width and height here are exactly what getWindowsWidth and getWindowsHeight return.
     */
    public static int getScreenWidth(Context context) {
        return DisplayUtil.getWindowsWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return DisplayUtil.getWindowsHeight(context);
    }
}
