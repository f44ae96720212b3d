package com.dalrivio.verecorder.record.demo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The record bar's layout, with the recording time limit and speed choices.
 */
public class CustomLinearLayout extends LinearLayout {
    public enum TimeStatus {
        TIME_30, TIME_60
    }

    public enum SpeedStatus {
        SPEED_NORMAL
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
