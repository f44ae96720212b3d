/*
 * Exposes a native vector of char values as a Java List<Character> with random access. Each public
 * list method unboxes its argument, forwards it with the native address to a private do helper,
 * and boxes any result. AbstractList fills in iteration and searching from those methods. add,
 * remove and removeRange increment modCount before the native call so live iterators detect the
 * change. set leaves modCount untouched because the size does not change.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorOfChar
  extends AbstractList<Character>
  implements RandomAccess
{
  /**
   * Decides whether delete releases the native vector; wrappers built with false only borrow it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Address of the native vector, passed to each native call on it; zero once deleted.
   */
  private transient long swigCPtr;
  
  protected VectorOfChar(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  protected static long getCPtr(VectorOfChar obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }
  
  protected void finalize()
  {
    delete();
  }
  
  /**
   * The flag is cleared before the native free so a second call cannot free twice. The zeroed
   * address then makes the whole method a no-op.
   */
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L)
    {
      if (this.swigCMemOwn)
      {
        this.swigCMemOwn = false;
        NLEEditorJniJNI.delete_VectorOfChar(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }
  
  /**
   * Capacity for every element is reserved before appending. For example, a char array of length 5
   * leads to reserve(5) followed by five single appends.
   */
  public VectorOfChar(char[] initialElements)
  {
    this();
    reserve(initialElements.length);
    for (char element : initialElements) {
      add(Character.valueOf(element));
    }
  }
  
  public VectorOfChar(Iterable<Character> initialElements)
  {
    this();
    // The iterable's size is unknown, so nothing is reserved. A null Character stops the loop with
    // NullPointerException after the earlier elements were already added.
    for (Character element : initialElements) {
      add(Character.valueOf(element.charValue()));
    }
  }
  
  public Character get(int index)
  {
    return Character.valueOf(doGet(index));
  }
  
  /**
   * The old element comes back boxed, and unboxing a null e throws before any native call.
   */
  public Character set(int index, Character e)
  {
    return Character.valueOf(doSet(index, e.charValue()));
  }
  
  public boolean add(Character e)
  {
    this.modCount += 1;
    doAdd(e.charValue());
    return true;
  }
  
  public void add(int index, Character e)
  {
    this.modCount += 1;
    doAdd(index, e.charValue());
  }
  
  /**
   * Counted as a structural change. The removed char is returned boxed.
   */
  public Character remove(int index)
  {
    this.modCount += 1;
    return Character.valueOf(doRemove(index));
  }
  
  protected void removeRange(int fromIndex, int toIndex)
  {
    this.modCount += 1;
    doRemoveRange(fromIndex, toIndex);
  }
  
  public int size()
  {
    return doSize();
  }
  
  public VectorOfChar()
  {
    this(NLEEditorJniJNI.new_VectorOfChar__SWIG_0(), true);
  }
  
  public VectorOfChar(VectorOfChar other)
  {
    this(NLEEditorJniJNI.new_VectorOfChar__SWIG_1(getCPtr(other), other), true);
  }
  
  public long capacity()
  {
    return NLEEditorJniJNI.VectorOfChar_capacity(this.swigCPtr, this);
  }
  
  public void reserve(long n)
  {
    NLEEditorJniJNI.VectorOfChar_reserve(this.swigCPtr, this, n);
  }
  
  public boolean isEmpty()
  {
    return NLEEditorJniJNI.VectorOfChar_isEmpty(this.swigCPtr, this);
  }
  
  public void clear()
  {
    NLEEditorJniJNI.VectorOfChar_clear(this.swigCPtr, this);
  }
  
  public VectorOfChar(int count, char value)
  {
    this(NLEEditorJniJNI.new_VectorOfChar__SWIG_2(count, value), true);
  }
  
  private int doSize()
  {
    return NLEEditorJniJNI.VectorOfChar_doSize(this.swigCPtr, this);
  }
  
  private void doAdd(char x)
  {
    NLEEditorJniJNI.VectorOfChar_doAdd__SWIG_0(this.swigCPtr, this, x);
  }
  
  private void doAdd(int index, char x)
  {
    NLEEditorJniJNI.VectorOfChar_doAdd__SWIG_1(this.swigCPtr, this, index, x);
  }
  
  private char doRemove(int index)
  {
    return NLEEditorJniJNI.VectorOfChar_doRemove(this.swigCPtr, this, index);
  }
  
  private char doGet(int index)
  {
    return NLEEditorJniJNI.VectorOfChar_doGet(this.swigCPtr, this, index);
  }
  
  private char doSet(int index, char val)
  {
    return NLEEditorJniJNI.VectorOfChar_doSet(this.swigCPtr, this, index, val);
  }
  
  private void doRemoveRange(int fromIndex, int toIndex)
  {
    NLEEditorJniJNI.VectorOfChar_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
  }
}
