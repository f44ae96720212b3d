// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLETrackMV extends NLETrack {
  protected NLETrackMV(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLETrackMV dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLETrackMV");
    return p == 0 ? null : new NLETrackMV(p, true);
  }

  public NLEResourceNode getMV() {
    long p = node("MV");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public boolean getSingleVideo() {
    return b("SingleVideo");
  }

  public boolean hasSingleVideo() {
    return has("SingleVideo");
  }

  public boolean hasOriginalVolume() {
    return has("OriginalVolume");
  }

  public int getMVResolution() {
    return i("MVResolution");
  }

  public boolean hasMVResolution() {
    return has("MVResolution");
  }

  public NLEMVExternalAlgorithmResult getMask() {
    long p = node("Mask");
    return p == 0 ? null : new NLEMVExternalAlgorithmResult(p, true);
  }
}
