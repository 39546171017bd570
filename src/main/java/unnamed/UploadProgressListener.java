package unnamed;

/** The buttons of {@link UploadProgressDialog}. */
public interface UploadProgressListener {

    /** Poll the upload's status again. */
    void onRetry();

    /** Stop waiting for the upload. */
    void onClose();
}
