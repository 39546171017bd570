/*
 * Wraps a FlowCollector so that emissions pass straight through to upstream, while an extra action
 * runs on subscription. onSubscription chains through nested wrappers of the same type, so each
 * level's action runs in turn, outermost first.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector

class SubscribedFlowCollector<T>(
    private val upstream: FlowCollector<T>,
    private val action: suspend FlowCollector<T>.() -> Unit
) : FlowCollector<T> {
    override suspend fun emit(value: T) = upstream.emit(value)

    // Runs this subscription action, then those of any nested subscribed collectors
    suspend fun onSubscription() {
        val collectorScope = CollectorScope(upstream, coroutineContext)
        // The scope is released even if the action throws. In that case the exception propagates
        // and the nested collectors' actions never run.
        try {
            collectorScope.action()
        } finally {
            collectorScope.releaseIntercepted()
        }
        (upstream as? SubscribedFlowCollector<*>)?.onSubscription()
    }
}
