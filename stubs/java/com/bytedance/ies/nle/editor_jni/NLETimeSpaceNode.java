// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/**
 * A node placed in time (microseconds) and on the canvas. A slot over an audio or video segment
 * lasts as long as the segment plays; other nodes keep their own duration. Moving the start keeps
 * the duration, setting the end sets it.
 */
public class NLETimeSpaceNode extends NLENode {
  protected NLETimeSpaceNode(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public long getStartTime() {
    return l("StartTime");
  }

  public void setStartTime(long value) {
    set("StartTime", value);
  }

  public boolean hasStartTime() {
    return has("StartTime");
  }

  public long getDuration() {
    return NLEEditorJniJNI.duration(ptr());
  }

  public long getEndTime() {
    return getStartTime() + getDuration();
  }

  public void setEndTime(long value) {
    NLEEditorJniJNI.setEnd(ptr(), value);
  }

  public boolean hasEndTime() {
    return has("Duration") || getDuration() != 0;
  }

  public long getMeasuredEndTime() {
    return getStartTime() + getDuration();
  }

  public int getLayer() {
    return i("Layer");
  }

  public void setLayer(int value) {
    set("Layer", value);
  }

  public float getScale() {
    return f("Scale");
  }

  public void setScale(float value) {
    set("Scale", value);
  }

  public float getRotation() {
    return f("Rotation");
  }

  public void setRotation(float value) {
    set("Rotation", value);
  }

  public float getTransformX() {
    return f("TransformX");
  }

  public void setTransformX(float value) {
    set("TransformX", value);
  }

  public float getTransformY() {
    return f("TransformY");
  }

  public void setTransformY(float value) {
    set("TransformY", value);
  }

  public int getTransformZ() {
    return i("TransformZ");
  }

  public boolean getMirror_X() {
    return b("Mirror_X");
  }

  public void setMirror_X(boolean value) {
    set("Mirror_X", value);
  }

  public boolean hasMirror_X() {
    return has("Mirror_X");
  }

  public boolean getMirror_Y() {
    return b("Mirror_Y");
  }

  public void setMirror_Y(boolean value) {
    set("Mirror_Y", value);
  }

  public boolean hasMirror_Y() {
    return has("Mirror_Y");
  }
}
