// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** Names of the filters the engine treats specially. */
public class NLEFilterName {
  public static String getHDR() {
    return "hdr";
  }

  public static String getLENS_HDR() {
    return "lens_hdr";
  }
}
