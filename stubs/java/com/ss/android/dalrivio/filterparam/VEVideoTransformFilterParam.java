// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** Placement of a clip on the canvas and its in/out animation; transformType is a paramType ordinal. */
public class VEVideoTransformFilterParam extends VEBaseFilterParam {
    public enum paramType { UPDATE_VIDEO_ANIMATION, UPDATE_VIDEO_ANIMATION_AND_ANIMATION, UPDATE_VIDEO_TRANSFORM }

    public int degree;
    public int mirror;
    public float scaleFactor = 1f;
    public float transX;
    public float transY;
    public String animPath;
    public int animStartTime;
    public int animEndTime;
    public int transformType;
    public String blendModePath;

    public VEVideoTransformFilterParam() {
        super(5, "canvas blend");
    }
}
