/*
 * Wraps a native vector as a java.util.List<Integer> whose elements cross the boundary as plain
 * int, keeping only a handle and an ownership flag on the Java side. List operations box or unbox,
 * update modCount on structural changes, and delegate to private do* helpers that call
 * NLEEditorJniJNI with the handle and this wrapper. Freeing happens once, in delete, which
 * finalize also invokes.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VectorOfLong extends AbstractList<Integer> implements RandomAccess {
   /**
    * Handle to the native vector. It is 0 once delete has run or when no vector is attached.
    */
   private transient long swigCPtr;
   /**
    * Decides whether delete frees the native vector. The protected constructor sets it from its
    * cMemOwn argument.
    */
   protected transient boolean swigCMemOwn;

   protected VectorOfLong(long cPtr, boolean cMemOwn) {
      this.swigCMemOwn = cMemOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(VectorOfLong vector) {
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
    * The ownership flag is reset before the native free and the handle zeroed afterwards, so
    * repeated or concurrent calls release the vector at most once.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEEditorJniJNI.delete_VectorOfLong(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public VectorOfLong(int[] values) {
      this();
      // For {4, 5, 6} this reserves 3 slots and then appends 4, 5 and 6 in order.
      this.reserve((long)values.length);
      int[] array = values;
      int length = values.length;

      for(int index = 0; index < length; ++index) {
         int value = array[index];
         this.add(value);
      }

   }

   /**
    * There is no reserve here because an Iterable gives no size up front, so each element is
    * appended as it comes.
    */
   public VectorOfLong(Iterable<Integer> values) {
      this();
      Iterator iterator = values.iterator();

      while(iterator.hasNext()) {
         Integer value = (Integer)iterator.next();
         // A null element fails when it is unboxed for doAdd, after the preceding elements have
         // been added.
         this.add(value);
      }

   }

   public Integer get(int index) {
      return this.doGet(index);
   }

   public Integer set(int index, Integer value) {
      // The value is unboxed, so a null value throws. The return is whatever doSet reports, which
      // List.set expects to be the element replaced.
      return this.doSet(index, value);
   }

   public boolean add(Integer value) {
      this.modCount++;
      this.doAdd(value);
      return true;
   }

   public void add(int index, Integer value) {
      this.modCount++;
      this.doAdd(index, value);
   }

   public Integer remove(int index) {
      // Structural removals count toward modCount so live iterators notice them.
      this.modCount++;
      return this.doRemove(index);
   }

   protected void removeRange(int fromIndex, int toIndex) {
      this.modCount++;
      this.doRemoveRange(fromIndex, toIndex);
   }

   public int size() {
      return this.doSize();
   }

   public VectorOfLong() {
      this(NLEEditorJniJNI.new_VectorOfLong__SWIG_0(), true);
   }

   public VectorOfLong(VectorOfLong other) {
      // getCPtr maps a null other to handle 0 before the native copy constructor runs.
      this(NLEEditorJniJNI.new_VectorOfLong__SWIG_1(getCPtr(other), other), true);
   }

   public long capacity() {
      return NLEEditorJniJNI.VectorOfLong_capacity(this.swigCPtr, this);
   }

   public void reserve(long count) {
      NLEEditorJniJNI.VectorOfLong_reserve(this.swigCPtr, this, count);
   }

   public boolean isEmpty() {
      return NLEEditorJniJNI.VectorOfLong_isEmpty(this.swigCPtr, this);
   }

   public void clear() {
      NLEEditorJniJNI.VectorOfLong_clear(this.swigCPtr, this);
   }

   public VectorOfLong(int count, int value) {
      this(NLEEditorJniJNI.new_VectorOfLong__SWIG_2(count, value), true);
   }

   private int doSize() {
      return NLEEditorJniJNI.VectorOfLong_doSize(this.swigCPtr, this);
   }

   private void doAdd(int value) {
      NLEEditorJniJNI.VectorOfLong_doAdd__SWIG_0(this.swigCPtr, this, value);
   }

   private void doAdd(int index, int value) {
      NLEEditorJniJNI.VectorOfLong_doAdd__SWIG_1(this.swigCPtr, this, index, value);
   }

   private int doRemove(int index) {
      return NLEEditorJniJNI.VectorOfLong_doRemove(this.swigCPtr, this, index);
   }

   private int doGet(int index) {
      return NLEEditorJniJNI.VectorOfLong_doGet(this.swigCPtr, this, index);
   }

   private int doSet(int index, int value) {
      return NLEEditorJniJNI.VectorOfLong_doSet(this.swigCPtr, this, index, value);
   }

   private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VectorOfLong_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
   }
}
