/*
 * Fixes the RoundClipImageView arguments to 4, true and one color resource, so layouts get the
 * top-rounded cover without extra attributes.
 */
package com.dy.njyp.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.dy.njyp.R;
import com.dy.njyp.widget.view.RoundClipImageView;

/**
 * 只圆上面两个角（4dp）的封面图，下接文字
 */
public class RoundImagetop4View extends RoundClipImageView {
    public RoundImagetop4View(Context context, AttributeSet attrs) {
        super(context, attrs, 4, true, R.color.c_272632);
    }
}
