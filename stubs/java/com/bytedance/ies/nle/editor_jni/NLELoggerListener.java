// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** Receives the model's log lines once handed to NLEEditorJni.setDelegate through create(). */
public class NLELoggerListener {
  public void onLog(LogLevel level, String message) {
  }

  public SWIGTYPE_p_std__functionT_void_fnle__logger__LogLevel_char_const_p_va_listF_t create() {
    return new SWIGTYPE_p_std__functionT_void_fnle__logger__LogLevel_char_const_p_va_listF_t(NLEEditorJniJNI.h(this), false);
  }
}
