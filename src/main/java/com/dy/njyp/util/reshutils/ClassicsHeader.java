package com.dy.njyp.util.reshutils;

import android.content.Context;
import android.util.AttributeSet;

import com.dy.njyp.R;

/**
 * Pull-to-refresh header of the video feeds: the classic arrow and text, light on the dark feed,
 * without the last-update line.
 */
public class ClassicsHeader extends com.scwang.smart.refresh.header.ClassicsHeader {

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEnableLastTime(false);
        setPrimaryColorId(R.color.c_0B0B0C);
        setAccentColorId(R.color.c_FFFFFF);
    }
}
