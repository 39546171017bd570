/*
 * Sends a po1 task to its continuation according to an integer mode: through the p51 held by an
 * mo1 continuation, through runUnconfined, or straight through resumeWith. resumeWith computes the
 * result from the task's state and, when undispatched, wraps delivery in na8 calls. runUnconfined
 * brackets its work with e0(true) and Z(true) on the i22 taken from pa8.a.b().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class DispatchUtils {

    public static final <T> void dispatch(@NotNull po1<? super T> task, int mode)
    {
        f41<? super T> continuation = task.c();
        // Mode 4 skips the dispatcher and makes resumeWith cast the continuation to mo1, so that
        // mode needs an mo1 continuation.
        boolean undispatched = mode == 4;

        if ((!undispatched) && ((continuation instanceof mo1)))
        {
            // 判断 mode 与 task 的 mode 是否同为可取消模式
            if (isCancellable(mode) == isCancellable(task.x))
            {
                p51 localCoroutineDispatcher = ((mo1)continuation).y;
                n51 localCoroutineContext = continuation.getContext();
                // When X returns false the task goes through runUnconfined instead of O.
                if (localCoroutineDispatcher.X(localCoroutineContext))
                    localCoroutineDispatcher.O(localCoroutineContext, task);
                else {
                    runUnconfined(task);
                }
                return;
            }
        }

        // 不满足上述条件则直接恢复

        resumeWith(task, continuation, undispatched);
    }

    public static final <T> void resumeWith(@NotNull po1<? super T> task, @NotNull f41<? super T> continuation, boolean undispatched)
    {
        Object result = null;
        Object state = task.j();
        // A non-null Throwable from task.d makes the result a failure; otherwise task.e maps the
        // state to the value.
        Throwable exception = task.d(state);
        if (exception != null) {
            jx6.a resultCompanion = jx6.w;
            result = ResultUtils.createFailure(exception);
        } else {
            jx6.a resultCompanion = jx6.w;
            result = task.e(state);
        }
        result = jx6.b(result);
        kn8 coroutine;
        if (undispatched) {
            mo1 dispatched = (mo1)continuation;
            f41 innerContinuation = dispatched.z;
            Object threadValue = dispatched.B;
            n51 localCoroutineContext = innerContinuation.getContext();
            // The value from na8.c goes back to na8.a in the finally block, so that call runs even
            // if the inner resumeWith throws; when it equals na8.a_4 no o51.g lookup happens and
            // that call always runs.
            threadValue = na8.c(localCoroutineContext, threadValue);
            if (threadValue != na8.a_4)
            {

                coroutine = o51.g(innerContinuation, localCoroutineContext, threadValue);
            }
            else {
                coroutine = null;
            }
            try {
                ((mo1)continuation).z.resumeWith(result);
                un8 unit = un8.a;
                return;
            } finally {
                if ((coroutine == null) || (coroutine.l1()))
                    na8.a(localCoroutineContext, threadValue);
            }
        }

        continuation.resumeWith(result);
    }

    public static final void runUnconfined(po1<?> task)
    {

        i22 loop = pa8.a.b();
        // When g0 is true the task is queued with c0 and the method returns; otherwise it runs
        // here, and j0 is then called until it returns false.
        if (loop.g0())
        {
            loop.c0(task);
        }
        else {
            loop.e0(true);
            try {

                resumeWith(task, task.c(), true);
                while (loop.j0());
            }
            catch (Throwable failure) {
                try {

                    // If task.f also throws, Z(true) still runs before the rethrow.
                    task.f(failure, null);
                }
                catch (Throwable handlerFailure) {
                    loop.Z(true);
                    throw handlerFailure;
                }
            }

            loop.Z(true);
        }
    }

    public static final boolean isCancellable(int mode)
    {
        return (mode == 1) || (mode == 2);
    }

    public static final boolean isAtomic(int mode)
    {
        return mode == 2;
    }
}
