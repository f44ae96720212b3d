/*
 * Circular image with a 1dp border in c_FFFFFF; the radius -1 picks circle clipping in
 * RoundClipImageView.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dy.njyp.R;

/**
 * 圆形头像，白色描边
 */
public class CircleImageViewWhit extends RoundClipImageView {
    public CircleImageViewWhit(Context context, AttributeSet attrs) {
        super(context, attrs, -1, false, R.color.c_FFFFFF);
    }
}
