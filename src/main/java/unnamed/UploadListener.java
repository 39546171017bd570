package unnamed;

/** Progress of a file the user uploads (insurance policy and the like). */
public interface UploadListener extends PolicyChangedListener {

    void onUploadStarted();

    void onProgress(long totalBytesTransferred, long totalBytesToTransfer, String url);

    void onUploadFailed(String url);
}
