// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** A clip of an audio (or, as NLESegmentVideo, video) file; times in microseconds. */
public class NLESegmentAudio extends NLESegment {
  protected NLESegmentAudio(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentAudio() {
    this(NLEEditorJniJNI.nw("NLESegmentAudio"), true);
  }

  public static NLESegmentAudio dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentAudio");
    return p == 0 ? null : new NLESegmentAudio(p, true);
  }

  public NLEResourceAV getAVFile() {
    long p = node("AVFile");
    return p == 0 ? null : new NLEResourceAV(p, true);
  }

  public void setAVFile(NLEResourceAV value) {
    set("AVFile", value);
  }

  public long getTimeClipStart() {
    return l("TimeClipStart");
  }

  public void setTimeClipStart(long value) {
    set("TimeClipStart", value);
  }

  public long getTimeClipEnd() {
    return l("TimeClipEnd");
  }

  public void setTimeClipEnd(long value) {
    set("TimeClipEnd", value);
  }

  public float getSpeed() {
    return f("Speed");
  }

  public float getAbsSpeed() {
    return Math.abs(getSpeed());
  }

  /** Keeps the direction of the speed. */
  public void setAbsSpeed(float value) {
    set("Speed", getSpeed() < 0 ? -value : value);
  }

  public boolean getKeepTone() {
    return b("KeepTone");
  }

  public void setKeepTone(boolean value) {
    set("KeepTone", value);
  }

  public boolean getRewind() {
    return b("Rewind");
  }

  public void setRewind(boolean value) {
    set("Rewind", value);
  }

  public float getVolume() {
    return f("Volume");
  }

  public void setVolume(float value) {
    set("Volume", value);
  }

  public long getFadeInLength() {
    return l("FadeInLength");
  }

  public long getFadeOutLength() {
    return l("FadeOutLength");
  }

  /** The voice changer as the engine's effect JSON; "" without one. */
  public String changerToEffectJson() {
    return s("ChangerEffect");
  }
}
