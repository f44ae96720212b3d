// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentInfoSticker extends NLESegmentSticker {
  protected NLESegmentInfoSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentInfoSticker() {
    this(NLEEditorJniJNI.nw("NLESegmentInfoSticker"), true);
  }

  public static NLESegmentInfoSticker dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentInfoSticker");
    return p == 0 ? null : new NLESegmentInfoSticker(p, true);
  }

  public NLEResourceNode getEffectSDKFile() {
    long p = node("EffectSDKFile");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public void setEffectSDKFile(NLEResourceNode value) {
    set("EffectSDKFile", value);
  }
}
