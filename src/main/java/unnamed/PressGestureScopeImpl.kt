/*
 * Lets a press gesture suspend in tryAwaitRelease until the gesture ends, using a Mutex as a gate.
 * reset takes the lock, and release or cancel set their flag and then unlock it. The wait returns
 * true only after release and false after cancel.
 */
package unnamed

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.unit.Density
import kotlinx.coroutines.sync.Mutex

class PressGestureScopeImpl(
    private val density: Density
) : PressGestureScope, Density by density {
    private val mutex = Mutex(false)
    private var isReleased = false
    private var isCanceled = false

    override suspend fun tryAwaitRelease(): Boolean {
        if (!isReleased && !isCanceled) {
            mutex.lock()
        }
        return isReleased
    }

    fun cancel() {
        isCanceled = true
        mutex.unlock()
    }

    fun release() {
        isReleased = true
        mutex.unlock()
    }

    fun reset() {
        // Hold the lock again so the next wait suspends until release or cancel
        mutex.tryLock()
        isReleased = false
        isCanceled = false
    }
}
