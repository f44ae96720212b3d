// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEFilter extends NLENode {
  protected NLEFilter(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEFilter() {
    this(NLEEditorJniJNI.nw("NLEFilter"), true);
  }

  public NLESegmentFilter getSegment() {
    long p = node("Segment");
    return p == 0 ? null : new NLESegmentFilter(p, true);
  }

  public void setSegment(NLESegmentFilter value) {
    set("Segment", value);
  }
}
