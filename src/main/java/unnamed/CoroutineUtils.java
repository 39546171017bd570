/*
 * Starts and resumes coroutine continuations through the cancellable dispatch path.
 * startCoroutineCancellable builds an unintercepted coroutine from a two-argument suspend function
 * and its receiver, intercepts it so it runs on its dispatcher, and resumes it with Unit.
 * resumeWithUnit does the same for an existing continuation. If starting fails, both hand the
 * exception to resumeWithException, which fails the completion continuation and then rethrows.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CoroutineUtils {
    /**
     * Resumes the continuation with a failure result holding the exception, then throws that same
     * exception through sneakyThrow. Callers therefore see it propagate after the resume, even
     * when it is a checked type.
     */
    public static final void resumeWithException(Continuation<?> continuation, Throwable exception) {
        try {
            ResultValue.Companion companion = ResultValue.Companion;
            continuation.resumeWith(ResultValue.wrap(ResultKt.createFailure(exception)));
            throw exception;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Exceptions go to completion, not to the continuation being resumed.
     */
    public static final void resumeWithUnit(@NotNull Continuation<? super Unit> $this$resumeWithUnit, @NotNull Continuation<?> completion) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted($this$resumeWithUnit);
            ResultValue.Companion companion = ResultValue.Companion;
            DispatchedContinuationKt.resumeCancellableWith$default(intercepted, ResultValue.wrap(Unit.INSTANCE), null, 2, null);
        } catch (Throwable e) {
            resumeWithException(completion, e);
        }
    }

    /**
     * Bit 4 of mask replaces the passed onCancellation with null; no other bit is read.
     */
    public static /* synthetic */ void startCoroutineCancellable$default(Function2 function2, Object obj, Continuation continuation, Function1 function1, int mask, Object unused) {
        if ((mask & 4) != 0) {
            function1 = null;
        }
        startCoroutineCancellable(function2, obj, continuation, function1);
    }

    public static final <R,

            T> void startCoroutineCancellable(
            @NotNull Function2<? super R, ? super Continuation<? super T>, ? extends Object> function2,

            R receiver, @NotNull Continuation<? super T> completion,

            @Nullable Function1<? super Throwable, Unit> onCancellation) {
        try {
            Continuation intercepted = IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(function2, receiver, completion));
            ResultValue.Companion companion = ResultValue.Companion;
            DispatchedContinuationKt.resumeCancellableWith(intercepted, ResultValue.wrap(Unit.INSTANCE), onCancellation);
        } catch (Throwable exception) {
            resumeWithException(completion, exception);
        }
    }

    // Rethrows any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
