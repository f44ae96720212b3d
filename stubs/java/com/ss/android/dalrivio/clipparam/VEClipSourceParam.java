// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.clipparam;

/** The media file a clip plays (sourceType 0 = video file). */
public class VEClipSourceParam {
    public int sourceType;
    public String clipFilePath;
}
