/*
 * A Runnable base whose run calls the subclass's execute and routes any thrown Exception to an
 * optional callback instead of letting it propagate.
 */
package unnamed;

public abstract class CallbackRunnable implements Runnable {
    public final TaskCompletionHelper<?> callback;

    public CallbackRunnable() {
        this.callback = null;
    }

    public CallbackRunnable(TaskCompletionHelper<?> callback) {
        this.callback = callback;
    }

    public abstract void execute();

    public final TaskCompletionHelper<?> getCallback() {
        return this.callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            TaskCompletionHelper<?> taskCompletionHelper = this.callback;
            if (taskCompletionHelper != null) {
                taskCompletionHelper.setException(e);
            }
        }
    }
}
