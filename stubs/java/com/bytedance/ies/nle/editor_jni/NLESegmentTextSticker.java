// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentTextSticker extends NLESegmentSticker {
  protected NLESegmentTextSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentTextSticker() {
    this(NLEEditorJniJNI.nw("NLESegmentTextSticker"), true);
  }

  public static NLESegmentTextSticker dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentTextSticker");
    return p == 0 ? null : new NLESegmentTextSticker(p, true);
  }

  public String getContent() {
    return s("Content");
  }

  public void setContent(String value) {
    set("Content", value);
  }

  public NLEStyText getStyle() {
    long p = node("Style");
    return p == 0 ? null : new NLEStyText(p, true);
  }

  /** The sticker as the engine's effect JSON. */
  public String toEffectJson() {
    return NLEEditorJniJNI.json(NLEEditorJniJNI.obj(ptr())).toString();
  }
}
