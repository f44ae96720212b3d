/*
 * Edits the transition at the end of the slot in preTransitionNleSlot, writing it to the NLE model
 * and mirroring it to the editor wrapper as a VETransitionFilterParam. setTransition sets or
 * clears the transition and calls commitDone. updateTransition changes only the duration, and
 * calls commitDone and previews only when isActionDown is 1. Each preview seeks to the transition,
 * plays, and posts mRunnable on the main-thread handler to pause once the duration has passed.
 * Durations are microseconds, and their bounds come from preTransitionNleSlot and
 * nextTransitionNleSlot.
 */
package com.dalrivio.veeditor.edit.filter

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.bytedance.ies.nle.editor_jni.NLEResourceNode
import com.bytedance.ies.nle.editor_jni.NLESegmentTransition
import com.ss.android.dalrivio.filterparam.VETransitionFilterParam
import com.dalrivio.vebase.LogUtils
import com.dalrivio.veeditor.edit.EditorTobActivity
import com.dalrivio.veeditor.edit.base.BaseEditorViewModel
import com.dalrivio.veeditor.edit.model.commitDone
import java.util.concurrent.TimeUnit

class TransitionViewModel(activity: EditorTobActivity) : BaseEditorViewModel(activity) {

    private val mHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * These limits are in microseconds, so 1000 ms is stored as 1,000,000.
     */
    private val defaultAnimDuration = TimeUnit.MILLISECONDS.toMicros(1000)
    private val minAnimDuration = TimeUnit.MILLISECONDS.toMicros(100)
    private val maxAnimDuration = TimeUnit.MILLISECONDS.toMicros(5000)
    val maxDuration: Long @JvmName("maxDurationValue") get() = getMaxDuration()
    val minDuration: Long @JvmName("minDurationValue") get() = getMinDuration()
    val defaultDuration: Long @JvmName("defaultDurationValue") get() = getDefaultDuration()
    val saveIndex: Int @JvmName("saveIndexValue") get() = getSaveIndex()

    fun setTransition(position: Int, transition: String, duration: Long, isOverlap: Boolean = true) {
        val tranType = if (isOverlap) VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME
        else VETransitionFilterParam.TransitionType.TransitionType_SINGLE
        val transparam = VETransitionFilterParam()
        // The slot index is read before timeSort, and the same index is reused for the wrapper
        // call and the seek below.
        val index2 = nleMainTrack.getSlotIndex(preTransitionNleSlot)
        // An empty transition string sets endTransition to null. The !! throws if no previous slot
        // is set.
        preTransitionNleSlot!!.endTransition = if (TextUtils.isEmpty(transition)) null else NLESegmentTransition().apply {
            this.transitionDuration = duration
            this.effectSDKTransition = NLEResourceNode().apply {
                this.resourceFile = transition
            }
            this.overlap = isOverlap
            this.setExtra("transition_position", position.toString())
            // Stores the maximum that applied when the transition was set.
            this.setExtra("Transition_Max_Duration", getMaxDuration().toString())
        }
        nleMainTrack.timeSort()
        nleEditor.commitDone()
        transparam.transName = transition
        // The wrapper takes milliseconds, so 1,000,000 µs becomes 1000.
        transparam.tranDuration = TimeUnit.MICROSECONDS.toMillis(duration).toInt()
        transparam.tranType = tranType.ordinal

        editorWrapper.changeTransitionAt(index2, transparam)

        // Seek to where the transition starts: overlapping transitions begin a full duration before the clip end
        mainViewModel.seekToPosition(
                TimeUnit.MICROSECONDS.toMillis(nleMainTrack.getSlotByIndex(index2).measuredEndTime -
                        if (isOverlap) duration else duration / 2).toInt(), ifMoveTrack = false)


        play()
        // Any pending pause is removed first, so a timer from an earlier preview cannot stop this
        // one early.
        mHandler.removeCallbacks(mRunnable)
        mHandler.postDelayed(mRunnable, TimeUnit.MICROSECONDS.toMillis(duration))
    }

