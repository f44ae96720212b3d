// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentChromaChannel extends NLESegment {
  protected NLESegmentChromaChannel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLESegmentChromaChannel dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentChromaChannel");
    return p == 0 ? null : new NLESegmentChromaChannel(p, true);
  }

  public NLEResourceNode getEffectSDKChroma() {
    long p = node("EffectSDKChroma");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public long getColor() {
    return l("Color");
  }

  public float getIntensity() {
    return f("Intensity");
  }

  public float getShadow() {
    return f("Shadow");
  }
}
