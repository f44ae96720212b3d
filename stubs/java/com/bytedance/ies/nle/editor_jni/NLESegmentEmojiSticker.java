// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentEmojiSticker extends NLESegmentSticker {
  protected NLESegmentEmojiSticker(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public static NLESegmentEmojiSticker dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentEmojiSticker");
    return p == 0 ? null : new NLESegmentEmojiSticker(p, true);
  }

  public String getutf8Code() {
    return s("Utf8Code");
  }
}
