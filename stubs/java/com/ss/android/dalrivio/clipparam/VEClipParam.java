// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.clipparam;

/** One clip of a track as the editor holds it; times in ms, seqIn/seqOut on the timeline. */
public class VEClipParam {
    public String path;
    public int trimIn;
    public int trimOut;
    public int seqIn;
    public int seqOut;
}
