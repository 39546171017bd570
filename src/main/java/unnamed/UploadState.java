package unnamed;

/**
 * Upload status of a cached in-app notification (IN_APP_NOTIFICATIONS.upload_status): whether its
 * read state has reached the server.
 */
public enum UploadState {
    NotUploaded(0),
    Uploaded(1);

    private final int value;

    UploadState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
