/*
 * Image with 8dp radius on all four corners and a 1dp border in c_272632.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dy.njyp.R;

/**
 * 8dp 圆角图片，#272632 描边
 */
public class RoundImage8View27 extends RoundClipImageView {
    public RoundImage8View27(Context context, AttributeSet attrs) {
        super(context, attrs, 8, false, R.color.c_272632);
    }
}
