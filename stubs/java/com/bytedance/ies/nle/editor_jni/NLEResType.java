// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public enum NLEResType {
  NONE, VIDEO, IMAGE, AUDIO;

  public final int swigValue() {
    return ordinal();
  }

  public static NLEResType swigToEnum(int swigValue) {
    return values()[swigValue];
  }
}
