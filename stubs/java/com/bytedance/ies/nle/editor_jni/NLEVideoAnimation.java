// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoAnimation extends NLETimeSpaceNode {
  protected NLEVideoAnimation(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoAnimation() {
    this(NLEEditorJniJNI.nw("NLEVideoAnimation"), true);
  }

  public static NLEVideoAnimation dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLEVideoAnimation");
    return p == 0 ? null : new NLEVideoAnimation(p, true);
  }

  public NLESegmentVideoAnimation getSegment() {
    long p = node("Segment");
    return p == 0 ? null : new NLESegmentVideoAnimation(p, true);
  }

  public void setSegment(NLESegmentVideoAnimation value) {
    set("Segment", value);
  }
}
