/*
 * Accepts a Runnable either through post or, after a delay given in milliseconds, through
 * postDelayed.
 */
package unnamed;

public interface Scheduler {
    void post(Runnable runnable);
    void postDelayed(long delayMillis, Runnable runnable);
}
