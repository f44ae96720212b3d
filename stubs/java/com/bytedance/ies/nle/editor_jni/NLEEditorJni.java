// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** Process-wide settings of the model library: its logger and log level. */
public class NLEEditorJni {
  private static final NLEEditorJni INSTANCE = new NLEEditorJni();

  public static NLEEditorJni obtain() {
    return INSTANCE;
  }

  public void setDelegate(SWIGTYPE_p_std__functionT_void_fnle__logger__LogLevel_char_const_p_va_listF_t delegate) {
    NLEEditorJniJNI.setLogger(SWIGTYPE_p_std__functionT_void_fnle__logger__LogLevel_char_const_p_va_listF_t.getCPtr(delegate));
  }

  public void setLogLevel(LogLevel level) {
    NLEEditorJniJNI.setLogLevel(level.swigValue());
  }
}
