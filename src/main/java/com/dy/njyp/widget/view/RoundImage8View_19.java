/*
 * Same clipping and border as RoundImage8View19: 8dp on every corner, 1dp in c_191824.
 */
package com.dy.njyp.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import com.dy.njyp.R;

/**
 * 8dp 圆角图片，#191824 描边（同 RoundImage8View19，搜索列表用）
 */
public class RoundImage8View_19 extends RoundClipImageView {
    public RoundImage8View_19(Context context, AttributeSet attrs) {
        super(context, attrs, 8, false, R.color.c_191824);
    }
}
