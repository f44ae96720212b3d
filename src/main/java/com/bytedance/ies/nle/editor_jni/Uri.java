/*
 * Holds a URI split into schema, host, port, path and query string, kept in a native object. Each
 * part is reached through a paired native getter and setter taking the object's address. Parse
 * builds an owned instance from one string, and toString joins the parts back into a string on the
 * native side. The port travels as a String, not a number. Cleanup follows the usual pattern:
 * delete frees an owned object once, zeroes the address, and finalize calls delete as a fallback.
 */
package com.bytedance.ies.nle.editor_jni;

public class Uri {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected Uri(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(Uri obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * An instance created with ownership false only has its address zeroed here. The native object
   * is left for its owner.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLEEditorJniJNI.delete_Uri(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setSchema(String value) { NLEEditorJniJNI.Uri_Schema_set(this.swigCPtr, this, value); }
  
  public String getSchema() { return NLEEditorJniJNI.Uri_Schema_get(this.swigCPtr, this); }
  
  public void setHost(String value) { NLEEditorJniJNI.Uri_Host_set(this.swigCPtr, this, value); }
  
  public String getHost() { return NLEEditorJniJNI.Uri_Host_get(this.swigCPtr, this); }
  
  public void setPort(String value) {
    NLEEditorJniJNI.Uri_Port_set(this.swigCPtr, this, value); }
  
  public String getPort() { return NLEEditorJniJNI.Uri_Port_get(this.swigCPtr, this); }
  
  public void setPath(String value) {
    NLEEditorJniJNI.Uri_Path_set(this.swigCPtr, this, value); }
  
  public String getPath() { return NLEEditorJniJNI.Uri_Path_get(this.swigCPtr, this); }
  
  public void setQueryString(String value) {
    NLEEditorJniJNI.Uri_QueryString_set(this.swigCPtr, this, value); }
  
  public String getQueryString() { return NLEEditorJniJNI.Uri_QueryString_get(this.swigCPtr, this); }
  
  /**
   * The text comes from the native object, so it reflects whatever parts were last set.
   */
  public String toString() { return NLEEditorJniJNI.Uri_toString(this.swigCPtr, this); }
  
  /**
   * The returned wrapper owns the native object that the parser produced, so deleting it frees
   * that object.
   */
  public static Uri Parse(String value) {
    return new Uri(NLEEditorJniJNI.Uri_Parse(value), true);
  }
  
  public Uri() { this(NLEEditorJniJNI.new_Uri(), true); }
}
