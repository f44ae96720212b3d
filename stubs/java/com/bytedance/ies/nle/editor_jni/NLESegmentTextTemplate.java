// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTextTemplate extends NLESegment {
  protected NLESegmentTextTemplate(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLESegmentTextTemplate dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentTextTemplate");
    return p == 0 ? null : new NLESegmentTextTemplate(p, true);
  }

  public VectorOfNLEResourceNodeSharedPtr getFonts() {
    return new VectorOfNLEResourceNodeSharedPtr(vec("Fonts"), true);
  }

  public VectorOfNLETextTemplateClipSharedPtr getTextClips() {
    return new VectorOfNLETextTemplateClipSharedPtr(vec("TextClips"), true);
  }
}
