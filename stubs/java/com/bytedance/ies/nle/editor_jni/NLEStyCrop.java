// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** Crop corners, as fractions of the frame. */
public class NLEStyCrop extends NLENode {
  protected NLEStyCrop(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public float getXLeft() {
    return f("XLeft");
  }

  public float getXRight() {
    return f("XRight");
  }

  public float getYUpper() {
    return f("YUpper");
  }

  public float getYLower() {
    return f("YLower");
  }
}
