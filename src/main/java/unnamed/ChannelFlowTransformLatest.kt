/*
 * Runs a suspending transform on each upstream value, cancelling the transform still running for
 * the previous value so only the latest one keeps going. flowCollect opens a coroutine scope and
 * shares one job holder with a LatestEmitter, which collects upstream; create rebuilds the
 * operator with new buffer settings.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope

internal class ChannelFlowTransformLatest<T, R>(
    internal val transform: suspend FlowCollector<R>.(value: T) -> Unit,
    upstream: Flowable<T>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = -2,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<T, R>(upstream, context, capacity, onBufferOverflow) {
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow): ChannelFlow<R> =
        ChannelFlowTransformLatest(transform, flow, context, capacity, onBufferOverflow)

    override suspend fun flowCollect(collector: FlowCollector<R>): Unit = coroutineScope {
        val previousJob = ValueHolder4<Job?>()
        flow.collect(LatestEmitter(previousJob, this, this@ChannelFlowTransformLatest, collector))
    }
}
