/*
 * Extension helpers that turn editor enums into plain numbers and convert durations between
 * microseconds and milliseconds; each is a pure function with no shared state.
 */
package com.dalrivio.veeditor.edit.asve

import com.ss.android.dalrivio.ROTATE_DEGREE
import com.ss.android.dalrivio.VEEditor

/**
 * 旋转枚举转为角度值
 */
fun ROTATE_DEGREE.toRotate() = when (this) {
    // Any value not listed here, including no rotation, falls to the else branch and gives 0F.
    ROTATE_DEGREE.ROTATE_90 -> 90
    ROTATE_DEGREE.ROTATE_180 -> 180
    ROTATE_DEGREE.ROTATE_270 -> 270
    else -> 0
}.toFloat()

/**
 * 获取画面比例
 */
fun VEEditor.VIDEO_RATIO.toRatio(vWidth: Long, vHeight: Long): Float {
    // A zero width or height is rejected before the switch, even for fixed ratios, so the fallback
    // division never divides by zero.
    if (vWidth == 0L || vHeight == 0L) {
        throw IllegalArgumentException("vWidth or vHeight can not be null")
    }
    return when (this) {
        VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_1_1 -> 1F
        VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_4_3 -> 4F / 3F
        VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_3_4 -> 3F / 4F
        VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_16_9 -> 16F / 9F
        VEEditor.VIDEO_RATIO.VIDEO_OUT_RATIO_9_16 -> 9F / 16F
        else -> vWidth.toFloat() / vHeight
    }
}

/**
 * us to ms
 */
fun us2ms(duration: Long) = duration / 1000

/**
 * ms to us
 */
fun ms2us(duration: Int) = duration * 1000L

/**
 * ms to us
 */
fun ms2us(duration: Long) = duration * 1000L
