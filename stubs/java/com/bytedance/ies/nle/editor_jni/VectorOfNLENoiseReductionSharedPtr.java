// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLENoiseReductionSharedPtr extends NLEVector<NLENoiseReduction> {
  protected VectorOfNLENoiseReductionSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLENoiseReduction wrap(Object stored) {
    return new NLENoiseReduction(NLEEditorJniJNI.h(stored), true);
  }
}
