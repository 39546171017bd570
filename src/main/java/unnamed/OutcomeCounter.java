/*
 * Counts successes and failures in AtomicIntegers, so increments from concurrent callers are not
 * lost. Only the failure count can be reset, so successes accumulate for the object's lifetime.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class OutcomeCounter {
    public final AtomicInteger successCount = new AtomicInteger();
    public final AtomicInteger failureCount = new AtomicInteger();

    public void recordFailure() {
        this.failureCount.getAndIncrement();
    }

    public void recordSuccess() {
        this.successCount.getAndIncrement();
    }

    /**
     * Clears failures alone; successCount keeps its total.
     */
    public void resetFailures() {
        this.failureCount.set(0);
    }
}
