/*
 * Thin wrappers over android.util.Log that put every analytics message under the single tag
 * CAAgent; error also logs the stack trace.
 */
package com.cocos.analytics.log;

import android.util.Log;

public final class Logger {

    private static final String TAG = "CAAgent";

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }

    public static void error(Exception e) {
        Log.e(TAG, "error", e);
    }
}
