/*
 * Handle on a native cell of SWIGTYPE_p_unsigned_char that is written with assign and read with
 * value; values travel as Java short, not byte.
 */
package com.bytedance.ies.nle.editor_jni;

public class UCharPtr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected UCharPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UCharPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before the free and swigCPtr is zeroed after it, so repeated delete
        // or finalize skips the free.
        NLEEditorJniJNI.delete_UCharPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public UCharPtr() {
    // The public constructor allocates natively and owns the result.
    this(NLEEditorJniJNI.new_UCharPtr(), true);
  }

  public void assign(short value) {
    NLEEditorJniJNI.UCharPtr_assign(swigCPtr, this, value);
  }

  public short value() {
    return NLEEditorJniJNI.UCharPtr_value(swigCPtr, this);
  }

  public SWIGTYPE_p_unsigned_char cast() {
    long cPtr = NLEEditorJniJNI.UCharPtr_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_char(cPtr, false);
  }

  public static UCharPtr frompointer(SWIGTYPE_p_unsigned_char pointer) {
    long cPtr = NLEEditorJniJNI.UCharPtr_frompointer(SWIGTYPE_p_unsigned_char.getCPtr(pointer));
    // Created with ownership false, so delete on the result never frees the native memory behind
    // the given pointer.
    return (cPtr == 0) ? null : new UCharPtr(cPtr, false);
  }

}
