// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.clipparam;

/**
 * Trim window in source ms (trimOut <= 0 = to the end of the file) and playback speed; curve
 * points (x = source progress 0..1, y = speed) replace the constant speed when given.
 */
public class VEClipTimelineParam {
    public int trimIn;
    public int trimOut = -1;
    public float speed = 1f;
    public float[] curveSpeedPointX;
    public float[] curveSpeedPointY;
}
