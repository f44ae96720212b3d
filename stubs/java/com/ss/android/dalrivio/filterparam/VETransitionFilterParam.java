// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** The transition after a clip: package path, length in ms, and whether it overlaps the clips (VARIABLE_TIME). */
public class VETransitionFilterParam extends VEBaseFilterParam {
    public enum TransitionType { TransitionType_SINGLE, TransitionType_VARIABLE_TIME }

    public String transName;
    public int tranDuration;
    public int tranType;

    public VETransitionFilterParam() {
        super(7, "transition");
    }
}
