// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLETextTemplateClipSharedPtr extends NLEVector<NLETextTemplateClip> {
  protected VectorOfNLETextTemplateClipSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLETextTemplateClip wrap(Object stored) {
    return new NLETextTemplateClip(NLEEditorJniJNI.h(stored), true);
  }
}
