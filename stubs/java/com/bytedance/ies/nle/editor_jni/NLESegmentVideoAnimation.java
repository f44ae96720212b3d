// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentVideoAnimation extends NLESegment {
  protected NLESegmentVideoAnimation(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentVideoAnimation() {
    this(NLEEditorJniJNI.nw("NLESegmentVideoAnimation"), true);
  }

  public static NLESegmentVideoAnimation dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentVideoAnimation");
    return p == 0 ? null : new NLESegmentVideoAnimation(p, true);
  }

  public NLEResourceNode getEffectSDKVideoAnimation() {
    long p = node("EffectSDKVideoAnimation");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public void setEffectSDKVideoAnimation(NLEResourceNode value) {
    set("EffectSDKVideoAnimation", value);
  }
}
