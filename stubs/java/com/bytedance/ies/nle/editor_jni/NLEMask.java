// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEMask extends NLENode {
  protected NLEMask(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentMask getSegment() {
    long p = node("Segment");
    return p == 0 ? null : new NLESegmentMask(p, true);
  }
}
