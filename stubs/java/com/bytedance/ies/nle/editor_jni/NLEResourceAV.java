// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** An audio, video or image file; its size in pixels. */
public class NLEResourceAV extends NLEResourceNode {
  protected NLEResourceAV(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEResourceAV() {
    this(NLEEditorJniJNI.nw("NLEResourceAV"), true);
  }

  public int getWidth() {
    return i("Width");
  }

  public void setWidth(int value) {
    set("Width", value);
  }

  public int getHeight() {
    return i("Height");
  }

  public void setHeight(int value) {
    set("Height", value);
  }
}
