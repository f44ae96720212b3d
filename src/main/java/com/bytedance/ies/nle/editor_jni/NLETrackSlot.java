/*
 * Java handle for a native track-slot node: each method passes this object's swigCPtr to a
 * matching NLEEditorJniJNI call. Arguments go across as native pointers taken with their own
 * type's getCPtr. Each single-object getter wraps the returned pointer in a new owning Java
 * object, or returns null when the pointer is 0. Besides a main segment, a pin algorithm file and
 * an end transition, the slot holds several add/remove/clear/get collections. Native lifetime ends
 * through delete, called directly or from finalize, which frees this level before handing over to
 * the base class.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLETrackSlot extends NLETimeSpaceNode {
  /**
   * Native address of the derived object; it is 0 after delete and is passed unchanged to every
   * forwarding call.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper must free the derived native object; it is cleared before the free so the
   * free happens at most once.
   */
  private transient boolean swigCMemOwnDerived;

  protected NLETrackSlot(long cPtr, boolean cMemoryOwn) {
    // The base class receives the upcast pointer with ownership always true, whatever cMemoryOwn
    // says; only the derived flag follows the caller's choice.
    super(NLEEditorJniJNI.NLETrackSlot_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NLETrackSlot obj) {
    // A null slot maps to 0, so passing null to addKeyFrame or removeKeyFrame sends a 0 pointer to
    // the native side.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    // Sets both levels so derived and base ownership stay in step.
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    // Runs delete at collection time; after an explicit delete swigCPtr is already 0, so the
    // native free is skipped.
    delete();
  }

  public synchronized void delete() {
    // Synchronized, and zeroing swigCPtr makes a second call skip the native free; super.delete is
    // still reached on every call.
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLEEditorJniJNI.delete_NLETrackSlot(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public static NLETrackSlot dynamicCast(NLENode node) {
    long cPtr = NLEEditorJniJNI.NLETrackSlot_dynamicCast(NLENode.getCPtr(node), node);
    // Returns null when the native cast yields 0, otherwise a new wrapper that owns its handle.
    return (cPtr == 0) ? null : new NLETrackSlot(cPtr, true);
  }

  public static String getStaticClassName() {
    return NLEEditorJniJNI.NLETrackSlot_getStaticClassName();
  }

  public static void registerCreateFunc() {
    NLEEditorJniJNI.NLETrackSlot_registerCreateFunc();
  }

  public String getClassName() {
    return NLEEditorJniJNI.NLETrackSlot_getClassName(swigCPtr, this);
  }

  public NLENode clone() {
    long cPtr = NLEEditorJniJNI.NLETrackSlot_clone(swigCPtr, this);
    // The copy comes back as a plain NLENode wrapper; pass it to dynamicCast to reach the
    // track-slot methods.
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public void __key_function_() {
    NLEEditorJniJNI.NLETrackSlot___key_function_(swigCPtr, this);
  }

  public void setMainSegment(NLESegment mseg) {
    NLEEditorJniJNI.NLETrackSlot_setMainSegment(swigCPtr, this, NLESegment.getCPtr(mseg), mseg);
  }

  public NLESegment getMainSegment() {
    long cPtr = NLEEditorJniJNI.NLETrackSlot_getMainSegment(swigCPtr, this);
    // Each call builds a new owning wrapper, so two calls give two distinct Java objects and ==
    // between them is false.
    return (cPtr == 0) ? null : new NLESegment(cPtr, true);
  }

  public void setPinAlgorithmFile(NLEResourceNode source) {
    NLEEditorJniJNI.NLETrackSlot_setPinAlgorithmFile(swigCPtr, this, NLEResourceNode.getCPtr(source), source);
  }

  public NLEResourceNode getPinAlgorithmFile() {
    long cPtr = NLEEditorJniJNI.NLETrackSlot_getPinAlgorithmFile(swigCPtr, this);
    return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
  }

  public void setEndTransition(NLESegmentTransition transition) {
    NLEEditorJniJNI.NLETrackSlot_setEndTransition(swigCPtr, this, NLESegmentTransition.getCPtr(transition), transition);
  }

  public NLESegmentTransition getEndTransition() {
    long cPtr = NLEEditorJniJNI.NLETrackSlot_getEndTransition(swigCPtr, this);
    return (cPtr == 0) ? null : new NLESegmentTransition(cPtr, true);
  }

  public void addVideoAnim(NLEVideoAnimation anim) {
    NLEEditorJniJNI.NLETrackSlot_addVideoAnim(swigCPtr, this, NLEVideoAnimation.getCPtr(anim), anim);
  }

  public boolean removeVideoAnim(NLEVideoAnimation anim) {
    return NLEEditorJniJNI.NLETrackSlot_removeVideoAnim(swigCPtr, this, NLEVideoAnimation.getCPtr(anim), anim);
  }

  public void clearVideoAnim() {
    NLEEditorJniJNI.NLETrackSlot_clearVideoAnim(swigCPtr, this);
  }

  public VectorOfNLEVideoAnimationSharedPtr getVideoAnims() {
    // Unlike the single-object getters there is no 0 check here: the vector wrapper is always
    // built and owns what the native call returned.
    return new VectorOfNLEVideoAnimationSharedPtr(NLEEditorJniJNI.NLETrackSlot_getVideoAnims(swigCPtr, this), true);
  }

  public void addFilter(NLEFilter filter) {
    NLEEditorJniJNI.NLETrackSlot_addFilter(swigCPtr, this, NLEFilter.getCPtr(filter), filter);
  }

  public boolean removeFilter(NLEFilter filter) {
    return NLEEditorJniJNI.NLETrackSlot_removeFilter(swigCPtr, this, NLEFilter.getCPtr(filter), filter);
  }

  public void clearFilter() {
    NLEEditorJniJNI.NLETrackSlot_clearFilter(swigCPtr, this);
  }

  public VectorOfNLEFilterSharedPtr getFilters() {
    return new VectorOfNLEFilterSharedPtr(NLEEditorJniJNI.NLETrackSlot_getFilters(swigCPtr, this), true);
  }

  public void addMask(NLEMask mask) {
    NLEEditorJniJNI.NLETrackSlot_addMask(swigCPtr, this, NLEMask.getCPtr(mask), mask);
  }

  public boolean removeMask(NLEMask mask) {
    return NLEEditorJniJNI.NLETrackSlot_removeMask(swigCPtr, this, NLEMask.getCPtr(mask), mask);
  }

  public void clearMask() {
    NLEEditorJniJNI.NLETrackSlot_clearMask(swigCPtr, this);
  }

  public VectorOfNLEMaskSharedPtr getMasks() {
    return new VectorOfNLEMaskSharedPtr(NLEEditorJniJNI.NLETrackSlot_getMasks(swigCPtr, this), true);
  }

  public void addChromaChannel(NLEChromaChannel chroma) {
    NLEEditorJniJNI.NLETrackSlot_addChromaChannel(swigCPtr, this, NLEChromaChannel.getCPtr(chroma), chroma);
  }

  public boolean removeChromaChannel(NLEChromaChannel chroma) {
    return NLEEditorJniJNI.NLETrackSlot_removeChromaChannel(swigCPtr, this, NLEChromaChannel.getCPtr(chroma), chroma);
  }

  public void clearChromaChannel() {
    NLEEditorJniJNI.NLETrackSlot_clearChromaChannel(swigCPtr, this);
  }

  public VectorOfNLEChromaChannelSharedPtr getChromaChannels() {
    return new VectorOfNLEChromaChannelSharedPtr(NLEEditorJniJNI.NLETrackSlot_getChromaChannels(swigCPtr, this), true);
  }

  public void addKeyFrame(NLETrackSlot keyFrame) {
    // Key frames are themselves NLETrackSlot objects, converted with this class's own getCPtr.
    NLEEditorJniJNI.NLETrackSlot_addKeyFrame(swigCPtr, this, NLETrackSlot.getCPtr(keyFrame), keyFrame);
  }

  public boolean removeKeyFrame(NLETrackSlot keyFrame) {
    return NLEEditorJniJNI.NLETrackSlot_removeKeyFrame(swigCPtr, this, NLETrackSlot.getCPtr(keyFrame), keyFrame);
  }

  public void clearKeyFrame() {
    NLEEditorJniJNI.NLETrackSlot_clearKeyFrame(swigCPtr, this);
  }

  public VectorOfNLETrackSlotSharedPtr getKeyFrames() {
    return new VectorOfNLETrackSlotSharedPtr(NLEEditorJniJNI.NLETrackSlot_getKeyFrames(swigCPtr, this), true);
  }

  public void addNoiceReduction(NLENoiseReduction noiceReduction) {
    NLEEditorJniJNI.NLETrackSlot_addNoiceReduction(swigCPtr, this, NLENoiseReduction.getCPtr(noiceReduction), noiceReduction);
  }

  public boolean removeNoiceReduction(NLENoiseReduction noiceReduction) {
    return NLEEditorJniJNI.NLETrackSlot_removeNoiceReduction(swigCPtr, this, NLENoiseReduction.getCPtr(noiceReduction), noiceReduction);
  }

  public void clearNoiceReduction() {
    NLEEditorJniJNI.NLETrackSlot_clearNoiceReduction(swigCPtr, this);
  }

  public VectorOfNLENoiseReductionSharedPtr getNoiceReductions() {
    // Same pattern as the other list getters: the vector wrapper is always built and given
    // ownership.
    return new VectorOfNLENoiseReductionSharedPtr(NLEEditorJniJNI.NLETrackSlot_getNoiceReductions(swigCPtr, this), true);
  }

  public NLEFilter getFilterByName(String name) {
    long cPtr = NLEEditorJniJNI.NLETrackSlot_getFilterByName(swigCPtr, this, name);
    // Null when the native lookup returns 0.
    return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }

  public NLEFilter removeFilterByName(String name) {
    long cPtr = NLEEditorJniJNI.NLETrackSlot_removeFilterByName(swigCPtr, this, name);
    // Gives back the removed filter as a new owning wrapper, or null when the native call returns
    // 0.
    return (cPtr == 0) ? null : new NLEFilter(cPtr, true);
  }

  public NLETrackSlot() {
    // Allocates a fresh native slot and owns it, so delete or finalize frees it.
    this(NLEEditorJniJNI.new_NLETrackSlot(), true);
  }

}
