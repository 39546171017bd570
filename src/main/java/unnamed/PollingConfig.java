package unnamed;

/**
 * Timing of the status polls that follow a record upload: the first poll after INITIAL_DELAY_MILLIS,
 * then one every INTERVAL_MILLIS, MAX_POLL_ATTEMPTS at most unless the upload's broadcast names
 * another count.
 */
public final class PollingConfig {

    public static final int MAX_POLL_ATTEMPTS = RequestCodes.recordRetryPollAttempt;

    public static final Long INITIAL_DELAY_MILLIS = 2000L;

    public static final Long INTERVAL_MILLIS = 5000L;

    private PollingConfig() {
    }
}
