// Stand-in for the native video editing engine's Java API (com.ss.android.dalrivio), which can't be had: only the members this app calls.
package com.ss.android.dalrivio.filterparam;

/** The canvas behind a clip (colour, image or blurred frame) and the canvas size. */
public class VECanvasFilterParam extends VEBaseFilterParam {
    public enum SourceType { COLOR, IMAGE, VIDEOFRAME }

    public int sourceType;
    public int color;
    public int radius;
    public int width;
    public int height;
    public String imagePath;

    public VECanvasFilterParam() {
        super(5, "canvas blend");
    }
}
