package unnamed;

/**
 * Request codes of the camera and picker intents the profile screens start, the notification id
 * of the medicine reminder, and how many times an uploaded record's status is polled.
 */
public final class RequestCodes {
    public static final int CAPTURE_IMAGE = 1001;
    public static final Integer CAMERA = CAPTURE_IMAGE;
    public static final int PICK_IMAGE = 1002;
    public static final int PICK_IMAGE_ALTERNATE = 1003;
    public static final int MEDICINE_REMINDER_NOTIFICATION_ID = 2001;
    /** Polls of a record's processing status after its upload; receivers default to the same. */
    public static final int recordRetryPollAttempt = 3;

    private RequestCodes() {
    }
}
