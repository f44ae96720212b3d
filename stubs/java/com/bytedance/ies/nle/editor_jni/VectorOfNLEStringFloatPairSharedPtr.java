// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLEStringFloatPairSharedPtr extends NLEVector<NLEStringFloatPair> {
  protected VectorOfNLEStringFloatPairSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLEStringFloatPair wrap(Object stored) {
    return new NLEStringFloatPair(NLEEditorJniJNI.h(stored), true);
  }
}
