/*
 * Exposes a native vector of 64-bit values as a java.util.List<Long>, with element indices and
 * size as int while capacity and reserve use long. Each List method unboxes or boxes at the
 * boundary, adjusts modCount for structural changes, and defers to a private do* method calling
 * NLEEditorJniJNI with the handle and this wrapper. The wrapper owns its native vector when built
 * through a public constructor, and releases it in delete or finalize.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VectorOfLongLong extends AbstractList<Long> implements RandomAccess {
   /**
    * Native vector handle. It is zeroed by delete, and getCPtr returns 0 for a null wrapper.
    */
   private transient long swigCPtr;
   /**
    * When true, delete frees the native vector. Public constructors always pass true.
    */
   protected transient boolean swigCMemOwn;

   protected VectorOfLongLong(long cPtr, boolean cMemOwn) {
      this.swigCMemOwn = cMemOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(VectorOfLongLong vector) {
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
    * Clearing ownership before the native free and zeroing the handle afterwards makes every later
    * call a no-op.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEEditorJniJNI.delete_VectorOfLongLong(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public VectorOfLongLong(long[] values) {
      this();
      // The array length is widened to long for reserve, so {10L, 20L} reserves 2 slots before the
      // two appends.
      this.reserve((long)values.length);
      long[] array = values;
      int length = values.length;

      for(int index = 0; index < length; ++index) {
         long value = array[index];
         this.add(value);
      }

   }

   public VectorOfLongLong(Iterable<Long> values) {
      this();
      Iterator iterator = values.iterator();

      while(iterator.hasNext()) {
         Long value = (Long)iterator.next();
         // A null Long throws NullPointerException when unboxed for doAdd, with earlier elements
         // already in the vector.
         this.add(value);
      }

   }

   public Long get(int index) {
      return this.doGet(index);
   }

   public Long set(int index, Long value) {
      // A null value fails on unboxing. The long from doSet is boxed as the return value.
      return this.doSet(index, value);
   }

   public boolean add(Long value) {
      // Adding changes the size, so modCount moves and open iterators fail fast on their next
      // step.
      this.modCount++;
      this.doAdd(value);
      return true;
   }

   public void add(int index, Long value) {
      this.modCount++;
      this.doAdd(index, value);
   }

   public Long remove(int index) {
      this.modCount++;
      return this.doRemove(index);
   }

   /**
    * AbstractList reaches this through subList(from, to).clear(), removing the whole range in one
    * native call.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      this.modCount++;
      this.doRemoveRange(fromIndex, toIndex);
   }

   public int size() {
      return this.doSize();
   }

   public VectorOfLongLong() {
      this(NLEEditorJniJNI.new_VectorOfLongLong__SWIG_0(), true);
   }

   public VectorOfLongLong(VectorOfLongLong other) {
      // A null other becomes handle 0 through getCPtr. The copy is owned by the new wrapper.
      this(NLEEditorJniJNI.new_VectorOfLongLong__SWIG_1(getCPtr(other), other), true);
   }

   public long capacity() {
      return NLEEditorJniJNI.VectorOfLongLong_capacity(this.swigCPtr, this);
   }

   public void reserve(long count) {
      NLEEditorJniJNI.VectorOfLongLong_reserve(this.swigCPtr, this, count);
   }

   public boolean isEmpty() {
      return NLEEditorJniJNI.VectorOfLongLong_isEmpty(this.swigCPtr, this);
   }

   public void clear() {
      NLEEditorJniJNI.VectorOfLongLong_clear(this.swigCPtr, this);
   }

   /**
    * count is an int while each element is a long, and both go directly to the native constructor.
    */
   public VectorOfLongLong(int count, long value) {
      this(NLEEditorJniJNI.new_VectorOfLongLong__SWIG_2(count, value), true);
   }

   private int doSize() {
      return NLEEditorJniJNI.VectorOfLongLong_doSize(this.swigCPtr, this);
   }

   private void doAdd(long value) {
      NLEEditorJniJNI.VectorOfLongLong_doAdd__SWIG_0(this.swigCPtr, this, value);
   }

   private void doAdd(int index, long value) {
      NLEEditorJniJNI.VectorOfLongLong_doAdd__SWIG_1(this.swigCPtr, this, index, value);
   }

   private long doRemove(int index) {
      return NLEEditorJniJNI.VectorOfLongLong_doRemove(this.swigCPtr, this, index);
   }

   private long doGet(int index) {
      return NLEEditorJniJNI.VectorOfLongLong_doGet(this.swigCPtr, this, index);
   }

   private long doSet(int index, long value) {
      return NLEEditorJniJNI.VectorOfLongLong_doSet(this.swigCPtr, this, index, value);
   }

   private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VectorOfLongLong_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
   }
}
