package com.dalrivio.vebase;

import android.util.Log;

/**
 * Logcat output of the editor and recorder modules, all under one tag.
 */
public class LogUtils {
    private static final String TAG = "VeLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
