/*
 * Circular image with a 1dp border in c_000000; the radius -1 picks circle clipping in
 * RoundClipImageView.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dy.njyp.R;

/**
 * 圆形头像，黑色描边
 */
public class CircleImageViewBlack extends RoundClipImageView {
    public CircleImageViewBlack(Context context, AttributeSet attrs) {
        super(context, attrs, -1, false, R.color.c_000000);
    }
}
