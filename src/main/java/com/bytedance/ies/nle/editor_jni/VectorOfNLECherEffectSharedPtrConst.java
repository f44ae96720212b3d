/*
 * Exposes a native vector of NLECherEffect elements as a java.util.List<NLECherEffect> through a
 * handle and an ownership flag. Public List methods update modCount on structural changes and pass
 * through private do* helpers to NLEEditorJniJNI. Inputs travel as the effect's handle plus the
 * effect object. Outputs return as handles that become new owning NLECherEffect wrappers, or null
 * when the handle is 0. delete frees the vector once, and finalize calls it as a fallback.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VectorOfNLECherEffectSharedPtrConst extends AbstractList<NLECherEffect> implements RandomAccess {
   /**
    * Handle to the native vector, reset to 0 by delete.
    */
   private transient long swigCPtr;
   /**
    * True when this wrapper is responsible for freeing the native vector in delete.
    */
   protected transient boolean swigCMemOwn;

   protected VectorOfNLECherEffectSharedPtrConst(long cPtr, boolean cMemOwn) {
      this.swigCMemOwn = cMemOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(VectorOfNLECherEffectSharedPtrConst vector) {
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
    * Synchronized so that finalize and explicit calls cannot overlap. The ownership flag drops
    * before the free and the handle is cleared after it, so the vector is released at most once.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEEditorJniJNI.delete_VectorOfNLECherEffectSharedPtrConst(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public VectorOfNLECherEffectSharedPtrConst(NLECherEffect[] effects) {
      this();
      // For an array of 2 effects this reserves 2 slots and then adds both in order. An empty
      // array adds nothing.
      this.reserve((long)effects.length);
      NLECherEffect[] array = effects;
      int length = effects.length;

      for(int index = 0; index < length; ++index) {
         NLECherEffect effect = array[index];
         this.add(effect);
      }

   }

   /**
    * No reserve is made because the Iterable's length is not known in advance.
    */
   public VectorOfNLECherEffectSharedPtrConst(Iterable<NLECherEffect> effects) {
      this();
      Iterator iterator = effects.iterator();

      while(iterator.hasNext()) {
         NLECherEffect effect = (NLECherEffect)iterator.next();
         this.add(effect);
      }

   }

   public NLECherEffect get(int index) {
      return this.doGet(index);
   }

   public NLECherEffect set(int index, NLECherEffect effect) {
      // The wrapper returned by doSet is freshly made around whatever handle the native call
      // returns.
      return this.doSet(index, effect);
   }

   public boolean add(NLECherEffect effect) {
      // Bumping modCount on add, insert, remove and range removal makes AbstractList iterators
      // detect changes made outside them.
      this.modCount++;
      this.doAdd(effect);
      return true;
   }

   public void add(int index, NLECherEffect effect) {
      this.modCount++;
      this.doAdd(index, effect);
   }

   public NLECherEffect remove(int index) {
      this.modCount++;
      return this.doRemove(index);
   }

   /**
    * AbstractList calls this from subList(from, to).clear(), so removal happens in one native
    * call.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      this.modCount++;
      this.doRemoveRange(fromIndex, toIndex);
   }

   public int size() {
      return this.doSize();
   }

   public VectorOfNLECherEffectSharedPtrConst() {
      this(NLEEditorJniJNI.new_VectorOfNLECherEffectSharedPtrConst__SWIG_0(), true);
   }

   public VectorOfNLECherEffectSharedPtrConst(VectorOfNLECherEffectSharedPtrConst other) {
      // getCPtr turns a null other into handle 0. The result is owned by the new wrapper.
      this(NLEEditorJniJNI.new_VectorOfNLECherEffectSharedPtrConst__SWIG_1(getCPtr(other), other), true);
   }

   public long capacity() {
      return NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_capacity(this.swigCPtr, this);
   }

   public void reserve(long count) {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_reserve(this.swigCPtr, this, count);
   }

   public boolean isEmpty() {
      return NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_isEmpty(this.swigCPtr, this);
   }

   public void clear() {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_clear(this.swigCPtr, this);
   }

   public VectorOfNLECherEffectSharedPtrConst(int count, NLECherEffect effect) {
      // The effect is passed as its handle and the object, in the same way as doAdd.
      this(NLEEditorJniJNI.new_VectorOfNLECherEffectSharedPtrConst__SWIG_2(count, NLECherEffect.getCPtr(effect), effect), true);
   }

   private int doSize() {
      return NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_doSize(this.swigCPtr, this);
   }

   private void doAdd(NLECherEffect effect) {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_doAdd__SWIG_0(this.swigCPtr, this, NLECherEffect.getCPtr(effect), effect);
   }

   private void doAdd(int index, NLECherEffect effect) {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_doAdd__SWIG_1(this.swigCPtr, this, index, NLECherEffect.getCPtr(effect), effect);
   }

   private NLECherEffect doRemove(int index) {
      long ptr = NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_doRemove(this.swigCPtr, this, index);
      // A returned handle of 0 means null. Otherwise the new wrapper owns the handle it receives.
      return ptr == 0L ? null : new NLECherEffect(ptr, true);
   }

   private NLECherEffect doGet(int index) {
      long ptr = NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_doGet(this.swigCPtr, this, index);
      // A new NLECherEffect is built per call, so repeated gets at one index yield distinct
      // objects, and == between them is false.
      return ptr == 0L ? null : new NLECherEffect(ptr, true);
   }

   private NLECherEffect doSet(int index, NLECherEffect effect) {
      long ptr = NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_doSet(this.swigCPtr, this, index, NLECherEffect.getCPtr(effect), effect);
      return ptr == 0L ? null : new NLECherEffect(ptr, true);
   }

   private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtrConst_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
   }
}
