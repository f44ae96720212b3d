/*
 * Backs a List<Double> with a native vector of doubles, so only the vector's address is held in
 * Java. Reads and writes pass through private helpers that take the native address plus this
 * wrapper. The public List methods just box, unbox and track modCount for fail-fast iteration. The
 * wrapper frees the vector in delete only when it owns it, and finalize calls delete as a
 * fallback.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfDouble
  extends AbstractList<Double>
  implements RandomAccess
{
  /**
   * Ownership flag: only an owned vector is freed by delete.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Zero after delete; otherwise the native vector's address.
   */
  private transient long swigCPtr;
  
  protected VectorOfDouble(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VectorOfDouble obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * Synchronized so two threads, or a thread and the finalizer, cannot both pass the checks and
   * free the same vector.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        NLEEditorJniJNI.delete_VectorOfDouble(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  /**
   * One reserve for the whole array, then one append per element. For example, new double[]{1.5,
   * 2.5} gives reserve(2) and two appends.
   */
  public VectorOfDouble(double[] initialElements)
  {
    this();
    reserve(initialElements.length);
    for (double element : initialElements) {
      add(Double.valueOf(element));
    }
  }
  
  public VectorOfDouble(Iterable<Double> initialElements)
  {
    this();
    for (Double element : initialElements) {
      add(Double.valueOf(element.doubleValue()));
    }
  }
  
  public Double get(int index)
  {
    return Double.valueOf(doGet(index));
  }
  
  /**
   * Unboxing a null e throws NullPointerException. The returned Double is the value previously
   * stored at index.
   */
  public Double set(int index, Double e)
  {
    return Double.valueOf(doSet(index, e.doubleValue()));
  }
  
  public boolean add(Double e)
  {
    this.modCount += 1;
    doAdd(e.doubleValue());
    return true;
  }
  
  public void add(int index, Double e)
  {
    this.modCount += 1;
    doAdd(index, e.doubleValue());
  }
  
  /**
   * Bumps modCount so an iterator created before the removal throws
   * ConcurrentModificationException on its next step.
   */
  public Double remove(int index)
  {
    this.modCount += 1;
    return Double.valueOf(doRemove(index));
  }
  
  /**
   * subList(from, to).clear() lands here, removing the range with one native call and one modCount
   * bump.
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
  
  public VectorOfDouble()
  {
    this(NLEEditorJniJNI.new_VectorOfDouble__SWIG_0(), true);
  }
  
  /**
   * Takes ownership of the native vector built from other's address, so the copy and other are
   * freed separately.
   */
  public VectorOfDouble(VectorOfDouble other)
  {
    this(NLEEditorJniJNI.new_VectorOfDouble__SWIG_1(getCPtr(other), other), true);
  }
  
  public long capacity()
  {
    return NLEEditorJniJNI.VectorOfDouble_capacity(this.swigCPtr, this);
  }
  
  /**
   * n is passed straight through as a long.
   */
  public void reserve(long n)
  {
    NLEEditorJniJNI.VectorOfDouble_reserve(this.swigCPtr, this, n);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VectorOfDouble_isEmpty(this.swigCPtr, this);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VectorOfDouble_clear(this.swigCPtr, this);
  }
  
  public VectorOfDouble(int count, double value)
  {
    this(NLEEditorJniJNI.new_VectorOfDouble__SWIG_2(count, value), true);
  }
  
  private int doSize()
  {
    return NLEEditorJniJNI.VectorOfDouble_doSize(this.swigCPtr, this);
  }
  
  private void doAdd(double x)
  {
    NLEEditorJniJNI.VectorOfDouble_doAdd__SWIG_0(this.swigCPtr, this, x);
  }
  
  private void doAdd(int index, double x)
  {
    NLEEditorJniJNI.VectorOfDouble_doAdd__SWIG_1(this.swigCPtr, this, index, x);
  }
  
  private double doRemove(int index)
  {
    return NLEEditorJniJNI.VectorOfDouble_doRemove(this.swigCPtr, this, index);
  }
  
  private double doGet(int index)
  {
    return NLEEditorJniJNI.VectorOfDouble_doGet(this.swigCPtr, this, index);
  }
  
  private double doSet(int index, double val)
  {
    return NLEEditorJniJNI.VectorOfDouble_doSet(this.swigCPtr, this, index, val);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VectorOfDouble_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
}
