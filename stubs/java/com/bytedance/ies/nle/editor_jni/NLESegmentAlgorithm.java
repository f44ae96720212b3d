// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentAlgorithm extends NLESegment {
  protected NLESegmentAlgorithm(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLESegmentAlgorithm dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentAlgorithm");
    return p == 0 ? null : new NLESegmentAlgorithm(p, true);
  }

  public NLEResourceNode getVideoFile() {
    long p = node("VideoFile");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }
}
