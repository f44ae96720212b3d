/*
 * Image with 4dp radius on all four corners and a 1dp border in c_000000.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dy.njyp.R;

/**
 * 4dp 圆角图片，黑色描边
 */
public class RoundImage4Viewblack extends RoundClipImageView {
    public RoundImage4Viewblack(Context context, AttributeSet attrs) {
        super(context, attrs, 4, false, R.color.c_000000);
    }
}
