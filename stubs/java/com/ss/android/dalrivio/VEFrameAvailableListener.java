// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

import android.graphics.Bitmap;

/** Receives the frames VEUtils.getVideoFrames2 extracts. */
public interface VEFrameAvailableListener {
    void onFrameAvailable(Bitmap frame, int timeStamp);
}
