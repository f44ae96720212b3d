// Stand-in for the native NLE editing model and its JNI glue (libNLEEditorJni), which can't be had.
package com.bytedance.ies.nle.editor_jni;

/**
 * Owns a model. commit() applies the edits made so far and tells the consumers; done() makes the
 * model as it is an undo point. undo()/redo() move between undo points and write them back into
 * the same model objects. store()/restore() turn the model into a string (JSON) and back.
 */
public class NLEEditor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected NLEEditor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public NLEEditor() {
    this(NLEEditorJniJNI.newEditor(), true);
  }

  protected static long getCPtr(NLEEditor obj) {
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

  public NLEModel getModel() {
    return new NLEModel(NLEEditorJniJNI.model(swigCPtr), true);
  }

  public void commit() {
    NLEEditorJniJNI.commit(swigCPtr);
  }

  public void done() {
    NLEEditorJniJNI.done(swigCPtr);
  }

  public boolean canUndo() {
    return NLEEditorJniJNI.canUndo(swigCPtr);
  }

  public boolean canRedo() {
    return NLEEditorJniJNI.canRedo(swigCPtr);
  }

  public boolean undo() {
    return NLEEditorJniJNI.undo(swigCPtr);
  }

  public boolean redo() {
    return NLEEditorJniJNI.redo(swigCPtr);
  }

  public String store() {
    return NLEEditorJniJNI.store(swigCPtr);
  }

  public NLEError restore(String data) {
    return NLEError.values()[NLEEditorJniJNI.restore(swigCPtr, data)];
  }

  public void addConsumer(SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_cut__model__NLEModel_const_t_const_R_cut__model__NLEErrorF_t consumer) {
    NLEEditorJniJNI.addConsumer(swigCPtr, SWIGTYPE_p_std__functionT_void_fstd__shared_ptrT_cut__model__NLEModel_const_t_const_R_cut__model__NLEErrorF_t.getCPtr(consumer));
  }
}
