/*
 * Opaque holder of a native address that is only stored and handed back through getCPtr, never
 * freed.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_std__functionT_void_fnle__logger__LogLevel_char_const_p_va_listF_t {
  private transient long swigCPtr;

  /**
   * The futureUse flag is ignored; only the address is kept.
   */
  protected SWIGTYPE_p_std__functionT_void_fnle__logger__LogLevel_char_const_p_va_listF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_std__functionT_void_fnle__logger__LogLevel_char_const_p_va_listF_t() {
    swigCPtr = 0;
  }

  /**
   * A null holder yields 0, which is what native calls receive in its place.
   */
  protected static long getCPtr(SWIGTYPE_p_std__functionT_void_fnle__logger__LogLevel_char_const_p_va_listF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
