package com.dalrivio.veeditor.edit.subvideo

import kotlin.math.abs

/**
 * Snaps a turned video to a right angle: the angle is adsorbed when a snap target is given (not
 * -1) and lies within 10° of it.
 */
class RotationAdsorptionHelper {
    fun check(degree: Int, targetDegree: Int): VideoFramePainter.RotationAdsorptionState =
        if (targetDegree != -1 && abs(degree - targetDegree) < 10) VideoFramePainter.RotationAdsorptionState.ADSORBED
        else VideoFramePainter.RotationAdsorptionState.NONE
}
