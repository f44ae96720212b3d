// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** What fills the canvas behind a main-track clip. */
public class NLEStyCanvas extends NLENode {
  protected NLEStyCanvas(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEStyCanvas() {
    this(NLEEditorJniJNI.nw("NLEStyCanvas"), true);
  }

  public NLECanvasType getType() {
    return NLECanvasType.values()[i("Type")];
  }

  public void setType(NLECanvasType value) {
    set("Type", value.swigValue());
  }

  public int getColor() {
    return i("Color");
  }

  public void setColor(int value) {
    set("Color", value);
  }

  public NLEResourceNode getImage() {
    long p = node("Image");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public float getBlurRadius() {
    return f("BlurRadius");
  }
}
