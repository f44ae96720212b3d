/*
 * Wraps a native subtitle sticker, one level below NLESegmentSticker, and links subtitle, effect
 * and style objects. It also holds start and end times as longs. Three wrapper levels each hold
 * their own pointer, one each for this class, the sticker and the segment. delete clears them in
 * that order. Object getters return new owning wrappers or null. Every call forwards this level's
 * pointer and the wrapper to NLEEditorJniJNI.
 */
package com.bytedance.ies.nle.editor_jni;

public class NLESegmentSubtitleSticker extends NLESegmentSticker {
    private transient long swigCPtr;
    private transient boolean swigCMemOwnDerived;

    protected NLESegmentSubtitleSticker(long cPtr, boolean cMemoryOwn) {
        // The upcast pointer passes through NLESegmentSticker's constructor, which upcasts again
        // for NLESegment. Every parent level is created with ownership true.
        super(NLEEditorJniJNI.NLESegmentSubtitleSticker_SWIGSmartPtrUpcast(cPtr), true);
        swigCMemOwnDerived = cMemoryOwn;
        swigCPtr = cPtr;
    }

    protected static long getCPtr(NLESegmentSubtitleSticker obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected void swigSetCMemOwn(boolean own) {
        // The flag is set here first and then passed up, so the sticker and segment levels take
        // the same ownership.
        swigCMemOwnDerived = own;
        super.swigSetCMemOwn(own);
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
        delete();
    }

    /**
     * Only this level's native free depends on swigCMemOwnDerived. super.delete() then repeats the
     * same check-free-zero steps for the sticker and the segment.
     */
    public synchronized void delete() {
        if (swigCPtr != 0) {
            if (swigCMemOwnDerived) {
                swigCMemOwnDerived = false;
                NLEEditorJniJNI.delete_NLESegmentSubtitleSticker(swigCPtr);
            }
            swigCPtr = 0;
        }
        super.delete();
    }

    public static NLESegmentSubtitleSticker dynamicCast(NLENode nodeIn) {
        long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_dynamicCast(NLENode.getCPtr(nodeIn), nodeIn);
        // A result of 0 means the node is not a subtitle sticker, so null is returned. Callers can
        // still try the NLESegmentSticker cast for plain stickers.
        return (cPtr == 0) ? null : new NLESegmentSubtitleSticker(cPtr, true);
    }

    public static String getStaticClassName() {
        return NLEEditorJniJNI.NLESegmentSubtitleSticker_getStaticClassName();
    }

    public static void registerCreateFunc() {
        NLEEditorJniJNI.NLESegmentSubtitleSticker_registerCreateFunc();
    }

    public String getClassName() {
        return NLEEditorJniJNI.NLESegmentSubtitleSticker_getClassName(swigCPtr, this);
    }

    public NLENode clone() {
        long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_clone(swigCPtr, this);
        // The clone comes back as a plain NLENode, so dynamicCast is needed to use the subtitle
        // accessors on it.
        return (cPtr == 0) ? null : new NLENode(cPtr, true);
    }

    public void __key_function_() {
        NLEEditorJniJNI.NLESegmentSubtitleSticker___key_function_(swigCPtr, this);
    }

    public void setSRTFile(NLEResourceNode value) {
        // A null resource is passed as pointer 0. The same pattern applies to the effect and style
        // setters below.
        NLEEditorJniJNI.NLESegmentSubtitleSticker_setSRTFile(swigCPtr, this, NLEResourceNode.getCPtr(value), value);
    }

    public NLEResourceNode getSRTFile() {
        long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_getSRTFile(swigCPtr, this);
        // Each call makes a new owning wrapper, so two calls return two separate Java objects.
        return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
    }

    public void setEffectSDKFile(NLEResourceNode value) {
        NLEEditorJniJNI.NLESegmentSubtitleSticker_setEffectSDKFile(swigCPtr, this, NLEResourceNode.getCPtr(value), value);
    }

    public NLEResourceNode getEffectSDKFile() {
        long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_getEffectSDKFile(swigCPtr, this);
        return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
    }

    public void setStyle(NLEStyText value) {
        // NLEStyText.getCPtr turns a null style into 0 before the native call.
        NLEEditorJniJNI.NLESegmentSubtitleSticker_setStyle(swigCPtr, this, NLEStyText.getCPtr(value), value);
    }

    public NLEStyText getStyle() {
        long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_getStyle(swigCPtr, this);
        return (cPtr == 0) ? null : new NLEStyText(cPtr, true);
    }

    public long getTimeClipStart() {
        // Returned as a Java long, matching the value the native side returns for the start time.
        return NLEEditorJniJNI.NLESegmentSubtitleSticker_getTimeClipStart(swigCPtr, this);
    }

    public void setTimeClipStart(long value) {
        NLEEditorJniJNI.NLESegmentSubtitleSticker_setTimeClipStart(swigCPtr, this, value);
    }

    public boolean hasTimeClipStart() {
        return NLEEditorJniJNI.NLESegmentSubtitleSticker_hasTimeClipStart(swigCPtr, this);
    }

    public long getTimeClipEnd() {
        return NLEEditorJniJNI.NLESegmentSubtitleSticker_getTimeClipEnd(swigCPtr, this);
    }

    public void setTimeClipEnd(long value) {
        // No Java-side check compares this end value against the start time.
        NLEEditorJniJNI.NLESegmentSubtitleSticker_setTimeClipEnd(swigCPtr, this, value);
    }

    public boolean hasTimeClipEnd() {
        return NLEEditorJniJNI.NLESegmentSubtitleSticker_hasTimeClipEnd(swigCPtr, this);
    }

    public void collectResources(VectorOfNLEResourceNodeSharedPtr resources) {
        // The method returns nothing, so the vector passed in is the only output visible on the
        // Java side.
        NLEEditorJniJNI.NLESegmentSubtitleSticker_collectResources(swigCPtr, this, VectorOfNLEResourceNodeSharedPtr.getCPtr(resources), resources);
    }

    public NLEResourceNode getResource() {
        // The result is null when the native side returns 0.
        long cPtr = NLEEditorJniJNI.NLESegmentSubtitleSticker_getResource(swigCPtr, this);
        return (cPtr == 0) ? null : new NLEResourceNode(cPtr, true);
    }

    public NLESegmentSubtitleSticker() {
        // The new native object is owned by this wrapper and freed through delete or the
        // finalizer.
        this(NLEEditorJniJNI.new_NLESegmentSubtitleSticker(), true);
    }

}
