/*
 * Hands the enabled flag to the host's fluency helper in a coroutine on Dispatchers.Default, so
 * invoke returns at once.
 */
package app.track

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FluencyCheckListener(val owner: FluencyHostRef) : Function1<Boolean, Unit> {
    override fun invoke(enabled: Boolean) {
        val host = owner.host
        host.launch(Dispatchers.Default) {
            host.fluencyHelper.update(enabled)
        }
    }
}
