/*
 * Runnable that gives a ResultSource's result to the task's success listener, if one is set, when
 * run.
 */
package unnamed;

public final class SuccessNotifier implements Runnable {
    public final CompletionTask task;
    public final ResultSource result;

    public SuccessNotifier(CompletionTask task, ResultSource result) {
        this.task = task;
        this.result = result;
    }

    @Override
    public final void run() {
        // Holding the task's lock across both the null check and the call stops the listener from
        // changing between them.
        synchronized (CompletionTask.getLock(task)) {
            if (CompletionTask.getSuccessListener(task) != null) {
                CompletionTask.getSuccessListener(task).onSuccess(result.getResult());
            }
        }
    }
}
