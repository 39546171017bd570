/*
 * A coroutine that is created without running. The constructor prepares an unintercepted
 * continuation of the block, using this coroutine as both receiver and completion. onStart resumes
 * that continuation with Unit, which begins the body.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Internal object of coroutine in the lazy state
 */
public final class LazyCoroutine<T> extends BaseCoroutine<T> {
    @NotNull
    public final Continuation<Unit> continuation;

    public LazyCoroutine(@NotNull ParentContext parentContext, @NotNull SuspendFunction2<? super HasState, ? super Continuation<? super T>, ? extends Object> block) {
        super(parentContext, false);
        this.continuation = CoroutineIntrinsics.createUnintercepted(block, this, this);
    }

    @Override
    public void onStart() {
        CoroutineUtils.resumeWithUnit(this.continuation, this);
    }
}
