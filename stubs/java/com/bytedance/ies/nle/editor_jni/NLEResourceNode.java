// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/** A resource: a file, an effect package, a font ...; duration in microseconds. */
public class NLEResourceNode extends NLENode {
  protected NLEResourceNode(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEResourceNode() {
    this(NLEEditorJniJNI.nw("NLEResourceNode"), true);
  }

  public String getResourceFile() {
    return s("ResourceFile");
  }

  public void setResourceFile(String value) {
    set("ResourceFile", value);
  }

  public NLEResType getResourceType() {
    return NLEResType.values()[i("ResourceType")];
  }

  public void setResourceType(NLEResType value) {
    set("ResourceType", value.swigValue());
  }

  public String getResourceName() {
    return s("ResourceName");
  }

  public void setResourceName(String value) {
    set("ResourceName", value);
  }

  public NLEResTag getResourceTag() {
    return NLEResTag.values()[i("ResourceTag")];
  }

  public String getResourceId() {
    return s("ResourceId");
  }

  public long getDuration() {
    return l("Duration");
  }

  public void setDuration(long value) {
    set("Duration", value);
  }
}
