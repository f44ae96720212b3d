// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEPoint extends NLENode {
  protected NLEPoint(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public float getX() {
    return f("X");
  }

  public float getY() {
    return f("Y");
  }
}
