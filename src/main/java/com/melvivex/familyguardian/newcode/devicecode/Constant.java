package com.melvivex.familyguardian.newcode.devicecode;

import java.util.Locale;

public class Constant {

    public static final String[] HOURS = twoDigits(24, 1);
    public static final String[] MINUTES = twoDigits(60, 1);
    public static final String[] MINUTES_FIVE = twoDigits(60, 5);
    /** Appended to image urls for list thumbnails; nothing in the code names a value, so the full image is loaded. */
    public static final String IMAGE_THUMBNAIL = "";
    /** The user's own head icon, kept from the last homework message that carried one. */
    public static String USER_HEADER_ICON = "";

    private static String[] twoDigits(int end, int step) {
        String[] values = new String[end / step];
        for (int i = 0; i < values.length; i++) {
            values[i] = String.format(Locale.US, "%02d", i * step);
        }
        return values;
    }
}
