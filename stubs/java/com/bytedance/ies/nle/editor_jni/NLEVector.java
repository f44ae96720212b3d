// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

/** Base of the vector proxies: a handle to a list in the glue's store. Node elements come back as new wrappers. */
public abstract class NLEVector<T> extends AbstractList<T> implements RandomAccess {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NLEVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NLEVector<?> obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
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

  /** The element for a stored value. */
  abstract T wrap(Object stored);

  /** The value stored for an element. */
  Object unwrap(T element) {
    return NLEEditorJniJNI.obj(NLENode.getCPtr((NLENode) element));
  }

  private List<Object> items() {
    return NLEEditorJniJNI.list(swigCPtr);
  }

  public T get(int index) {
    return wrap(items().get(index));
  }

  public T set(int index, T element) {
    return wrap(items().set(index, unwrap(element)));
  }

  public void add(int index, T element) {
    modCount++;
    items().add(index, unwrap(element));
  }

  public T remove(int index) {
    modCount++;
    return wrap(items().remove(index));
  }

  public int size() {
    return items().size();
  }
}
