// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** A composer effect package and the tags it applies. */
public class VEEffectFilterParam extends VEBaseFilterParam {
    public String effectPath;
    public String[] composerTags;

    public VEEffectFilterParam() {
        super(6, "effect");
    }
}
