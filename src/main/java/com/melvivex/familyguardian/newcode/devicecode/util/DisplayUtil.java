/*
 * Converts sizes between dp, sp and pixels using the display density, and reads the screen size
 * and system bar sizes from resources.
 */
package com.melvivex.familyguardian.newcode.devicecode.util;

import android.content.Context;
import android.content.res.Resources;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds a positive value to the nearest pixel: at density
        // 2.75, 10 dp gives 27.5, and 27.5 plus 0.5 is 28.
        return (int) (dip2pxFloat(context, dp) + 0.5f);
    }

    public static float dip2pxFloat(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static int dp2px(Context context, int dp) {
        return dip2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getWindowsWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getWindowsHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        return systemDimension(context, "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier(name, "dimen", "android");
        // Looks the dimension up by name among the platform's resources, and returns 0 when the
        // device has no such resource.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
