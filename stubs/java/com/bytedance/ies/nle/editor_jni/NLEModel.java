// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** The project: its tracks and canvas ratio (width / height). */
public class NLEModel extends NLENode {
  protected NLEModel(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLEModel dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLEModel");
    return p == 0 ? null : new NLEModel(p, true);
  }

  public float getCanvasRatio() {
    return f("CanvasRatio");
  }

  public void setCanvasRatio(float value) {
    set("CanvasRatio", value);
  }

  public VectorOfNLETrackSharedPtr getTracks() {
    return new VectorOfNLETrackSharedPtr(vec("Tracks"), true);
  }

  public void addTrack(NLETrack track) {
    NLEEditorJniJNI.add(ptr(), "Tracks", getCPtr(track));
  }

  public boolean removeTrack(NLETrack track) {
    return NLEEditorJniJNI.rm(ptr(), "Tracks", getCPtr(track));
  }

  public void clearTrack() {
    NLEEditorJniJNI.clear(ptr(), "Tracks");
  }

  public NLETrack getTrackBySlot(NLETrackSlot slot) {
    long p = NLEEditorJniJNI.trackBySlot(ptr(), getCPtr(slot));
    return p == 0 ? null : new NLETrack(p, true);
  }

  /** A frozen copy of the model as it is now, for the player to compare with the last one it built. */
  public NLENode getStage() {
    return new NLENode(NLEEditorJniJNI.stage(ptr()), true);
  }

  public String toJsonString() {
    return NLEEditorJniJNI.toJson(ptr());
  }
}
