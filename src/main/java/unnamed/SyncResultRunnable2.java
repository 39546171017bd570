/*
 * Computes a value from source.a and stores it in the shared AtomicReference while holding that
 * reference's monitor, then wakes one waiting thread.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SyncResultRunnable2 implements Runnable {
    public final mca source;
    public final AtomicReference result;

    public SyncResultRunnable2(final mca source, final AtomicReference result) {
        this.source = source;
        this.result = result;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                // Because notify sits in finally, a waiter is woken even if the computation
                // throws, and the reference then keeps its old value.
                this.result.set(
                        this.source.a.z().x(
                                this.source.a.B().s(),
                                d2a.M
                        )
                );
            } finally {
                // Wake up whoever waits on the reference for the result
                this.result.notify();
            }
        }
    }
}
