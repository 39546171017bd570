package unnamed;

/**
 * Progress and outcome of a profile-image transfer. The screens name the outcome differently
 * (onFinished, onUploadSuccess; onComplete for a download), so every method has an empty default
 * and each screen overrides the ones it handles.
 */
public interface UploadCallback {

    default void onUploadStart() {
    }

    default void onProgress(Integer percent) {
    }

    default void onProgressReported(Integer... values) {
    }

    /** The transfer ended; result is 1 on success. */
    default void onFinished(Integer result) {
    }

    /** The upload succeeded; result is 1. */
    default void onUploadSuccess(Integer result) {
    }

    default void onComplete(Object result) {
    }

    default void onFailure(Object result) {
    }

    default void onError(Exception e) {
    }

    /** The transfer was cancelled before it ended. */
    default void onTaskCancelled() {
    }
}
