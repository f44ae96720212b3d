/*
 * Handle on a native cell of SWIGTYPE_p_unsigned_int that is written with assign and read with
 * value; values travel as Java long.
 */
package com.bytedance.ies.nle.editor_jni;

public class UIntPtr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected UIntPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(UIntPtr obj) {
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
        NLEEditorJniJNI.delete_UIntPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public UIntPtr() {
    // The public constructor allocates natively and owns the result.
    this(NLEEditorJniJNI.new_UIntPtr(), true);
  }

  public void assign(long value) {
    NLEEditorJniJNI.UIntPtr_assign(swigCPtr, this, value);
  }

  public long value() {
    return NLEEditorJniJNI.UIntPtr_value(swigCPtr, this);
  }

  public SWIGTYPE_p_unsigned_int cast() {
    long cPtr = NLEEditorJniJNI.UIntPtr_cast(swigCPtr, this);
    return (cPtr == 0) ? null : new SWIGTYPE_p_unsigned_int(cPtr, false);
  }

  public static UIntPtr frompointer(SWIGTYPE_p_unsigned_int pointer) {
    long cPtr = NLEEditorJniJNI.UIntPtr_frompointer(SWIGTYPE_p_unsigned_int.getCPtr(pointer));
    // Created with ownership false, so delete on the result never frees the native memory behind
    // the given pointer.
    return (cPtr == 0) ? null : new UIntPtr(cPtr, false);
  }

}
