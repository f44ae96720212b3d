/*
 * Edit view model whose deleteAudio removes the selected audio track from the editor engine and,
 * only on success, from the index mapping and NLE model before committing.
 */
package com.dalrivio.veeditor.edit.cut.audio

import com.bytedance.ies.nlemediajava.getNleSlotId
import com.dalrivio.vebase.ToastUtils
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.model.commitDone
import com.dalrivio.veeditor.edit.utils.index

class AudioViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {



    fun deleteAudio(){
        //获取选中片段音轨
        val selectNleTrack = selectedNleTrack
        selectNleTrack?.let {
            //删除音轨
            val ret = editorWrapper.deleteAudioTrack(it.index())
            // A return of 0 takes the success branch; any other value shows a toast and leaves the
            // model unchanged.
            if (ret == 0) {
                //更新索引映射并移除轨道
                indexMapper.setAudioTrackIndex(it.sortedSlots[0].getNleSlotId(), null)
                nleModel.removeTrack(selectedNleTrack)
                nleEditor.commitDone()
            } else {
                ToastUtils.show("删除音轨失败")
            }
        }
    }
}
