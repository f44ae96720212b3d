// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class NLEMVExternalAlgorithmResult extends NLENode {
  protected NLEMVExternalAlgorithmResult(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEResourceNode getPhoto() {
    long p = node("Photo");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public String getAlgorithmType() {
    return s("AlgorithmType");
  }

  public NLEResourceNode getMask() {
    long p = node("Mask");
    return p == 0 ? null : new NLEResourceNode(p, true);
  }

  public int getResultInType() {
    return i("ResultInType");
  }
}
