/*
 * Lists the five text operation kinds that TextOperationEvent carries.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

enum class TextOperationType {
    DELETE,
    FLIP,
    EDIT,
    COPY,
    SCALE_ROTATE
}
