// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentEffect extends NLESegment {
  protected NLESegmentEffect(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLESegmentEffect dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentEffect");
    return p == 0 ? null : new NLESegmentEffect(p, true);
  }

  public NLEResourceNode getEffectSDKEffect() {
    long p = node("EffectSDKEffect");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public String getEffectTag() {
    return s("EffectTag");
  }
}
