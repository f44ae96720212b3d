// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEStyStickerAnim extends NLENode {
  protected NLEStyStickerAnim(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEResourceNode getInAnim() {
    long p = node("InAnim");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public NLEResourceNode getOutAnim() {
    long p = node("OutAnim");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public long getInDuration() {
    return l("InDuration");
  }

  public long getOutDuration() {
    return l("OutDuration");
  }

  public boolean getLoop() {
    return b("Loop");
  }
}
