/*
 * Opaque holder of a native address typed as SWIGTYPE_p_long, with no ownership and no delete.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_long {
  private transient long swigCPtr;

  protected SWIGTYPE_p_long(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  protected SWIGTYPE_p_long() {
    swigCPtr = 0;
  }

  protected static long getCPtr(SWIGTYPE_p_long obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
