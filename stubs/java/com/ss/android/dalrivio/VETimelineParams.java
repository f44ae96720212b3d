// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** An ordered list of media files. */
public class VETimelineParams {
    public String[] videoFilePaths;

    public VETimelineParams(String[] videoFilePaths) {
        this.videoFilePaths = videoFilePaths;
    }
}
