// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLEVideoAnimationSharedPtr extends NLEVector<NLEVideoAnimation> {
  protected VectorOfNLEVideoAnimationSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLEVideoAnimation wrap(Object stored) {
    return new NLEVideoAnimation(NLEEditorJniJNI.h(stored), true);
  }
}
