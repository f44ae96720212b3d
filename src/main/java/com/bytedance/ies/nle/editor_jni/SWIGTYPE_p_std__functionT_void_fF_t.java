/*
 * Opaque holder of a native address that is only stored and handed back through getCPtr, never
 * freed.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_std__functionT_void_fF_t {
  private transient long swigCPtr;

  /**
   * The futureUse flag is ignored; only the address is kept.
   */
  protected SWIGTYPE_p_std__functionT_void_fF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fF_t() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
