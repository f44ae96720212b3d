/*
 * Presents a native vector of booleans as a java.util.List so ordinary collection code can read
 * and edit it. AbstractList builds iteration, contains, indexOf and equality on top of the
 * overridden get, set, add, remove, removeRange and size. Each of those boxes or unboxes the value
 * and forwards it to a private native helper. Structural changes bump modCount first, so iterators
 * opened earlier fail fast. capacity, reserve, isEmpty and clear go straight to the native vector.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfBool
  extends AbstractList<Boolean>
  implements RandomAccess
{
  /**
   * True when delete must free the native vector; false when this wrapper only borrows it.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected VectorOfBool(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VectorOfBool obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Frees the native vector only if owned, clearing the flag first so the free happens at most
   * once. It then zeroes the address, so later delete calls do nothing.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        NLEEditorJniJNI.delete_VectorOfBool(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  /**
   * Reserving the array length up front lets the appends that follow fill the vector without
   * regrowing it. An empty array yields an empty vector.
   */
  public VectorOfBool(boolean[] initialElements)
  {
    this();
    reserve(initialElements.length);
    for (boolean element : initialElements) {
      add(Boolean.valueOf(element));
    }
  }
  
  public VectorOfBool(Iterable<Boolean> initialElements)
  {
    this();
    // A null element throws NullPointerException on unboxing; elements appended before it stay in
    // the vector.
    for (Boolean element : initialElements) {
      add(Boolean.valueOf(element.booleanValue()));
    }
  }
  
  public Boolean get(int index)
  {
    return Boolean.valueOf(doGet(index));
  }
  
  /**
   * This is not a structural change, so modCount is left alone. It returns the element that was at
   * index as the native helper reports it, and a null e throws NullPointerException.
   */
  public Boolean set(int index, Boolean e)
  {
    return Boolean.valueOf(doSet(index, e.booleanValue()));
  }
  
  public boolean add(Boolean e)
  {
    this.modCount += 1;
    doAdd(e.booleanValue());
    return true;
  }
  
  public void add(int index, Boolean e)
  {
    this.modCount += 1;
    doAdd(index, e.booleanValue());
  }
  
  public Boolean remove(int index)
  {
    this.modCount += 1;
    return Boolean.valueOf(doRemove(index));
  }
  
  /**
   * Reached through subList(from, to).clear(). One modCount bump covers the whole range.
   */
  protected void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public int size()
  {
    return doSize();
  }
  
  public VectorOfBool()
  {
    this(NLEEditorJniJNI.new_VectorOfBool__SWIG_0(), true);
  }
  
  public VectorOfBool(VectorOfBool other)
  {
    this(NLEEditorJniJNI.new_VectorOfBool__SWIG_1(getCPtr(other), other), true);
  }
  
  public long capacity()
  {
    return NLEEditorJniJNI.VectorOfBool_capacity(this.swigCPtr, this);
  }
  
  public void reserve(long n)
  {
    NLEEditorJniJNI.VectorOfBool_reserve(this.swigCPtr, this, n);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VectorOfBool_isEmpty(this.swigCPtr, this);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VectorOfBool_clear(this.swigCPtr, this);
  }
  
  public VectorOfBool(int count, boolean value)
  {
    this(NLEEditorJniJNI.new_VectorOfBool__SWIG_2(count, value), true);
  }
  
  private int doSize()
  {
    return NLEEditorJniJNI.VectorOfBool_doSize(this.swigCPtr, this);
  }
  
  private void doAdd(boolean x)
  {
    NLEEditorJniJNI.VectorOfBool_doAdd__SWIG_0(this.swigCPtr, this, x);
  }
  
  private void doAdd(int index, boolean x)
  {
    NLEEditorJniJNI.VectorOfBool_doAdd__SWIG_1(this.swigCPtr, this, index, x);
  }
  
  private boolean doRemove(int index)
  {
    return NLEEditorJniJNI.VectorOfBool_doRemove(this.swigCPtr, this, index);
  }
  
  private boolean doGet(int index)
  {
    return NLEEditorJniJNI.VectorOfBool_doGet(this.swigCPtr, this, index);
  }
  
  private boolean doSet(int index, boolean val)
  {
    return NLEEditorJniJNI.VectorOfBool_doSet(this.swigCPtr, this, index, val);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VectorOfBool_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
}
