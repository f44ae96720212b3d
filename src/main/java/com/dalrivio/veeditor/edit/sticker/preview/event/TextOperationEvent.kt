/*
 * Event wrapping one TextOperationType value, chosen from five operations.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

class TextOperationEvent(val operation: TextOperationType)
