// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public enum NLESegmentMVResultInType {
  MV_REESULT_IN_TYPE_IMAGE, MV_REESULT_IN_TYPE_VIDEO, MV_REESULT_IN_TYPE_JSON;

  public final int swigValue() {
    return ordinal();
  }
}
