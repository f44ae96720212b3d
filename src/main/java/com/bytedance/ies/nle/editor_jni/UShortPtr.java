/*
 * Wraps one native unsigned short cell and exposes its value as a Java int. The wrapper stores the
 * native address and whether it owns it. Cells made by the public constructor are owned and freed
 * by delete. Those obtained through frompointer are only borrowed.
 */
package com.bytedance.ies.nle.editor_jni;

public class UShortPtr {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected UShortPtr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(UShortPtr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Frees only an owned cell, clearing the flag first so the free happens once. The address is
   * zeroed either way.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_UShortPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public UShortPtr()
  {
    this(NLEEditorJniJNI.new_UShortPtr(), true); }
  
  public void assign(int value) { NLEEditorJniJNI.UShortPtr_assign(this.swigCPtr, this, value); }
  
  public int value() { return NLEEditorJniJNI.UShortPtr_value(this.swigCPtr, this); }
  
  public SWIGTYPE_p_unsigned_short cast() {
    long cPtr = NLEEditorJniJNI.UShortPtr_cast(this.swigCPtr, this);
    return cPtr == 0 ? null : new SWIGTYPE_p_unsigned_short(cPtr, false);
  }
  
  /**
   * Borrows the cell behind t: the new wrapper's delete will not free it. A zero address from the
   * native side yields null rather than a wrapper.
   */
  public static UShortPtr frompointer(SWIGTYPE_p_unsigned_short t)
  {
    long cPtr = NLEEditorJniJNI.UShortPtr_frompointer(SWIGTYPE_p_unsigned_short.getCPtr(t));
    return cPtr == 0 ? null : new UShortPtr(cPtr, false);
  }
}
