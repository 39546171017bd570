/*
 * Sets the running thread's priority to 10, below the default 0, then runs its target.
 */
package unnamed;

public final class PriorityThread extends Thread {
    public PriorityThread(Runnable target, String name) {
        super(target, name);
    }

    @Override
    public final void run() {
        android.os.Process.setThreadPriority(10);
        super.run();
    }
}
