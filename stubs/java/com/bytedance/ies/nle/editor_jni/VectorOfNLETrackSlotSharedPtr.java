// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLETrackSlotSharedPtr extends NLEVector<NLETrackSlot> {
  protected VectorOfNLETrackSlotSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLETrackSlot wrap(Object stored) {
    return new NLETrackSlot(NLEEditorJniJNI.h(stored), true);
  }
}
