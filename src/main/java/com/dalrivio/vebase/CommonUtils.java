package com.dalrivio.vebase;

import android.os.SystemClock;

public class CommonUtils {
    /**
     * Taps closer together than this to the last accepted tap count as fast clicks.
     */
    private static final long MIN_CLICK_INTERVAL = 500;
    private static long sLastClickTime = -1;

    /**
     * True when the tap follows the last accepted one within MIN_CLICK_INTERVAL; such a tap is
     * dropped by the caller and does not restart the interval.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (sLastClickTime >= 0 && now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
