/*
 * Android logging gated by one static debug flag, off until setDebug(true).
 */
package com.tellerel.gamesdk.common.utils_base.util;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "GameSdk";
    private static boolean debug;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    /**
     * Print logs at info level under the caller's tag; debug logs at debug level and turns null
     * into "null".
     */
    public static void print(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void debug(Object msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, Object msg) {
        if (debug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void log(String msg) {
        print(TAG, msg);
    }
}
