package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Latch that is released once the awaited result succeeds, fails or is canceled.
 */
public final class BlockingFuture<T> implements ResultCallback6<T> {



    public final CountDownLatch latch;

    /**
     * The latch count is one, so the first success, failure or cancel releases every waiter and
     * later callbacks change nothing. The request context is not kept.
     */
    public BlockingFuture(RequestContext requestContext) {
        latch = new CountDownLatch(1);
    }

    /**
     * Called when the request fails.
     * Latch is released such as to let the process proceed.
     */
    @Override
    public final void onFailure(Exception exception) {
        latch.countDown();
    }

    /**
     * Blocks the current thread until the latch is released.
     */
    public final void await()
            throws InterruptedException {
        latch.await();
    }

    /**
     * Blocks the current thread until the latch is released or the timeout elapses.
     */
    public final boolean awaitFor(long timeOut, TimeUnit unit)
            throws InterruptedException {
        // Returns false if the time runs out before any callback arrives.
        return latch.await(timeOut, unit);
    }

    /**
     * Called when the request is canceled.
     * Latch is released such as to let the process proceed.
     */
    @Override
    public final void onCanceled() {
        latch.countDown();
    }

    /**
     * Called when the request completes successfully.
     * Latch is released such as to let the process proceed.
     */
    @Override
    public final void onSuccess(T t) {
        latch.countDown();
    }

}
