package unnamed;

/**
 * Delivers the results and events of task requests.
 */
public interface TaskEventDispatcher {

    /**
     * Delivers an event for a task request.
     *
     * @param taskRequest the request the event belongs to
     * @param event the event to deliver
     */
    void dispatchEvent(TaskRequest<?> taskRequest, TaskEvent event);

    /**
     * Delivers the result of a task request.
     *
     * @param taskRequest the originating task request
     * @param taskResult the result of the task
     */
    void onResult(TaskRequest<?> taskRequest, TaskResult<?> taskResult);

    /**
     * Delivers the result of a task request together with a callback.
     *
     * @param taskRequest the originating task request
     * @param taskResult the result of the task
     * @param callback the callback passed along with the result
     */
    void onResultWithCallback(TaskRequest<?> taskRequest, TaskResult<?> taskResult, Runnable callback);
}
