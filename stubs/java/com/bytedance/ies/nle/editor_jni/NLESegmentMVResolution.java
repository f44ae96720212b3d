// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public enum NLESegmentMVResolution {
  RES_720P, RES_1080P, RES_2K, RES_RANDOM;

  public final int swigValue() {
    return ordinal();
  }
}
