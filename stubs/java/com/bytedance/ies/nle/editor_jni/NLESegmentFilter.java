// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentFilter extends NLESegment {
  protected NLESegmentFilter(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLESegmentFilter() {
    this(NLEEditorJniJNI.nw("NLESegmentFilter"), true);
  }

  public static NLESegmentFilter dynamicCast(NLENode node) {
    long p = NLEEditorJniJNI.cast(getCPtr(node), "NLESegmentFilter");
    return p == 0 ? null : new NLESegmentFilter(p, true);
  }

  public NLEResourceNode getEffectSDKFilter() {
    long p = node("EffectSDKFilter");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public void setEffectSDKFilter(NLEResourceNode value) {
    set("EffectSDKFilter", value);
  }

  public float getIntensity() {
    return f("Intensity");
  }

  public void setIntensity(float value) {
    set("Intensity", value);
  }

  public String getFilterName() {
    return s("FilterName");
  }

  public void setFilterName(String value) {
    set("FilterName", value);
  }
}
