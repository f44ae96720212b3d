package app.track

import com.ss.ugc.android.calsalor.PlayPositionState
import com.ss.ugc.android.calsalor.TrackPanel

class ResetPlayPositionAction(val owner: TrackPanel.PlayStateCallback) : Function0<Unit> {
    // Moves the play position away and back to zero so the play state is refreshed.
    override fun invoke() {
        // The order matters: the final state must be zero, so the large value goes first.
        owner.controller.updatePlayState(PlayPositionState(1000000L))
        owner.controller.updatePlayState(PlayPositionState(0L))
    }
}
