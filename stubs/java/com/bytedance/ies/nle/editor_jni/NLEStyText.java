// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEStyText extends NLENode {
  protected NLEStyText(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEResourceNode getFont() {
    long p = node("Font");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public long getTextColor() {
    return l("TextColor");
  }

  public static long ARGB2RGBA(long argb) {
    return ((argb << 8) | ((argb >>> 24) & 0xFF)) & 0xFFFFFFFFL;
  }
}
