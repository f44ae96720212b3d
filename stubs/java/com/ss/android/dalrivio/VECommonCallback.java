// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio;

/** Info/error messages from the editor; type 4098 = playback reached the end. */
public interface VECommonCallback {
    void onCallback(int type, int ext, float f, String msg);
}
