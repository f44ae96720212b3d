// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLEFilterSharedPtr extends NLEVector<NLEFilter> {
  protected VectorOfNLEFilterSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLEFilter wrap(Object stored) {
    return new NLEFilter(NLEEditorJniJNI.h(stored), true);
  }
}
