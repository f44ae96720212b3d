/*
 * Circular image with a 1dp border in c_3A3A42; the radius -1 picks circle clipping in
 * RoundClipImageView.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dy.njyp.R;

/**
 * 圆形头像，灰色描边
 */
public class CircleImageViewGrey extends RoundClipImageView {
    public CircleImageViewGrey(Context context, AttributeSet attrs) {
        super(context, attrs, -1, false, R.color.c_3A3A42);
    }
}
