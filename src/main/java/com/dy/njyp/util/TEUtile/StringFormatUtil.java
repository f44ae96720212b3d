/*
 * Builds a spannable copy of the text with one foreground color span over each non-overlapping
 * occurrence of the keyword, scanning left to right.
 */
package com.dy.njyp.util.TEUtile;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * 把文字里每一处关键字染成指定颜色
 */
public class StringFormatUtil {
    private final SpannableStringBuilder result;

    public StringFormatUtil(Context context, String wholeStr, String highlightStr, int colorId) {
        // Null text becomes an empty builder, so getResult never returns null.
        result = new SpannableStringBuilder(wholeStr == null ? "" : wholeStr);
        // Also guards the loop: an empty keyword would match at the same index forever.
        if (TextUtils.isEmpty(wholeStr) || TextUtils.isEmpty(highlightStr)) {
            return;
        }
        int color = ContextCompat.getColor(context, colorId);
        int start = wholeStr.indexOf(highlightStr);
        while (start >= 0) {
            int end = start + highlightStr.length();
            result.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The search resumes at the end of the match, so "aaaa" with "aa" gives spans 0–2 and
            // 2–4, never overlapping ones.
            start = wholeStr.indexOf(highlightStr, end);
        }
    }

    public SpannableStringBuilder getResult() {
        return result;
    }
}
