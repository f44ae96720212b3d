package com.bytedance.ies.nlemediajava

import com.bytedance.ies.nle.editor_jni.NLEModel
import com.ss.android.dalrivio.VEEditor

/**
 * Loads a model's main content into a new VE editor; returns the VE result (negative on failure).
 */
interface IVEEditorInitializer {
    fun initVEEditor(veEditor: VEEditor, nleModel: NLEModel): Int
}
