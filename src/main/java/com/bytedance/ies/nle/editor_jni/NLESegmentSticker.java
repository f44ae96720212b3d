/*
 * Wraps a native sticker segment with an info string, a float alpha, an animation object and a
 * list of strings. NLESegmentSubtitleSticker extends this class, so subclass wrappers also call
 * these accessors through their own upcast pointer. Every method forwards this level's pointer to
 * NLEEditorJniJNI. The parent NLESegment gets a separate upcast handle, and delete frees this
 * level before calling up the chain.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentSticker extends NLESegment {
    /**
     * Pointer at this class's level, which may differ from the pointer held by a subclass or by
     * NLESegment. It is 0 once delete has run.
     */
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    protected NLESegmentSticker(long cPtr, boolean cMemoryOwn) {
        // When a subclass builds this level, cPtr is already the subclass's upcast value. The
        // parent then gets a further upcast with ownership true.
        super(NLEEditorJniJNI.NLESegmentSticker_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(NLESegmentSticker obj) {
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
     * Synchronized, so concurrent calls from user code and the finalizer can't both see the flag
     * as true and free twice.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLESegmentSticker(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static NLESegmentSticker dynamicCast(NLENode nodeIn) {
        long cPtr = NLEEditorJniJNI.NLESegmentSticker_dynamicCast(NLENode.getCPtr(nodeIn), nodeIn);
        // A result of 0 from the native cast means the node is not a sticker, so null is returned.
        return (cPtr == 0) ? null : new NLESegmentSticker(cPtr, true);
    }

    public static String getStaticClassName() {
        return NLEEditorJniJNI.NLESegmentSticker_getStaticClassName();
    }

    public static void registerCreateFunc() {
        NLEEditorJniJNI.NLESegmentSticker_registerCreateFunc();
    }

    public String getClassName() {
        return NLEEditorJniJNI.NLESegmentSticker_getClassName(swigCPtr, this);
    }

    public NLENode clone() {
        long cPtr = NLEEditorJniJNI.NLESegmentSticker_clone(swigCPtr, this);
        return (cPtr == 0) ? null : new NLENode(cPtr, true);
    }

    public void __key_function_() {
        NLEEditorJniJNI.NLESegmentSticker___key_function_(swigCPtr, this);
    }

    public String getEffectInfo() {
        return NLEEditorJniJNI.NLESegmentSticker_getEffectInfo(swigCPtr, this);
    }

    public void setEffectInfo(String value) {
        NLEEditorJniJNI.NLESegmentSticker_setEffectInfo(swigCPtr, this, value);
    }

    public boolean hasEffectInfo() {
        return NLEEditorJniJNI.NLESegmentSticker_hasEffectInfo(swigCPtr, this);
    }

    public float getAlpha() {
        return NLEEditorJniJNI.NLESegmentSticker_getAlpha(swigCPtr, this);
    }

    public void setAlpha(float value) {
        // The float goes to native code unchanged. No range check is done on the Java side.
        NLEEditorJniJNI.NLESegmentSticker_setAlpha(swigCPtr, this, value);
    }

    public boolean hasAlpha() {
        return NLEEditorJniJNI.NLESegmentSticker_hasAlpha(swigCPtr, this);
    }

    public void setAnimation(NLEStyStickerAnim value) {
        // A null animation is passed as pointer 0. The wrapper goes along with the pointer so it
        // stays reachable during the call.
        NLEEditorJniJNI.NLESegmentSticker_setAnimation(swigCPtr, this, NLEStyStickerAnim.getCPtr(value), value);
    }

    public NLEStyStickerAnim getAnimation() {
        long cPtr = NLEEditorJniJNI.NLESegmentSticker_getAnimation(swigCPtr, this);
        // A new owning NLEStyStickerAnim is made on each call, or null when the native pointer is
        // 0.
        return (cPtr == 0) ? null : new NLEStyStickerAnim(cPtr, true);
    }

    public void setInfoStringList(VectorOfString value) {
        NLEEditorJniJNI.NLESegmentSticker_setInfoStringList(swigCPtr, this, VectorOfString.getCPtr(value), value);
    }

    public VectorOfString getInfoStringList() {
        // Each call wraps the returned pointer in a new owning VectorOfString.
        return new VectorOfString(NLEEditorJniJNI.NLESegmentSticker_getInfoStringList(swigCPtr, this), true);
    }

    public NLESegmentSticker() {
        this(NLEEditorJniJNI.new_NLESegmentSticker(), true);
    }

}
