// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLEMaskSharedPtr extends NLEVector<NLEMask> {
  protected VectorOfNLEMaskSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLEMask wrap(Object stored) {
    return new NLEMask(NLEEditorJniJNI.h(stored), true);
  }
}
