/*
 * Handle on a native short cell that is written with assign and read with value, and converts to
 * and from the opaque SWIGTYPE_p_short.
 */
package com.bytedance.ies.nle.editor_jni;

public class ShortPtr {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ShortPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ShortPtr obj) {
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
        // The flag is cleared before the free and swigCPtr is zeroed after it, so later calls,
        // finalize included, skip the free.
        NLEEditorJniJNI.delete_ShortPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ShortPtr() {
    // The public constructor allocates natively and takes ownership.
    this(NLEEditorJniJNI.new_ShortPtr(), true);
  }

  public void assign(short value) {
    NLEEditorJniJNI.ShortPtr_assign(swigCPtr, this, value);
  }

  public short value() {
    return NLEEditorJniJNI.ShortPtr_value(swigCPtr, this);
  }

  public SWIGTYPE_p_short cast() {
    long cPtr = NLEEditorJniJNI.ShortPtr_cast(swigCPtr, this);
    // The opaque result is built without ownership.
    return (cPtr == 0) ? null : new SWIGTYPE_p_short(cPtr, false);
  }

  public static ShortPtr frompointer(SWIGTYPE_p_short pointer) {
    long cPtr = NLEEditorJniJNI.ShortPtr_frompointer(SWIGTYPE_p_short.getCPtr(pointer));
    // Created with ownership false, so delete on the result drops the address without freeing
    // native memory.
    return (cPtr == 0) ? null : new ShortPtr(cPtr, false);
  }

}
