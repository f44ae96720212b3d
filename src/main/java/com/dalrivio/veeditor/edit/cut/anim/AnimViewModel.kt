/*
 * Edits the entry, exit and whole-clip animations of the selected video clip, keeping the NLE
 * model and the preview engine in step. Each operation finds the clip's animation by its
 * "anim_type" extra. It then derives start and end times in microseconds, either from a slider
 * fraction or from the 300 ms default. Those times go to the engine in milliseconds through a
 * "canvas blend" filter update, and only when that update returns 0 are they written into the NLE
 * animation and committed. LiveData fields feed the panel's path and slider, while
 * mainViewModel.animation receives the animation to draw, or null.
 */
package com.dalrivio.veeditor.edit.cut.anim

import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentVideoAnimation
import com.bytedance.ies.nle.editor_jni.NLETrackSlot
import com.bytedance.ies.nle.editor_jni.NLEVideoAnimation
import com.bytedance.ies.nlemediajava.getNleSlotId
import com.ss.android.dalrivio.filterparam.VEVideoTransformFilterParam
import com.dalrivio.vebase.resource.ResourceItem
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.model.commitDone

import java.util.concurrent.TimeUnit

/**
 * Works on selectedNleTrack and selectedNleTrackSlot from the base class; most public methods
 * return early, or yield 0f or "", when no clip is selected.
 */
class AnimViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {
    companion object {
        const val DRAW = "need_draw"
    }

    //当前动画的路径
    val showProgress = MutableLiveData<String>()

    /**
     * Slider fraction, where 0 means the 300 ms default length and 1 means the animation spans the
     * whole clip.
     */
    val progress = MutableLiveData<Float>()

    //默认动画的时长是300ms
    val defaultAnimDuration = TimeUnit.MILLISECONDS.toMicros(300)

    /**
     * Converts the slot duration to seconds through whole milliseconds, e.g. 2,500,400 µs → 2500
     * ms → 2.5f.
     */
    fun clipDuration(): Float {
        if (selectedNleTrack == null) return 0f

        val nleAnim = selectedNleTrackSlot ?: return 0f
        return (TimeUnit.MICROSECONDS.toMillis(nleAnim.duration) / 1000f)
    }

    /**
     * Measures the length as end minus start; a clip without this type reports 0f, the same
     * position as the default length.
     */
    fun getCurProgress(animType: String): Float {
        val nleSlot = selectedNleTrackSlot ?: return 0f
        val nleAnim = lastNleAnim(animType, nleSlot) ?: return 0f
        return calProgress(nleSlot, nleAnim.endTime - nleAnim.startTime)
    }

    /**
     * Refreshes the slider and path for an existing animation and asks the main view to draw it.
     * It then plays the animation's stored start..end range converted to milliseconds.
     */
    fun onUpdate(animType: String) {
        val nleSlot = selectedNleTrackSlot ?: return
        val nleAnim = lastNleAnim(animType, nleSlot) ?: return
        //更新进度条
        progress.value = calculateProgress(nleSlot, nleAnim)

        showProgress.value = nleAnim.segment?.resource?.resourceFile ?: ""
        mainViewModel.animation.postValue(nleAnim)

        //播放范围播放
        val startTime = TimeUnit.MICROSECONDS.toMillis(nleAnim.startTime).toInt()
        val endTime = TimeUnit.MICROSECONDS.toMillis(nleAnim.endTime).toInt()
        Log.d("Marlow", "onUpdate::startTime = ${startTime}, endTime = ${endTime}")
        playRange(startTime, endTime)
    }

    /**
     * Refreshes panel state only and leaves playback alone; a missing animation shows "" and
     * progress 0.
     */
    fun updateUI(animType: String) {
        if (selectedNleTrack == null) return
        val nleSlot = selectedNleTrackSlot ?: return
        val nleAnim = lastNleAnim(animType, nleSlot)
        showProgress.value = nleAnim?.segment?.resource?.resourceFile ?: ""
        progress.value = calculateProgress(nleSlot, nleAnim)
    }


