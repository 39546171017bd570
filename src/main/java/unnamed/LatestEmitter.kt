package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Cancels and awaits the transform started for the previous value before starting one for the new value. */
internal class LatestEmitter<T, R>(
    private val previousJob: ValueHolder4<Job?>,
    private val scope: CoroutineScope,
    private val self: ChannelFlowTransformLatest<T, R>,
    private val downstream: FlowCollector<R>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Cancelling and then joining ensures the previous transform has fully stopped. Two
        // transforms never emit downstream at the same time.
        previousJob.value?.let {
            it.cancel(CancellationException2())
            it.join()
        }

        // UNDISPATCHED runs the transform in the emitting coroutine until its first suspension.
        previousJob.value = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            self.transform(downstream, value)
        }
    }
}
