// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** A track: its slots in order. The main track keeps its slots end to end (see timeSort). */
public class NLETrack extends NLETimeSpaceNode {
  protected NLETrack(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLETrack() {
    this(NLEEditorJniJNI.nw("NLETrack"), true);
  }

  public static NLETrack dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLETrack");
    return p == 0 ? null : new NLETrack(p, true);
  }

  public boolean getMainTrack() {
    return b("MainTrack");
  }

  public void setMainTrack(boolean value) {
    set("MainTrack", value);
  }

  public NLETrackType getExtraTrackType() {
    return NLETrackType.values()[i("ExtraTrackType")];
  }

  public void setExtraTrackType(NLETrackType value) {
    set("ExtraTrackType", value.swigValue());
  }

  public boolean getEnable() {
    return b("Enable");
  }

  public float getVolume() {
    return f("Volume");
  }

  /** Derived from what the slots hold; a track with no slot has its extra track type. */
  public NLETrackType getTrackType() {
    return NLETrackType.values()[NLEEditorJniJNI.trackType(ptr())];
  }

  public VectorOfNLETrackSlotSharedPtr getSlots() {
    return new VectorOfNLETrackSlotSharedPtr(NLEEditorJniJNI.slots(ptr(), false), true);
  }

  public VectorOfNLETrackSlotSharedPtr getSortedSlots() {
    return new VectorOfNLETrackSlotSharedPtr(NLEEditorJniJNI.slots(ptr(), true), true);
  }

  public void addSlot(NLETrackSlot slot) {
    NLEEditorJniJNI.addSlot(ptr(), getCPtr(slot), -1);
  }

  public void addSlotAtIndex(NLETrackSlot slot, int index) {
    NLEEditorJniJNI.addSlot(ptr(), getCPtr(slot), index);
  }

  public boolean removeSlot(NLETrackSlot slot) {
    return NLEEditorJniJNI.removeSlot(ptr(), getCPtr(slot));
  }

  /** -1 when the slot is not on this track. */
  public int getSlotIndex(NLETrackSlot slot) {
    return NLEEditorJniJNI.slotIndex(ptr(), getCPtr(slot));
  }

  /** null when the index is out of range. */
  public NLETrackSlot getSlotByIndex(int index) {
    long p = NLEEditorJniJNI.slotAt(ptr(), index);
    return p == 0 ? null : new NLETrackSlot(p, true);
  }

  /** Lays the main track out again; orders the slots of any other track by start time. */
  public void timeSort() {
    NLEEditorJniJNI.timeSort(ptr());
  }

  /** Splits the slot under the given time there and returns the new second part, or null. */
  public NLETrackSlot split(long time) {
    long p = NLEEditorJniJNI.split(ptr(), 0, time);
    return p == 0 ? null : new NLETrackSlot(p, true);
  }

  /** Splits slot at the given time: (the slot, now ending there; the new slot after it), or null. */
  public kotlin.Pair<NLETrackSlot, NLETrackSlot> splitInSpecificSlot(long time, NLETrackSlot slot) {
    long p = NLEEditorJniJNI.split(ptr(), getCPtr(slot), time);
    return p == 0 ? null : new kotlin.Pair<>(slot, new NLETrackSlot(p, true));
  }
}