    /**
     * The path is taken from resData first, then from the existing animation's file, then "". A
     * new "anim_in" gets 0..300 ms and a new "anim_out" gets the last 300 ms of the clip.
     */
    fun applyAnim(animType: String, resData: ResourceItem?) {
        val nleTrack = selectedNleTrack ?: return
        val nleSlot = selectedNleTrackSlot ?: return
        val nleAnim = lastNleAnim(animType, nleSlot)

        val path = resData?.path ?: nleAnim?.segment?.resource?.resourceFile ?: ""
        showProgress.value = path
        progress.value = calculateProgress(nleSlot, nleAnim)

        //挂载动画的时候控制时间
        val transformParam = VEVideoTransformFilterParam().apply {
            animPath = path
            animStartTime =
                TimeUnit.MICROSECONDS.toMillis(calculateStartTime(animType, nleSlot, nleAnim))
                    .toInt()
            animEndTime =
                TimeUnit.MICROSECONDS.toMillis(calculateEndTime(animType, nleSlot, nleAnim))
                    .toInt()
            transformType = VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal
        }
        // The slot must be known to indexMapper, otherwise !! throws NullPointerException.
        val index = indexMapper.filterIndex(
            0,
            "canvas blend",
            indexMapper.getVideoTrackIndex(nleSlot.getNleSlotId())!!,
            transformParam
        )
        // The NLE model changes only when the engine returns 0, although the LiveData values above
        // are already set.
        if (editorWrapper.updateTrackClipFilter(
                nleTrack.getSlotIndex(nleSlot),
                index, transformParam
            ) == 0
        ) {
            // After the engine accepts an empty path, the animation of this type is removed from
            // the slot.
            if (TextUtils.isEmpty(path)) {
                nleSlot.removeVideoAnim(nleAnim)
                nleEditor.commitDone()
            } else {
                // A new animation is tagged with the type extra so that lastNleAnim finds it
                // later. Its times are converted back from the milliseconds actually sent to the
                // engine.
                if (nleAnim == null) {
                    val nleAnim1 = NLEVideoAnimation()
                    nleAnim1.setExtra("anim_type", animType)
                    nleAnim1.startTime =
                        TimeUnit.MILLISECONDS.toMicros(transformParam.animStartTime.toLong())
                    nleAnim1.endTime =
                        TimeUnit.MILLISECONDS.toMicros(transformParam.animEndTime.toLong())
                    val animation = NLESegmentVideoAnimation()
                    val videoAnimation = NLEResourceNode()
                    videoAnimation.resourceFile = transformParam.animPath
                    animation.effectSDKVideoAnimation = videoAnimation
                    nleAnim1.segment = animation
                    mainViewModel.animation.postValue(nleAnim1)
                    nleSlot.addVideoAnim(nleAnim1)
                    nleEditor.commit()
                } else {
                    nleAnim.setExtra("anim_type", animType)
                    nleAnim.startTime =
                        TimeUnit.MILLISECONDS.toMicros(transformParam.animStartTime.toLong())
                    nleAnim.endTime =
                        TimeUnit.MILLISECONDS.toMicros(transformParam.animEndTime.toLong())
                    nleAnim.segment.effectSDKVideoAnimation.resourceFile = transformParam.animPath
                    mainViewModel.animation.postValue(nleAnim)
                }

                nleEditor.commitDone()
            }
        }
        // Preview plays only for a newly chosen resource; reapplying with a null or empty resData
        // path does not play it.
        if (!resData?.path.isNullOrEmpty()) {
            playAnim(animType, nleSlot)
        }
    }

