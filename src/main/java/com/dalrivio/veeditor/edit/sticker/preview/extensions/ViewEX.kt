/*
 * Extension helpers that read or set an Android View's visibility.
 */
package com.dalrivio.veeditor.edit.sticker.preview.extensions

import android.view.View

/**
 * Reads true only for VISIBLE, so INVISIBLE and GONE both read false; setting false gives GONE.
 */
var View.visible: Boolean
    get() {
        return visibility == View.VISIBLE
    }
    set(value) {
        visibility = if (value) View.VISIBLE
        else View.GONE
    }

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, while gone() frees it.
 */
fun View.hide() {
    visibility = View.INVISIBLE
}
