/*
 * Wraps a SegmentInfo with a mutable newAdd flag that defaults to false.
 */
package com.dalrivio.veeditor.edit.sticker.preview.event

import com.dalrivio.veeditor.edit.sticker.preview.view.data.SegmentInfo

class SegmentState(val segment: SegmentInfo, var newAdd: Boolean = false) {
    companion object {
        /**
         * Each call builds a new SegmentInfo from two nulls with newAdd false.
         */
        fun empty(): SegmentState = SegmentState(SegmentInfo(null, null), false)
    }
}
