/*
 * Single-method callback invoked when a task is done.
 */
package unnamed;

public interface TaskCallback {
    void onTaskDone();
}