    /**
     * Uses the slot's absolute timeline start and measured end. "anim_in" and "anim_all" play from
     * the slot start for the animation's duration, while "anim_out" plays that duration up to
     * measuredEndTime.
     */
    private fun playAnim(animType: String, nleSlot: NLETrackSlot) {
        val nleSlotAnim = lastNleAnim(animType, nleSlot)
        if (nleSlotAnim != null) {

            val startTime: Long
            val endTime: Long
            //播放范围播放动画
            when (animType) {
                "anim_in" -> {
                    startTime = nleSlot.startTime
                    endTime = nleSlot.startTime + nleSlotAnim.duration
                }
                "anim_out" -> {
                    startTime = nleSlot.measuredEndTime - nleSlotAnim.duration
                    endTime = nleSlot.measuredEndTime
                }
                "anim_all" -> {
                    startTime = nleSlot.startTime
                    endTime = nleSlot.startTime + nleSlotAnim.duration
                }
                else -> throw IllegalArgumentException("anim type not define")
            }
            Log.d("Marlow", "playAnim::startTime=${startTime}, endTime=${endTime}")
            playRange(
                TimeUnit.MICROSECONDS.toMillis(startTime).toInt(),
                TimeUnit.MICROSECONDS.toMillis(endTime).toInt()
            )
        }
    }

    fun selectedAnimPath(animType: String): String {
        if (selectedNleTrack == null) {
            return ""
        }
        val nleSlot = selectedNleTrackSlot ?: return ""
        val nleAnim = lastNleAnim(animType, nleSlot)
        return nleAnim?.segment?.resource?.resourceFile ?: ""
    }

    /**
     * Returns the first animation whose "anim_type" extra matches, so later ones of the same type
     * are never returned.
     */
    private fun lastNleAnim(animType: String, nleSlot: NLETrackSlot): NLEVideoAnimation? {
        val filters = nleSlot.videoAnims ?: return null
        filters.forEach {
            if (animType == it.getExtra("anim_type")) {
                return it
            }
        }
        return null
    }

    fun notDrawAnim() {
        mainViewModel.animation.postValue(null)
    }

    /**
     * Entry and whole-clip animations keep their measured end or default to 300 ms; exit
     * animations always end at the clip duration.
     */
    private fun calculateEndTime(
        animType: String,
        nleSlot: NLETrackSlot,
        nleAnim: NLEVideoAnimation?
    ): Long {
        return when (animType) {
            "anim_in" -> {
                nleAnim?.measuredEndTime ?: defaultAnimDuration
            }
            "anim_out" -> {
                nleSlot.duration
            }
            "anim_all" -> {
                nleAnim?.measuredEndTime ?: defaultAnimDuration
            }
            else -> throw IllegalArgumentException("anim type not define")
        }
    }

    /**
     * For an exit animation without a start, the default is 300 ms before the clip end, e.g. a
     * 3,000,000 µs clip gives 2,700,000.
     */
    private fun calculateStartTime(
        animType: String,
        nleSlot: NLETrackSlot,
        nleAnim: NLEVideoAnimation?
    ): Long {
        return when (animType) {
            "anim_in" -> {
                0L
            }
            "anim_out" -> {
                //从后向前计算，因此计算之后要减去defaultAnimDuration
                nleAnim?.startTime ?: nleSlot.duration - defaultAnimDuration
            }
            "anim_all" -> {
                0L
            }
            else -> throw IllegalArgumentException("anim type not define")
        }
    }

    /**
     * Computes (animDuration − 300 ms) / (slotDuration − 300 ms). For example, a 3,300,000 µs slot
     * with a 1,800,000 µs animation gives 1,500,000 / 3,000,000 = 0.5.
     */
    private fun calculateProgress(nleSlot: NLETrackSlot, nleAnim: NLEVideoAnimation?): Float {
        val max = nleSlot.duration - defaultAnimDuration
        val cur = if (nleAnim == null) {
            0L
        } else {
            //计算动画的进度的时候，要减去defaultAnimDuration
            nleAnim.duration - defaultAnimDuration
        }
        return (cur) * 1f / max
    }

