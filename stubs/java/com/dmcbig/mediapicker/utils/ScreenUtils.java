/* Stand-in for dmcBig MediaPicker (com.dmcbig.mediapicker, not served by any registry): only the members this app calls. */
package com.dmcbig.mediapicker.utils;

import android.content.Context;

public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
