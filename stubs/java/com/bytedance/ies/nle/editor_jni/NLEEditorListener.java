// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** Told of every model result (commit, undo, redo, restore) once added with NLEEditor.addConsumer(create()). */
public class NLEEditorListener {
  public void onResult(NLEModel model, NLEError error) {
  }

  public SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_cut__model__NLEModel_const_t_const_R_cut__model__NLEErrorF_t create() {
    return new SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_cut__model__NLEModel_const_t_const_R_cut__model__NLEErrorF_t(NLEEditorJniJNI.h(this), false);
  }
}
