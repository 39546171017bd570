/*
 * Suspends a coroutine for a given time, in milliseconds or as a packed Duration. The wait is run
 * by the Delay found in the coroutine's interceptor, or by a default one.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DelayKt {
    @Nullable
    public static final Object delay(long j, @NotNull Continuation<? super Unit> continuation) {
        // Zero or negative waits return at once without suspending.
        if (j <= 0) {
            return Unit.INSTANCE;
        }
        CancellableContinuationImpl cancellableContinuationImpl = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
        cancellableContinuationImpl.initCancellability();
        // For Long.MAX_VALUE no resume is scheduled, so the wait ends only through cancellation.
        if (j < Long.MAX_VALUE) {
            getDelay(cancellableContinuationImpl.getContext()).scheduleResumeAfterDelay(j, cancellableContinuationImpl);
        }
        // COROUTINE_SUSPENDED means the caller suspends and is resumed later; any other result
        // returns Unit right away.
        Object result = cancellableContinuationImpl.getResult();
        if (result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED()) {
            DebugProbesKt.probeCoroutineSuspended(continuation);
        }
        return result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    // j is a packed Duration value, converted to milliseconds before delaying
    @Nullable
    public static final Object delayMillis(long j, @NotNull Continuation<? super Unit> continuation) {
        Object result = delay(toDelayMillis(j), continuation);
        return result == CoroutineIntrinsics.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @NotNull
    public static final Delay getDelay(@NotNull CoroutineContext coroutineContext) {
        // Uses the context's interceptor when it implements Delay, otherwise the default
        // executor's Delay.
        CoroutineContext.Element element = coroutineContext.get(ContinuationInterceptor.Key);
        Delay delay = element instanceof Delay ? (Delay) element : null;
        return delay == null ? DefaultExecutorKt.getDefaultDelay() : delay;
    }

    /**
     * Positive durations become whole milliseconds, at least 1. For example 500 microseconds
     * rounds down to 0 and is raised to 1, so the wait still happens; zero or negative durations
     * give 0.
     */
    public static final long toDelayMillis(long j) {
        return Duration.compareTo(j, Duration.Companion.getZERO()) > 0 ? MathUtils.coerceAtLeast(Duration.getInWholeMilliseconds(j), 1L) : 0L;
    }
}
