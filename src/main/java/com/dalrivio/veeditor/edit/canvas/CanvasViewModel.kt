/*
 * Changes the editor canvas's aspect ratio by picking from a list of width-to-height ratios, and
 * stores the chosen list index in the model. updateCanvasResolution pauses playback, sends a new
 * canvas size to the editor wrapper and seeks back to the earlier position. It saves the ratio and
 * index and commits only when the wrapper returns 0; getSavedIndex reads that index back.
 */
package com.dalrivio.veeditor.edit.canvas

import com.ss.android.dalrivio.filterparam.VECanvasFilterParam
import com.dalrivio.vebase.LogUtils
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.model.Resolution
import com.dalrivio.veeditor.edit.model.commitDone

class CanvasViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {


    private val defaultWidth = 720

    /**
     * insertOriginal puts a ratio at index 0 and moves every other entry up by one, so an index
     * passed in or saved refers to the list as it is at that moment.
     */
    private val ratios by lazy {
        arrayListOf(
            9f / 16f,
            9f / 16f,  //正常比例
            3f / 4f,  //竖向比例
            1f, //方形比例
            4f / 3f, //横向比例
            16f / 9f,  //正常比例
        )
    }

    fun insertOriginal(ratio: Float) {
        ratios.add(0, ratio)
    }

    private val RATIOS_INDEX = "ratios_index"

    var curPosition = 0

    /**
     * Returns the wrapper's status code, where 0 means the new size was applied.
     */
    fun updateCanvasResolution(index: Int): Int {
        curPosition = editorWrapper.curPosition()
        pause()
        val ratio = ratios[index]
        val resolution = Resolution(defaultWidth, ratio)
        setCompileRatio(ratio)
        LogUtils.d("更改画幅：$resolution")
        val vecanvasFilterParam = VECanvasFilterParam()
        vecanvasFilterParam.width = resolution.width
        vecanvasFilterParam.height = resolution.height
        val updateCanvasResolutionParam =
            editorWrapper.updateCanvasResolutionParam(vecanvasFilterParam)
        // Seeks back whatever the result, so the playhead returns to where it was before the
        // pause.
        editorWrapper.seek(curPosition)

        if (updateCanvasResolutionParam == 0) {
            nleModel.canvasRatio = ratio
            nleModel.setExtra(RATIOS_INDEX, index.toString())
            nleEditor.commitDone()
        }
        return updateCanvasResolutionParam
    }

    fun getSavedIndex(): Int {
        if (nleModel.hasExtra(RATIOS_INDEX)) {
            val extra = nleModel.getExtra(RATIOS_INDEX)
            // Throws NumberFormatException if the stored value is not an integer.
            return Integer.parseInt(extra)
        }
        return 0
    }

}
