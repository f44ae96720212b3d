/*
 * Process-wide singleton with two nullable, mutable slots, an NLE2VEEditor and an IDoneListener,
 * which stay null until a caller assigns them.
 */
package com.dalrivio.veeditor.edit.model

import com.bytedance.ies.nlemediajava.NLE2VEEditor

object Nle2veeditorholder {
    var nlE2VEEditor: NLE2VEEditor? = null
    var doneListener:IDoneListener? = null
}
