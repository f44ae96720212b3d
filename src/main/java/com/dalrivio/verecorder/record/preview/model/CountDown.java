package com.dalrivio.verecorder.record.preview.model;

/**
 * A countdown choice: seconds before the shot or the recording starts (0 for none) and its icon.
 */
public class CountDown {
    public final int seconds;
    public final int res;

    public CountDown(int seconds, int res) {
        this.seconds = seconds;
        this.res = res;
    }
}
