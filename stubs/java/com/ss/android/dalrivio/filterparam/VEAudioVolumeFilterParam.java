// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** Clip volume (1 = unchanged). */
public class VEAudioVolumeFilterParam extends VEBaseFilterParam {
    public float volume = 1f;

    public VEAudioVolumeFilterParam() {
        super(4, "audio volume filter");
    }
}
