package unnamed;

/**
 * Runs {@link #process} while holding the lock of the target.
 */
public abstract class SynchronizedWorker<T> implements Runnable {
    public Target<T> target;

    @Override
    public void run() {
        // target must be set before run. A null target makes synchronized throw
        // NullPointerException.
        synchronized (target) {
            process(target);
        }
    }

    public abstract void process(Target<T> target);

    public void setTarget(Target<T> aTarget) {
        this.target = aTarget;
    }

}
