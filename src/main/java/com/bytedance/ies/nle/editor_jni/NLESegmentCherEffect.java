/*
 * Wraps a native effect segment so Java code can read and write its matrix strings and duration
 * numbers. Each instance holds a raw pointer into native memory and a flag saying whether it must
 * free that memory. Every accessor passes the pointer and the wrapper to a static method in
 * NLEEditorJniJNI. The parent NLESegment keeps its own upcast pointer to the same object, so
 * delete releases this level first and then the parent's.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentCherEffect extends NLESegment {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    /**
     * The parent always gets the upcast pointer with ownership true, while this level keeps the
     * caller's choice. With a pointer of 0, delete frees nothing at this level.
     */
    protected NLESegmentCherEffect(long cPtr, boolean cMemoryOwn) {
        super(NLEEditorJniJNI.NLESegmentCherEffect_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(NLESegmentCherEffect obj) {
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
     * The flag is cleared before the native delete, so a second call from the finalizer or another
     * thread cannot free the memory twice. The pointer is zeroed whether or not it was owned, and
     * super.delete() runs every time so the parent can release its handle.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLESegmentCherEffect(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static NLESegmentCherEffect dynamicCast(NLENode nodeIn) {
        // A result of 0 means the node is not of this type, so the caller gets null instead of a
        // wrapper. A non-null result owns its handle.
        long cPtr = NLEEditorJniJNI.NLESegmentCherEffect_dynamicCast(NLENode.getCPtr(nodeIn), nodeIn);
        return (cPtr == 0) ? null : new NLESegmentCherEffect(cPtr, true);
    }

    public static String getStaticClassName() {
        return NLEEditorJniJNI.NLESegmentCherEffect_getStaticClassName();
    }

    public static void registerCreateFunc() {
        NLEEditorJniJNI.NLESegmentCherEffect_registerCreateFunc();
    }

    public String getClassName() {
        return NLEEditorJniJNI.NLESegmentCherEffect_getClassName(swigCPtr, this);
    }

    public NLENode clone() {
        // The copy is wrapped as a plain NLENode, so callers need dynamicCast to get this type
        // back.
        long cPtr = NLEEditorJniJNI.NLESegmentCherEffect_clone(swigCPtr, this);
        return (cPtr == 0) ? null : new NLENode(cPtr, true);
    }

    public void __key_function_() {
        NLEEditorJniJNI.NLESegmentCherEffect___key_function_(swigCPtr, this);
    }

    public VectorOfString getCherMatrix() {
        // Each call builds a new VectorOfString that owns the returned pointer.
        return new VectorOfString(NLEEditorJniJNI.NLESegmentCherEffect_getCherMatrix(swigCPtr, this), true);
    }

    public void setCherMatrix(VectorOfString value) {
        NLEEditorJniJNI.NLESegmentCherEffect_setCherMatrix(swigCPtr, this, VectorOfString.getCPtr(value), value);
    }

    public boolean hasCherMatrix() {
        return NLEEditorJniJNI.NLESegmentCherEffect_hasCherMatrix(swigCPtr, this);
    }

    public VectorOfDouble getCherDuration() {
        return new VectorOfDouble(NLEEditorJniJNI.NLESegmentCherEffect_getCherDuration(swigCPtr, this), true);
    }

    public void setCherDuration(VectorOfDouble value) {
        NLEEditorJniJNI.NLESegmentCherEffect_setCherDuration(swigCPtr, this, VectorOfDouble.getCPtr(value), value);
    }

    public boolean hasCherDuration() {
        return NLEEditorJniJNI.NLESegmentCherEffect_hasCherDuration(swigCPtr, this);
    }

    public NLEResType getType() {
        // swigToEnum maps the native int to its NLEResType constant.
        return NLEResType.swigToEnum(NLEEditorJniJNI.NLESegmentCherEffect_getType(swigCPtr, this));
    }

    public NLESegmentCherEffect() {
        this(NLEEditorJniJNI.new_NLESegmentCherEffect(), true);
    }

}
