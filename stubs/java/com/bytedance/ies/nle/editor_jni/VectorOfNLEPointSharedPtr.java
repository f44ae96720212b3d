// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLEPointSharedPtr extends NLEVector<NLEPoint> {
  protected VectorOfNLEPointSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLEPoint wrap(Object stored) {
    return new NLEPoint(NLEEditorJniJNI.h(stored), true);
  }
}
