// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** A watermark: images cycled every interval ms, placed at position with offsets, plus a mask. */
public class VEWatermarkParam {
    public boolean needExtFile;
    public int duration;
    public int interval;
    public int width;
    public int height;
    public VEWaterMarkPosition position;
    public int rotation;
    public int xOffset;
    public int yOffset;
    public String[] images;
    public String[] secondHalfImages;
    public VEWatermarkMask mask;

    public static class VEWatermarkMask {
        public int width;
        public int height;
        public int xOffset;
        public int yOffset;
        public String maskImage;
    }
}
