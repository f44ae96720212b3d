/*
 * Wraps one native unsigned long cell whose value is read and written as a Java long. The object
 * holds the native address and an ownership flag. The public constructor owns its cell, and delete
 * frees an owned cell once and zeroes the address. finalize repeats delete as a fallback.
 */
package com.bytedance.ies.nle.editor_jni;

public class ULongPtr {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected ULongPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * A null wrapper maps to address zero.
   */
  protected static long getCPtr(ULongPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_ULongPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ULongPtr()
  {
    this(NLEEditorJniJNI.new_ULongPtr(), true); }
  
  public void assign(long value) { NLEEditorJniJNI.ULongPtr_assign(this.swigCPtr, this, value); }
  
  public long value() { return NLEEditorJniJNI.ULongPtr_value(this.swigCPtr, this); }
  
  /**
   * Gives a non-owning typed pointer to the same cell, or null when the native side returns zero.
   * Deleting that pointer wrapper does not free the cell.
   */
  public SWIGTYPE_p_unsigned_long cast() {
    long cPtr = NLEEditorJniJNI.ULongPtr_cast(this.swigCPtr, this);
    return cPtr == 0 ? null : new SWIGTYPE_p_unsigned_long(cPtr, false);
  }
  
  public static ULongPtr frompointer(SWIGTYPE_p_unsigned_long t) {
    long cPtr = NLEEditorJniJNI.ULongPtr_frompointer(SWIGTYPE_p_unsigned_long.getCPtr(t));
    return cPtr == 0 ? null : new ULongPtr(cPtr, false);
  }
}
