// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/**
 * Base of the model proxies. Two wrappers are equal when they hold the same native object; the id
 * changes whenever the node or anything under it changes, the name never does.
 */
public class NLENode {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NLENode(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NLENode obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.del(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public String getClassName() {
    return NLEEditorJniJNI.cls(swigCPtr);
  }

  public String getName() {
    return NLEEditorJniJNI.name(swigCPtr);
  }

  public long getId() {
    return NLEEditorJniJNI.id(swigCPtr);
  }

  public String getStringId() {
    return Long.toString(getId());
  }

  /** An extra that was never set reads as "". */
  public String getExtra(String key) {
    return NLEEditorJniJNI.extra(swigCPtr, key);
  }

  public void setExtra(String key, String value) {
    set("x:" + key, value);
  }

  public boolean hasExtra(String key) {
    return has("x:" + key);
  }

  /** Transient extras stay on this object only: they are not stored, copied into undo points or part of the id. */
  public String getTransientExtra(String key) {
    return NLEEditorJniJNI.transientExtra(swigCPtr, key);
  }

  public void setTransientExtra(String key, String value) {
    NLEEditorJniJNI.setTransientExtra(swigCPtr, key, value);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof NLENode && NLEEditorJniJNI.same(swigCPtr, ((NLENode) o).swigCPtr);
  }

  @Override
  public int hashCode() {
    return NLEEditorJniJNI.identity(swigCPtr);
  }

  // Property access for the proxies in this package.

  long ptr() {
    return swigCPtr;
  }

  long l(String key) {
    return NLEEditorJniJNI.l(swigCPtr, key);
  }

  int i(String key) {
    return NLEEditorJniJNI.i(swigCPtr, key);
  }

  float f(String key) {
    return NLEEditorJniJNI.f(swigCPtr, key);
  }

  boolean b(String key) {
    return NLEEditorJniJNI.b(swigCPtr, key);
  }

  String s(String key) {
    return NLEEditorJniJNI.s(swigCPtr, key);
  }

  boolean has(String key) {
    return NLEEditorJniJNI.has(swigCPtr, key);
  }

  long node(String key) {
    return NLEEditorJniJNI.node(swigCPtr, key);
  }

  long vec(String key) {
    return NLEEditorJniJNI.vec(swigCPtr, key);
  }

  void set(String key, Object value) {
    NLEEditorJniJNI.set(swigCPtr, key, value instanceof NLENode ? NLEEditorJniJNI.obj(getCPtr((NLENode) value)) : value);
  }
}
