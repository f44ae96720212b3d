/*
 * Open base class with no state; SelectSlotEvent extends it.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

open class EmptyEvent
