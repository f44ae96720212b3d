// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** Base of the segments a slot, filter, mask or animation holds. */
public class NLESegment extends NLENode {
  protected NLESegment(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  /** Microseconds: for audio and video (clip end - clip start) / |speed|. */
  public long getDuration() {
    return NLEEditorJniJNI.segmentDuration(ptr());
  }

  /** The resource the segment is about (file, effect, image ...), or null. */
  public NLEResourceNode getResource() {
    long p = NLEEditorJniJNI.resource(ptr());
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  /** The type of the segment's resource. */
  public NLEResType getType() {
    return NLEResType.swigToEnum(NLEEditorJniJNI.type(ptr()));
  }
}
