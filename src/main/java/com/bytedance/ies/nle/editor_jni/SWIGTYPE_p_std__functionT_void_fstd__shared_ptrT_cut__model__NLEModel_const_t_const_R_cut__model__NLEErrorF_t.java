/*
 * Opaque holder of a native address that is only stored and handed back through getCPtr, never
 * freed.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_cut__model__NLEModel_const_t_const_R_cut__model__NLEErrorF_t {
  private transient long swigCPtr;

  /**
   * The futureUse flag is ignored; only the address is kept, so nothing here decides ownership.
   */
  protected SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_cut__model__NLEModel_const_t_const_R_cut__model__NLEErrorF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_cut__model__NLEModel_const_t_const_R_cut__model__NLEErrorF_t() {
    swigCPtr = 0;
  }

  /**
   * A null holder yields 0, which is what native calls receive in its place.
   */
  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_cut__model__NLEModel_const_t_const_R_cut__model__NLEErrorF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
