// Stand-in for the LogReport crash/log writer (com.czm.library.save.imp): writes the entry to android.util.Log.
package com.czm.library.save.imp;

import android.util.Log;

public class LogWriter {

    public static void writeLog(String tag, String content) {
        Log.d(tag, content);
    }
}
