/*
 * Makes a native vector of floats usable as a List<Float>. The public methods convert between
 * Float and float and delegate to private helpers that call the native vector by address. add,
 * remove and removeRange first increment modCount, so iterators from AbstractList notice
 * structural edits; set does not. Ownership decides cleanup: delete frees the native vector only
 * for owning wrappers, and finalize calls delete.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfFloat
  extends AbstractList<Float>
  implements RandomAccess
{
  /**
   * When false, delete forgets the address without freeing the vector.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the vector; zero after delete.
   */
  private transient long swigCPtr;
  
  protected VectorOfFloat(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VectorOfFloat obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Clearing the flag before the native free, then zeroing the address, makes repeated calls
   * harmless.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        NLEEditorJniJNI.delete_VectorOfFloat(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  /**
   * Reserving the full length first means a float array of 3 elements causes reserve(3) and then
   * three appends, none of which needs to grow storage.
   */
  public VectorOfFloat(float[] initialElements)
  {
    this();
    reserve(initialElements.length);
    for (float element : initialElements) {
      add(Float.valueOf(element));
    }
  }
  
  /**
   * No reserve is possible without a size. A null element raises NullPointerException when
   * unboxed.
   */
  public VectorOfFloat(Iterable<Float> initialElements)
  {
    this();
    for (Float element : initialElements) {
      add(Float.valueOf(element.floatValue()));
    }
  }
  
  public Float get(int index)
  {
    return Float.valueOf(doGet(index));
  }
  
  public Float set(int index, Float e)
  {
    return Float.valueOf(doSet(index, e.floatValue()));
  }
  
  /**
   * Always reports true, matching Collection.add for a list that accepts every value.
   */
  public boolean add(Float e)
  {
    this.modCount += 1;
    doAdd(e.floatValue());
    return true;
  }
  
  public void add(int index, Float e)
  {
    this.modCount += 1;
    doAdd(index, e.floatValue());
  }
  
  public Float remove(int index)
  {
    this.modCount += 1;
    return Float.valueOf(doRemove(index));
  }
  
  /**
   * One modCount bump and one native call remove fromIndex up to but not including toIndex.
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
  
  public VectorOfFloat()
  {
    this(NLEEditorJniJNI.new_VectorOfFloat__SWIG_0(), true);
  }
  
  public VectorOfFloat(VectorOfFloat other)
  {
    this(NLEEditorJniJNI.new_VectorOfFloat__SWIG_1(getCPtr(other), other), true);
  }
  
  public long capacity()
  {
    return NLEEditorJniJNI.VectorOfFloat_capacity(this.swigCPtr, this);
  }
  
  public void reserve(long n)
  {
    NLEEditorJniJNI.VectorOfFloat_reserve(this.swigCPtr, this, n);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VectorOfFloat_isEmpty(this.swigCPtr, this);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VectorOfFloat_clear(this.swigCPtr, this);
  }
  
  public VectorOfFloat(int count, float value)
  {
    this(NLEEditorJniJNI.new_VectorOfFloat__SWIG_2(count, value), true);
  }
  
  private int doSize()
  {
    return NLEEditorJniJNI.VectorOfFloat_doSize(this.swigCPtr, this);
  }
  
  private void doAdd(float x)
  {
    NLEEditorJniJNI.VectorOfFloat_doAdd__SWIG_0(this.swigCPtr, this, x);
  }
  
  private void doAdd(int index, float x)
  {
    NLEEditorJniJNI.VectorOfFloat_doAdd__SWIG_1(this.swigCPtr, this, index, x);
  }
  
  /**
   * Returns the removed float so remove can box it for the caller.
   */
  private float doRemove(int index)
  {
    return NLEEditorJniJNI.VectorOfFloat_doRemove(this.swigCPtr, this, index);
  }
  
  private float doGet(int index)
  {
    return NLEEditorJniJNI.VectorOfFloat_doGet(this.swigCPtr, this, index);
  }
  
  private float doSet(int index, float val)
  {
    return NLEEditorJniJNI.VectorOfFloat_doSet(this.swigCPtr, this, index, val);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VectorOfFloat_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
}
