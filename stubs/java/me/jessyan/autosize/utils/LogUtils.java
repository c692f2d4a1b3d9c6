// Stand-in for AndroidAutoSize's LogUtils (me.jessyan.autosize.utils): logs to android.util.Log under the tag AndroidAutoSize.
package me.jessyan.autosize.utils;

import android.util.Log;

public class LogUtils {

    public static void e(String message) {
        Log.e("AndroidAutoSize", message);
    }
}
