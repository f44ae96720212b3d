// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLECherEffect extends NLENode {
  protected NLECherEffect(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }
}
