// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

public class VectorOfString extends NLEVector<String> {
  protected VectorOfString(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  String wrap(Object stored) {
    return (String) stored;
  }

  Object unwrap(String element) {
    return element;
  }
}
