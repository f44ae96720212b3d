// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLEChromaChannelSharedPtr extends NLEVector<NLEChromaChannel> {
  protected VectorOfNLEChromaChannelSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLEChromaChannel wrap(Object stored) {
    return new NLEChromaChannel(NLEEditorJniJNI.h(stored), true);
  }
}
