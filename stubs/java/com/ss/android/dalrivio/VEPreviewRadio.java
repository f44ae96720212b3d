// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** Recorder preview aspect ratio (width:height). */
public enum VEPreviewRadio {
    RADIO_9_16(9, 16), RADIO_3_4(3, 4), RADIO_1_1(1, 1);

    public final int width;
    public final int height;

    VEPreviewRadio(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
