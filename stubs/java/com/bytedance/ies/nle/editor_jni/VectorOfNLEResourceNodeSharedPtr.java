// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfNLEResourceNodeSharedPtr extends NLEVector<NLEResourceNode> {
  protected VectorOfNLEResourceNodeSharedPtr(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  NLEResourceNode wrap(Object stored) {
    return new NLEResourceNode(NLEEditorJniJNI.h(stored), true);
  }
}
