// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLETrackAlgorithm extends NLETrack {
  protected NLETrackAlgorithm(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLETrackAlgorithm dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLETrackAlgorithm");
    return p == 0 ? null : new NLETrackAlgorithm(p, true);
  }

  public float getVideoRatio() {
    return f("VideoRatio");
  }
}
