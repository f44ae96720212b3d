/*
 * Presents a native vector of int values as a java.util.List<Integer>, holding only a handle to
 * the native storage and forwarding reads, writes and size queries to NLEEditorJniJNI. Public List
 * methods box or unbox, count structural changes in modCount, then hand off to private do*
 * methods, which pass the handle and this wrapper to the native call. The native vector lives
 * until delete runs, either called directly or from finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VectorOfInt extends AbstractList<Integer> implements RandomAccess {
   /**
    * Native handle. A value of 0 means there is none or it was already released, and getCPtr also
    * yields 0 for a null wrapper.
    */
   private transient long swigCPtr;
   /**
    * True when delete must free the native vector, false when the handle is only borrowed.
    */
   protected transient boolean swigCMemOwn;

   protected VectorOfInt(long cPtr, boolean cMemOwn) {
      this.swigCMemOwn = cMemOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(VectorOfInt vector) {
      long ptr;
      if (vector == null) {
         ptr = 0L;
      } else {
         ptr = vector.swigCPtr;
      }

      return ptr;
   }

   protected void finalize() {
      this.delete();
   }

   /**
    * Synchronized so that finalize and a direct call cannot both free the vector. Ownership is
    * cleared before the native free and the handle zeroed after it, so a second call finds 0 and
    * does nothing.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEEditorJniJNI.delete_VectorOfInt(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public VectorOfInt(int[] values) {
      this();
      // Reserves values.length slots before the appends below. An empty array reserves 0 and adds
      // nothing.
      this.reserve((long)values.length);
      int[] array = values;
      int length = values.length;

      for(int index = 0; index < length; ++index) {
         int value = array[index];
         this.add(value);
      }

   }

   public VectorOfInt(Iterable<Integer> values) {
      this();
      Iterator iterator = values.iterator();

      while(iterator.hasNext()) {
         Integer value = (Integer)iterator.next();
         // Unboxing into doAdd(int) means a null element throws NullPointerException, leaving the
         // earlier elements already added.
         this.add(value);
      }

   }

   public Integer get(int index) {
      return this.doGet(index);
   }

   public Integer set(int index, Integer value) {
      return this.doSet(index, value);
   }

   public boolean add(Integer value) {
      // Structural changes bump modCount so AbstractList iterators and sub-lists throw
      // ConcurrentModificationException when the vector changes under them. set does not bump it
      // because the size stays the same.
      this.modCount++;
      this.doAdd(value);
      return true;
   }

   public void add(int index, Integer value) {
      this.modCount++;
      this.doAdd(index, value);
   }

   public Integer remove(int index) {
      this.modCount++;
      return this.doRemove(index);
   }

   /**
    * AbstractList calls this from subList(from, to).clear(), so the range goes in one native call
    * instead of one removal per element.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      this.modCount++;
      this.doRemoveRange(fromIndex, toIndex);
   }

   public int size() {
      return this.doSize();
   }

   public VectorOfInt() {
      this(NLEEditorJniJNI.new_VectorOfInt__SWIG_0(), true);
   }

   public VectorOfInt(VectorOfInt other) {
      // A null other gives handle 0 through getCPtr. The new native vector is owned by this
      // wrapper.
      this(NLEEditorJniJNI.new_VectorOfInt__SWIG_1(getCPtr(other), other), true);
   }

   public long capacity() {
      return NLEEditorJniJNI.VectorOfInt_capacity(this.swigCPtr, this);
   }

   public void reserve(long count) {
      NLEEditorJniJNI.VectorOfInt_reserve(this.swigCPtr, this, count);
   }

   public boolean isEmpty() {
      return NLEEditorJniJNI.VectorOfInt_isEmpty(this.swigCPtr, this);
   }

   public void clear() {
      NLEEditorJniJNI.VectorOfInt_clear(this.swigCPtr, this);
   }

   public VectorOfInt(int count, int value) {
      // count and value go straight to the native constructor, and the result is owned by this
      // wrapper.
      this(NLEEditorJniJNI.new_VectorOfInt__SWIG_2(count, value), true);
   }

   private int doSize() {
      return NLEEditorJniJNI.VectorOfInt_doSize(this.swigCPtr, this);
   }

   private void doAdd(int value) {
      NLEEditorJniJNI.VectorOfInt_doAdd__SWIG_0(this.swigCPtr, this, value);
   }

   private void doAdd(int index, int value) {
      NLEEditorJniJNI.VectorOfInt_doAdd__SWIG_1(this.swigCPtr, this, index, value);
   }

   private int doRemove(int index) {
      return NLEEditorJniJNI.VectorOfInt_doRemove(this.swigCPtr, this, index);
   }

   private int doGet(int index) {
      return NLEEditorJniJNI.VectorOfInt_doGet(this.swigCPtr, this, index);
   }

   private int doSet(int index, int value) {
      return NLEEditorJniJNI.VectorOfInt_doSet(this.swigCPtr, this, index, value);
   }

   private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VectorOfInt_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
   }
}
