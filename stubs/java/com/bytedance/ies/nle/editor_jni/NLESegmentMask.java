// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentMask extends NLESegment {
  protected NLESegmentMask(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLESegmentMask dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentMask");
    return p == 0 ? null : new NLESegmentMask(p, true);
  }

  public NLEResourceNode getEffectSDKMask() {
    long p = node("EffectSDKMask");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  /** The mask's parameters as the engine's effect JSON. */
  public String toEffectJson() {
    return NLEEditorJniJNI.json(NLEEditorJniJNI.obj(ptr())).toString();
  }
}
