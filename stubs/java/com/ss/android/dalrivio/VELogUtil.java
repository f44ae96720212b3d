// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

import android.util.Log;

public class VELogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
