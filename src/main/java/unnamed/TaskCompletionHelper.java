/*
 * Owns one TaskImpl and exposes it to consumers as a Request2 through getTask. Producers finish it
 * through the result and exception methods, each of which forwards to the TaskImpl method of the
 * same name.
 */
package unnamed;

public final class TaskCompletionHelper<ResultT> {
    public final TaskImpl<ResultT> taskSource = new TaskImpl<>();

    public final Request2<ResultT> getTask() {
        return this.taskSource;
    }

    public final void trySetResult(ResultT result) {
        this.taskSource.trySetResult(result);
    }

    public final void trySetException(Exception exc) {
        this.taskSource.trySetException(exc);
    }

    public final void setResult(ResultT result) {
        this.taskSource.setResult(result);
    }

    public final void setException(Exception exc) {
        this.taskSource.setException(exc);
    }
}
