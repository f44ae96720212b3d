// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** The transition at the end of a slot; an overlapping one pulls the next main-track slot in by its duration. */
public class NLESegmentTransition extends NLESegment {
  protected NLESegmentTransition(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentTransition() {
    this(NLEEditorJniJNI.nw("NLESegmentTransition"), true);
  }

  public static NLESegmentTransition dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentTransition");
    return p == 0 ? null : new NLESegmentTransition(p, true);
  }

  public NLEResourceNode getEffectSDKTransition() {
    long p = node("EffectSDKTransition");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public void setEffectSDKTransition(NLEResourceNode value) {
    set("EffectSDKTransition", value);
  }

  public long getTransitionDuration() {
    return l("TransitionDuration");
  }

  public void setTransitionDuration(long value) {
    set("TransitionDuration", value);
  }

  public boolean getOverlap() {
    return b("Overlap");
  }

  public void setOverlap(boolean value) {
    set("Overlap", value);
  }
}
