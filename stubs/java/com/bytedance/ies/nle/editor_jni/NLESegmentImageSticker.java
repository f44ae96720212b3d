// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentImageSticker extends NLESegmentSticker {
  protected NLESegmentImageSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLESegmentImageSticker dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentImageSticker");
    return p == 0 ? null : new NLESegmentImageSticker(p, true);
  }

  public NLEResourceNode getImageFile() {
    long p = node("ImageFile");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }
}
