// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLETextTemplateClip extends NLENode {
  protected NLETextTemplateClip(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public String getContent() {
    return s("Content");
  }
}
