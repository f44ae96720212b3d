/*
 * Wraps a native playable segment with a cover string, a float cover scale and a linked resource
 * node. Each getter, setter and has-check forwards this level's pointer to NLEEditorJniJNI. Object
 * values come back as new owning wrappers, or as null when the native pointer is 0. A pointer and
 * an ownership flag are kept separately from the NLESegment parent, and delete clears both levels
 * in order.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentPlay extends NLESegment {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    protected NLESegmentPlay(long cPtr, boolean cMemoryOwn) {
        // The upcast pointer goes to the parent with ownership true, and this level keeps the
        // caller's flag.
        super(NLEEditorJniJNI.NLESegmentPlay_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(NLESegmentPlay obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean own) {
        swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Example: an owning wrapper with pointer p clears its flag, frees p natively, sets the
     * pointer to 0, then calls super.delete(). A second call goes straight to super.delete().
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLESegmentPlay(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static NLESegmentPlay dynamicCast(NLENode nodeIn) {
        long cPtr = NLEEditorJniJNI.NLESegmentPlay_dynamicCast(NLENode.getCPtr(nodeIn), nodeIn);
        return (cPtr == 0) ? null : new NLESegmentPlay(cPtr, true);
    }

    public static String getStaticClassName() {
        return NLEEditorJniJNI.NLESegmentPlay_getStaticClassName();
    }

    public static void registerCreateFunc() {
        NLEEditorJniJNI.NLESegmentPlay_registerCreateFunc();
    }

    public String getClassName() {
        return NLEEditorJniJNI.NLESegmentPlay_getClassName(swigCPtr, this);
    }

    public NLENode clone() {
        long cPtr = NLEEditorJniJNI.NLESegmentPlay_clone(swigCPtr, this);
        return (cPtr == 0) ? null : new NLENode(cPtr, true);
    }

    public void __key_function_() {
        NLEEditorJniJNI.NLESegmentPlay___key_function_(swigCPtr, this);
    }

    public String getCover() {
        return NLEEditorJniJNI.NLESegmentPlay_getCover(swigCPtr, this);
    }

    public void setCover(String value) {
        // The String is passed as is to the native setter. hasCover is a separate native query.
        NLEEditorJniJNI.NLESegmentPlay_setCover(swigCPtr, this, value);
    }

    public boolean hasCover() {
        return NLEEditorJniJNI.NLESegmentPlay_hasCover(swigCPtr, this);
    }

    public float getCoverScale() {
        return NLEEditorJniJNI.NLESegmentPlay_getCoverScale(swigCPtr, this);
    }

    public void setCoverScale(float value) {
        NLEEditorJniJNI.NLESegmentPlay_setCoverScale(swigCPtr, this, value);
    }

    public boolean hasCoverScale() {
        return NLEEditorJniJNI.NLESegmentPlay_hasCoverScale(swigCPtr, this);
    }

    public void setAVFile(NLEResourceNode value) {
        // A null resource is passed as pointer 0. The wrapper goes along with the pointer so it
        // stays reachable during the call.
        NLEEditorJniJNI.NLESegmentPlay_setAVFile(swigCPtr, this, NLEResourceNode.getCPtr(value), value);
    }

    public NLEResourceNode getAVFile() {
        long cPtr = NLEEditorJniJNI.NLESegmentPlay_getAVFile(swigCPtr, this);
        // Callers must check for null, since a pointer of 0 becomes null rather than an empty
        // resource.
        return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
    }

    public void collectResources(VectorOfNLEResourceNodeSharedPtr resources) {
        // The method returns nothing, so the vector passed in is the only output visible on the
        // Java side.
        NLEEditorJniJNI.NLESegmentPlay_collectResources(swigCPtr, this, VectorOfNLEResourceNodeSharedPtr.getCPtr(resources), resources);
    }

    public NLESegmentPlay() {
        this(NLEEditorJniJNI.new_NLESegmentPlay(), true);
    }

}
