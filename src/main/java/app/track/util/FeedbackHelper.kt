package app.track.util

import android.view.HapticFeedbackConstants
import android.view.View

object FeedbackHelper {
    /** A short vibration on [view] when a handle snaps; type 0 is a virtual key tap, flags as HapticFeedbackConstants. */
    fun performFeedback(view: View, type: Int, flags: Int) {
        view.performHapticFeedback(if (type == 0) HapticFeedbackConstants.VIRTUAL_KEY else type, flags)
    }
}
