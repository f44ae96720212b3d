/*
 * Exposes a native vector of NLECherEffect elements as a java.util.List<NLECherEffect>, keeping a
 * handle to the vector and a flag saying whether this wrapper frees it. Elements go in as a pair:
 * the effect's handle from NLECherEffect.getCPtr plus the effect object itself. Elements come out
 * as handles, which doGet, doSet and doRemove turn into fresh owning NLECherEffect wrappers, or
 * null for a 0 handle. Structural changes bump modCount, and delete or finalize releases the
 * vector once.
 */
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.RandomAccess;

public class VectorOfNLECherEffectSharedPtr extends AbstractList<NLECherEffect> implements RandomAccess {
   /**
    * Native vector handle. It is 0 after delete, and getCPtr reports 0 for a null wrapper.
    */
   private transient long swigCPtr;
   /**
    * Controls whether delete frees the native vector. Every public constructor passes true.
    */
   protected transient boolean swigCMemOwn;

   protected VectorOfNLECherEffectSharedPtr(long cPtr, boolean cMemOwn) {
      this.swigCMemOwn = cMemOwn;
      this.swigCPtr = cPtr;
   }

   protected static long getCPtr(VectorOfNLECherEffectSharedPtr vector) {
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
    * Ownership is dropped before the native free and the handle zeroed after it, so a repeated
    * call skips both.
    */
   public synchronized void delete() {
      if (this.swigCPtr != 0L) {
         if (this.swigCMemOwn) {
            this.swigCMemOwn = false;
            NLEEditorJniJNI.delete_VectorOfNLECherEffectSharedPtr(this.swigCPtr);
         }

         this.swigCPtr = 0L;
      }

   }

   public VectorOfNLECherEffectSharedPtr(NLECherEffect[] effects) {
      this();
      // Reserves effects.length slots, then appends each effect in array order.
      this.reserve((long)effects.length);
      NLECherEffect[] array = effects;
      int length = effects.length;

      for(int index = 0; index < length; ++index) {
         NLECherEffect effect = array[index];
         this.add(effect);
      }

   }

   /**
    * The Iterable's size is unknown, so no reserve is made and effects are appended one by one.
    */
   public VectorOfNLECherEffectSharedPtr(Iterable<NLECherEffect> effects) {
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
      return this.doSet(index, effect);
   }

   public boolean add(NLECherEffect effect) {
      // A structural change, so modCount increases and iterators over this list fail fast
      // afterwards.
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
    * Called by AbstractList for subList(from, to).clear(), so the range is dropped in one native
    * call.
    */
   protected void removeRange(int fromIndex, int toIndex) {
      this.modCount++;
      this.doRemoveRange(fromIndex, toIndex);
   }

   public int size() {
      return this.doSize();
   }

   public VectorOfNLECherEffectSharedPtr() {
      this(NLEEditorJniJNI.new_VectorOfNLECherEffectSharedPtr__SWIG_0(), true);
   }

   public VectorOfNLECherEffectSharedPtr(VectorOfNLECherEffectSharedPtr other) {
      // A null other gives handle 0 via getCPtr. The copied vector belongs to the new wrapper.
      this(NLEEditorJniJNI.new_VectorOfNLECherEffectSharedPtr__SWIG_1(getCPtr(other), other), true);
   }

   public long capacity() {
      return NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_capacity(this.swigCPtr, this);
   }

   public void reserve(long count) {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_reserve(this.swigCPtr, this, count);
   }

   public boolean isEmpty() {
      return NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_isEmpty(this.swigCPtr, this);
   }

   public void clear() {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_clear(this.swigCPtr, this);
   }

   public VectorOfNLECherEffectSharedPtr(int count, NLECherEffect effect) {
      // The effect to repeat is passed as its handle plus the object, in the same way as doAdd.
      this(NLEEditorJniJNI.new_VectorOfNLECherEffectSharedPtr__SWIG_2(count, NLECherEffect.getCPtr(effect), effect), true);
   }

   private int doSize() {
      return NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_doSize(this.swigCPtr, this);
   }

   private void doAdd(NLECherEffect effect) {
      // Only the effect's handle and the object are sent, and the element is stored on the native
      // side.
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_doAdd__SWIG_0(this.swigCPtr, this, NLECherEffect.getCPtr(effect), effect);
   }

   private void doAdd(int index, NLECherEffect effect) {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_doAdd__SWIG_1(this.swigCPtr, this, index, NLECherEffect.getCPtr(effect), effect);
   }

   private NLECherEffect doRemove(int index) {
      long ptr = NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_doRemove(this.swigCPtr, this, index);
      // A handle of 0 becomes null. Any other handle gets a new wrapper that owns it, so each call
      // returns a distinct Java object.
      return ptr == 0L ? null : new NLECherEffect(ptr, true);
   }

   private NLECherEffect doGet(int index) {
      long ptr = NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_doGet(this.swigCPtr, this, index);
      // Each get builds a new NLECherEffect around the returned handle, so two gets at the same
      // index give two wrapper objects, and == between them is false.
      return ptr == 0L ? null : new NLECherEffect(ptr, true);
   }

   private NLECherEffect doSet(int index, NLECherEffect effect) {
      long ptr = NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_doSet(this.swigCPtr, this, index, NLECherEffect.getCPtr(effect), effect);
      // The returned handle, which List.set expects to be the replaced element, is wrapped the
      // same way as in doGet.
      return ptr == 0L ? null : new NLECherEffect(ptr, true);
   }

   private void doRemoveRange(int fromIndex, int toIndex) {
      NLEEditorJniJNI.VectorOfNLECherEffectSharedPtr_doRemoveRange(this.swigCPtr, this, fromIndex, toIndex);
   }
}
