/*
 * Exposes a native vector of unsigned shorts as a java.util.List<Integer>, holding only a long
 * handle and forwarding every read and write to static NLEEditorJniJNI calls that take the handle
 * and this object. The AbstractList overrides delegate to private int-based helpers, and each
 * structural change bumps modCount so inherited iterators fail fast. The ownership flag decides
 * whether delete() hands the handle to the native delete call, and the public constructors always
 * set it to true.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfUShort extends AbstractList<Integer>
    implements RandomAccess {
  /**
   * Native handle, where 0 means no object. delete() resets it to 0, and every later call then
   * passes 0.
   */
  private transient long swigCPtr;
  /**
   * Cleared before the native delete call, so a second delete() or the finalizer cannot release
   * the same object twice.
   */
  protected transient boolean swigCMemOwn;

  protected VectorOfUShort(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorOfUShort obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_VectorOfUShort(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public VectorOfUShort(int[] initialElements) {
    this();
    reserve(initialElements.length);

    for (int element : initialElements) {
      add(Integer.valueOf(element));
    }
  }

  /**
   * There is no reserve here because an Iterable has no size. A null element throws
   * NullPointerException when add unboxes it for doAdd(int).
   */
  public VectorOfUShort(Iterable<Integer> initialElements) {
    this();
    for (Integer element : initialElements) {
      add(element);
    }
  }

  @Override
  public Integer get(int index) {
    return doGet(index);
  }

  @Override
  public Integer set(int index, Integer e) {
    return doSet(index, e);
  }

  @Override
  public boolean add(Integer e) {
    modCount++;
    doAdd(e);
    return true;
  }

  @Override
  public void add(int index, Integer e) {
    modCount++;
    doAdd(index, e);
  }

  @Override
  public Integer remove(int index) {
    modCount++;
    return doRemove(index);
  }

  @Override
  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  @Override
  public int size() {
    return doSize();
  }

  public VectorOfUShort() {
    this(NLEEditorJniJNI.new_VectorOfUShort__SWIG_0(), true);
  }

  public VectorOfUShort(VectorOfUShort source) {
    // Passing source along with its handle keeps it reachable during the native call. A null
    // source sends handle 0.
    this(NLEEditorJniJNI.new_VectorOfUShort__SWIG_1(VectorOfUShort.getCPtr(source), source), true);
  }

  public long capacity() {
    return NLEEditorJniJNI.VectorOfUShort_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    NLEEditorJniJNI.VectorOfUShort_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return NLEEditorJniJNI.VectorOfUShort_isEmpty(swigCPtr, this);
  }

  public void clear() {
    NLEEditorJniJNI.VectorOfUShort_clear(swigCPtr, this);
  }

  public VectorOfUShort(int count, int value) {
    this(NLEEditorJniJNI.new_VectorOfUShort__SWIG_2(count, value), true);
  }

  private int doSize() {
    return NLEEditorJniJNI.VectorOfUShort_doSize(swigCPtr, this);
  }

  private void doAdd(int x) {
    NLEEditorJniJNI.VectorOfUShort_doAdd__SWIG_0(swigCPtr, this, x);
  }

  private void doAdd(int i, int x) {
    NLEEditorJniJNI.VectorOfUShort_doAdd__SWIG_1(swigCPtr, this, i, x);
  }

  private int doRemove(int i) {
    return NLEEditorJniJNI.VectorOfUShort_doRemove(swigCPtr, this, i);
  }

  private int doGet(int i) {
    return NLEEditorJniJNI.VectorOfUShort_doGet(swigCPtr, this, i);
  }

  private int doSet(int i, int x) {
    return NLEEditorJniJNI.VectorOfUShort_doSet(swigCPtr, this, i, x);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    NLEEditorJniJNI.VectorOfUShort_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

}