    /**
     * An isActionDown of 0 pauses first. An isActionDown of 1 calls commitDone and previews. Any
     * other value only updates the model and the wrapper.
     */
    fun updateTransition(duration: Long, isActionDown: Int) {
        if(isActionDown == 0) {
            mainViewModel.pause()
        }
        // Without an existing transition this falls back to non-overlap, and the safe call on the
        // next lines then skips the duration write.
        val isOverlap = preTransitionNleSlot?.endTransition?.overlap ?: false
        val tranType = if (isOverlap) VETransitionFilterParam.TransitionType.TransitionType_VARIABLE_TIME
        else VETransitionFilterParam.TransitionType.TransitionType_SINGLE
        val transparam = VETransitionFilterParam()
        val index2 = nleMainTrack.getSlotIndex(preTransitionNleSlot)
        preTransitionNleSlot?.endTransition?.transitionDuration = duration
        nleMainTrack.timeSort()
        // Plain commit here, while commitDone runs only when isActionDown is 1.
        nleEditor.commit()
        transparam.transName = preTransitionNleSlot?.endTransition?.effectSDKTransition?.resourceFile
        transparam.tranDuration = TimeUnit.MICROSECONDS.toMillis(duration).toInt()
        transparam.tranType = tranType.ordinal
        editorWrapper.changeTransitionAt(index2, transparam)
        if(isActionDown == 1) {
            nleEditor.commitDone()

            // For a non-overlap transition, a clip ending at 5,000,000 µs with a 1,000,000 µs
            // duration seeks to 4500 ms.
            mainViewModel.seekToPosition(
                TimeUnit.MICROSECONDS.toMillis(nleMainTrack.getSlotByIndex(index2).measuredEndTime -
                        if (isOverlap) duration else duration / 2).toInt(), ifMoveTrack = false)


            play()
            mHandler.removeCallbacks(mRunnable)
            mHandler.postDelayed(mRunnable, TimeUnit.MICROSECONDS.toMillis(duration))
        }

    }

    /**
     * Returns half of the shorter neighbouring slot, capped at 5 s. Slots of 3 s and 8 s give 1.5
     * s, and slots of 12 s and 20 s give 6 s, which is capped to 5 s. When the two slots are
     * equal, the previous slot's half is used. Both slots must be non-null.
     */
    fun getMaxDuration(): Long {
        val minMaxDuration = if (preTransitionNleSlot!!.duration > nextTransitionNleSlot!!.duration) {
            nextTransitionNleSlot!!.duration / 2
        } else {
            preTransitionNleSlot!!.duration / 2
        }
        return if (minMaxDuration > maxAnimDuration) maxAnimDuration else minMaxDuration
    }

    fun getMinDuration(): Long {
        return minAnimDuration
    }

    /**
     * An existing transition's duration wins. Otherwise the result is 1 s, or the maximum if that
     * is smaller, so a maximum of 0.4 s gives 0.4 s.
     */
    fun getDefaultDuration() : Long {
        preTransitionNleSlot?.endTransition?.let {
            return it.transitionDuration
        }
        return if (getMaxDuration() >= defaultAnimDuration) defaultAnimDuration else getMaxDuration()
    }

    /**
     * Returns true exactly when the previous slot has an endTransition.
     */
    fun hasTransition() : Boolean {
        preTransitionNleSlot?.endTransition?.let {
            it.transitionDuration
            return true
        }
        return false
    }

    /**
     * Returns 0 when there is no transition or no stored position. toInt throws on a non-numeric
     * extra.
     */
    fun getSaveIndex(): Int {
        preTransitionNleSlot?.endTransition?.let {
            return it.getExtra("transition_position")?.toInt() ?: 0
        }
        return 0
    }

    // Stops the preview playback once the transition has played
    private val mRunnable : Runnable = object : Runnable {
        // Calls this view model's pause after the delay posted by setTransition or
        // updateTransition.
        override fun run() {
            LogUtils.d("mRunnable执行了-------")
            pause()
        }
    }
}
