/*
 * Single-method callback interface whose onDone takes no arguments and returns nothing.
 */
package com.dalrivio.veeditor.edit.model

interface IDoneListener {
    fun onDone()
}
