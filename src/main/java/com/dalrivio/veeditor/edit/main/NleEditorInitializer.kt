/*
 * Returns a newly constructed NLEEditor every time it is invoked.
 */
package com.dalrivio.veeditor.edit.main

import com.bytedance.ies.nle.editor_jni.NLEEditor

internal object NleEditorInitializer : Function0<NLEEditor> {
    override fun invoke(): NLEEditor {
        return NLEEditor()
    }
}
