// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEStringFloatPair extends NLENode {
  protected NLEStringFloatPair(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public String getFirst() {
    return s("First");
  }

  public float getSecond() {
    return f("Second");
  }
}
