// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public enum NLEError {
  SUCCESS, FAILED;

  public final int swigValue() {
    return ordinal();
  }
}
