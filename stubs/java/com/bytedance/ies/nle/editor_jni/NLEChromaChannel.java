// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEChromaChannel extends NLENode {
  protected NLEChromaChannel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentChromaChannel getSegment() {
    long p = node("Segment");
    return p == 0 ? null : new NLESegmentChromaChannel(p, true);
  }
}
