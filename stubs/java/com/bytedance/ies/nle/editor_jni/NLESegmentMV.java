// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentMV extends NLESegment {
  protected NLESegmentMV(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLESegmentMV dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentMV");
    return p == 0 ? null : new NLESegmentMV(p, true);
  }

  public NLEResourceNode getSourceFile() {
    long p = node("SourceFile");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public int getWidth() {
    return i("Width");
  }

  public int getHeight() {
    return i("Height");
  }

  public String getSourceFileType() {
    return s("SourceFileType");
  }
}
