// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLETrackSharedPtr extends NLEVector<NLETrack> {
  protected VectorOfNLETrackSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLETrack wrap(Object stored) {
    return new NLETrack(NLEEditorJniJNI.h(stored), true);
  }
}
