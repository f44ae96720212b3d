/*
 * Wraps a native composer filter, which sits below NLESegmentFilter in the wrapper chain. It
 * manages a list of string/float pairs through add, remove, clear and get calls, plus a separate
 * list of tag strings. Every call passes this level's pointer and the wrapper to NLEEditorJniJNI.
 * Each level keeps its own pointer and ownership flag, and delete tears them down from this class
 * toward the base.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentComposerFilter extends NLESegmentFilter {
    /**
     * Pointer to the native object as this type. It is 0 after delete, and getCPtr also returns 0
     * for a null wrapper.
     */
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    protected NLESegmentComposerFilter(long cPtr, boolean cMemoryOwn) {
        super(NLEEditorJniJNI.NLESegmentComposerFilter_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(NLESegmentComposerFilter obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * The new ownership is passed to every parent level, so each level follows the same rule when
     * delete runs.
     */
    protected void swigSetCMemOwn(boolean own) {
        swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                // The flag is cleared before the native free, so repeated delete calls skip this
                // step.
                NLEEditorJniJNI.delete_NLESegmentComposerFilter(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static NLESegmentComposerFilter dynamicCast(NLENode nodeIn) {
        long cPtr = NLEEditorJniJNI.NLESegmentComposerFilter_dynamicCast(NLENode.getCPtr(nodeIn), nodeIn);
        return (cPtr == 0) ? null : new NLESegmentComposerFilter(cPtr, true);
    }

    public static String getStaticClassName() {
        return NLEEditorJniJNI.NLESegmentComposerFilter_getStaticClassName();
    }

    public static void registerCreateFunc() {
        NLEEditorJniJNI.NLESegmentComposerFilter_registerCreateFunc();
    }

    public String getClassName() {
        return NLEEditorJniJNI.NLESegmentComposerFilter_getClassName(swigCPtr, this);
    }

    public NLENode clone() {
        long cPtr = NLEEditorJniJNI.NLESegmentComposerFilter_clone(swigCPtr, this);
        return (cPtr == 0) ? null : new NLENode(cPtr, true);
    }

    public void __key_function_() {
        NLEEditorJniJNI.NLESegmentComposerFilter___key_function_(swigCPtr, this);
    }

    public void addEffectNodeKeyValuePair(NLEStringFloatPair value) {
        // The wrapper is passed along with its pointer so it stays reachable during the native
        // call. A null pair reaches native code as pointer 0.
        NLEEditorJniJNI.NLESegmentComposerFilter_addEffectNodeKeyValuePair(swigCPtr, this, NLEStringFloatPair.getCPtr(value), value);
    }

    public boolean removeEffectNodeKeyValuePair(NLEStringFloatPair value) {
        // The boolean comes straight from the native remove.
        return NLEEditorJniJNI.NLESegmentComposerFilter_removeEffectNodeKeyValuePair(swigCPtr, this, NLEStringFloatPair.getCPtr(value), value);
    }

    public void clearEffectNodeKeyValuePair() {
        NLEEditorJniJNI.NLESegmentComposerFilter_clearEffectNodeKeyValuePair(swigCPtr, this);
    }

    public VectorOfNLEStringFloatPairSharedPtr getEffectNodeKeyValuePairs() {
        // Each call returns a new vector wrapper that owns the returned pointer.
        return new VectorOfNLEStringFloatPairSharedPtr(NLEEditorJniJNI.NLESegmentComposerFilter_getEffectNodeKeyValuePairs(swigCPtr, this), true);
    }

    public VectorOfString getEffectTags() {
        return new VectorOfString(NLEEditorJniJNI.NLESegmentComposerFilter_getEffectTags(swigCPtr, this), true);
    }

    public void setEffectTags(VectorOfString value) {
        // A null list reaches native code as pointer 0, because VectorOfString.getCPtr maps null
        // to 0.
        NLEEditorJniJNI.NLESegmentComposerFilter_setEffectTags(swigCPtr, this, VectorOfString.getCPtr(value), value);
    }

    public boolean hasEffectTags() {
        return NLEEditorJniJNI.NLESegmentComposerFilter_hasEffectTags(swigCPtr, this);
    }

    public NLESegmentComposerFilter() {
        this(NLEEditorJniJNI.new_NLESegmentComposerFilter(), true);
    }

}
