/*
 * Runnable that, when run, calls TaskHost.runPending for its owner with a null second argument.
 */
package unnamed;

public final class ShutdownRunner implements Runnable {
    public final TaskHost owner;

    public ShutdownRunner(TaskHost owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        TaskHost.runPending(this.owner, null);
    }
}
