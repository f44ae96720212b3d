/*
 * Wraps one native unsigned 64-bit cell and moves its value in and out as a BigInteger. The
 * wrapper keeps the cell's native address and a flag saying whether it owns the cell. The public
 * constructor creates an owned cell, while frompointer only borrows one. delete frees the cell
 * only when it is owned, and finalize calls delete as a fallback.
 */
package com.bytedance.ies.nle.editor_jni;

import java.math.BigInteger;

public class ULongLongPtr {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected ULongLongPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(ULongLongPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * The ownership flag is cleared before the native free, so the free runs at most once. Zeroing
   * the address makes any later delete call do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_ULongLongPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public ULongLongPtr()
  {
    this(NLEEditorJniJNI.new_ULongLongPtr(), true); }
  
  /**
   * BigInteger is used because values above Long.MAX_VALUE, such as 2^64-1, fit the unsigned cell
   * but not a signed Java long.
   */
  public void assign(BigInteger value) { NLEEditorJniJNI.ULongLongPtr_assign(this.swigCPtr, this, value); }
  
  public BigInteger value() { return NLEEditorJniJNI.ULongLongPtr_value(this.swigCPtr, this); }
  
  public SWIGTYPE_p_unsigned_long_long cast() {
    long cPtr = NLEEditorJniJNI.ULongLongPtr_cast(this.swigCPtr, this);
    return cPtr == 0 ? null : new SWIGTYPE_p_unsigned_long_long(cPtr, false);
  }
  
  /**
   * Wraps an existing cell without owning it, so deleting the result leaves the cell alone. A zero
   * address from the native side gives null.
   */
  public static ULongLongPtr frompointer(SWIGTYPE_p_unsigned_long_long t) {
    long cPtr = NLEEditorJniJNI.ULongLongPtr_frompointer(SWIGTYPE_p_unsigned_long_long.getCPtr(t));
    return cPtr == 0 ? null : new ULongLongPtr(cPtr, false);
  }
}
