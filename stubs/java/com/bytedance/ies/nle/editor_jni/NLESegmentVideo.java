// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentVideo extends NLESegmentAudio {
  protected NLESegmentVideo(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentVideo() {
    this(NLEEditorJniJNI.nw("NLESegmentVideo"), true);
  }

  public static NLESegmentVideo dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentVideo");
    return p == 0 ? null : new NLESegmentVideo(p, true);
  }

  public NLEStyCanvas getCanvasStyle() {
    long p = node("CanvasStyle");
    return p == 0 ? null : new NLEStyCanvas(p, true);
  }

  public void setCanvasStyle(NLEStyCanvas value) {
    set("CanvasStyle", value);
  }

  public VectorOfNLEPointSharedPtr getCurveSpeedPoints() {
    return new VectorOfNLEPointSharedPtr(vec("CurveSpeedPoints"), true);
  }

  public NLEResourceNode getBlendFile() {
    long p = node("BlendFile");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public NLEStyCrop getCrop() {
    long p = node("Crop");
    return p == 0 ? null : new NLEStyCrop(p, true);
  }
}
