// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

import com.ss.android.dalrivio.VEAudioEffectBean;

/** A voice changer. */
public class VEAudioEffectFilterParam extends VEBaseFilterParam {
    public VEAudioEffectBean audioEffectBean;

    public VEAudioEffectFilterParam() {
        super(2, "audio effect");
    }
}
