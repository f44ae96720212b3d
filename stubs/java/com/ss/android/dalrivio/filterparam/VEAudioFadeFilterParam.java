// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** Audio fade in/out lengths in ms. */
public class VEAudioFadeFilterParam extends VEBaseFilterParam {
    public int fadeInLength;
    public int fadeOutLength;

    public VEAudioFadeFilterParam() {
        super(3, "audio fade");
    }
}
