// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** Crop corners as x,y pairs: left-upper, right-upper, left-lower, right-lower (0..1). */
public class VEVideoCropFilterParam extends VEBaseFilterParam {
    public float[] cropNodesCoord = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    public VEVideoCropFilterParam() {
        super(8, "video_crop");
    }
}
