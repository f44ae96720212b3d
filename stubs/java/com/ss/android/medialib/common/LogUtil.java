// Stand-in for the native recording engine's Java API (com.ss.android.medialib), which can't be had: only the members this app calls.
package com.ss.android.medialib.common;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
