/*
 * Sharing policy that emits START once, when the subscriber count first goes above zero, and never
 * emits STOP, so sharing continues after all subscribers leave.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class LazilyStartPolicy : SharingStarted {
    override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        var started = false
        subscriptionCount.collect { count ->
            if (count > 0 && !started) {
                started = true
                emit(SharingCommand.START) // emitted only once
            }
        }
    }

    override fun toString(): String = "SharingStarted.Lazily"
}
