/*
 * Empty base implementation of InfoListener; subclasses override only what they need.
 */
package com.dalrivio.veeditor.edit.editor

open class DefaultInfoListener: InfoListener{
    override fun onPlayToEnd() {
    }
}