    /**
     * Uses the same mapping as calculateProgress, but the caller supplies the length.
     */
    private fun calProgress(nleSlot: NLETrackSlot, duration: Long): Float {
        val slotDuration = nleSlot.duration
        return ((duration - defaultAnimDuration) / (slotDuration - defaultAnimDuration).toFloat())
    }

    /**
     * With commit false, a drag only rewrites the times in microseconds and posts the animation
     * for drawing. With commit true, the times go to the engine and, on success, are written back
     * after millisecond truncation so the model matches the engine; the result is then committed
     * and played.
     */
    fun updateAnim(animType: String, progress: Float, commit: Boolean = false) {
        val nleTrack = selectedNleTrack ?: return
        val nleSlot = selectedNleTrackSlot ?: return
        val nleAnim = lastNleAnim(animType, nleSlot) ?: return
        //挂载动画的时候控制时间
        if (commit) {
            val transformParam = VEVideoTransformFilterParam().apply {
                animPath = nleAnim.segment!!.resource!!.resourceFile
                animStartTime = TimeUnit.MICROSECONDS.toMillis(
                    updateStartTime(animType, nleSlot, progress)
                ).toInt()
                animEndTime =
                    TimeUnit.MICROSECONDS.toMillis(updateEndTime(animType, nleSlot, progress))
                        .toInt()
                transformType =
                    VEVideoTransformFilterParam.paramType.UPDATE_VIDEO_ANIMATION.ordinal
            }
            val index = indexMapper.filterIndex(
                0,
                "canvas blend",
                indexMapper.getVideoTrackIndex(nleSlot.getNleSlotId())!!,
                transformParam
            )
            if (editorWrapper.updateTrackClipFilter(
                    nleTrack.getSlotIndex(nleSlot),
                    index, transformParam
                ) == 0
            ) {
                nleAnim.startTime = TimeUnit.MILLISECONDS.toMicros(transformParam.animStartTime.toLong())
                nleAnim.endTime = TimeUnit.MILLISECONDS.toMicros(transformParam.animEndTime.toLong())
                nleEditor.commitDone()
            }
            playAnim(animType, nleSlot)
        } else {
            nleAnim.startTime = updateStartTime(animType, nleSlot, progress)
            nleAnim.endTime = updateEndTime(animType, nleSlot, progress)
            mainViewModel.animation.postValue(nleAnim)
        }
    }

    /**
     * Inverts calculateProgress: end = (slotDuration − 300 ms) × progress + 300 ms. For example, a
     * 3,300,000 µs slot at 0.5 gives 1,800,000, while progress 0 yields the 300 ms default.
     */
    private fun updateEndTime(animType: String, nleSlot: NLETrackSlot, progress: Float): Long {
        return when (animType) {
            "anim_in", "anim_all" -> {
                //计算结束时间
                ((nleSlot.duration - defaultAnimDuration) * progress).toLong() + defaultAnimDuration
            }
            "anim_out" -> {
                //从后向前计算，如果设置结束时间，那么默认就是在最后了
                nleSlot.duration
            }
            else -> throw IllegalArgumentException("anim type not define")
        }
    }

    /**
     * Mirrors the entry length from the clip end. For example, a 3,300,000 µs slot at 0.5 gives a
     * start of 3,300,000 − 1,800,000 = 1,500,000.
     */
    private fun updateStartTime(animType: String, nleSlot: NLETrackSlot, progress: Float): Long {
        return when (animType) {
            "anim_in", "anim_all" -> {
                0L
            }
            "anim_out" -> {
                //计算开始时间
                nleSlot.duration - (((nleSlot.duration - defaultAnimDuration) * progress).toLong() + defaultAnimDuration)
            }
            else -> throw IllegalArgumentException("anim type not define")
        }
    }
}
