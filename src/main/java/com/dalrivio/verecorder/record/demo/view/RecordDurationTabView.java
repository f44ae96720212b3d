/*
 * Reuses the tab row of the base class, replacing the mode labels with two time labels.
 */
package com.dalrivio.verecorder.record.demo.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;
import java.util.List;

/**
 * The recording time limit tabs (0 for 30 s, 1 for 60 s).
 */
public class RecordDurationTabView extends RecordTabView {

    public RecordDurationTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the base constructor before this class's own fields are set, so it must not use
     * any of them.
     */
    @Override
    protected List<String> getTabs() {
        return Arrays.asList("30秒", "60秒");
    }
}
