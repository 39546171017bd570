package unnamed;

/**
 * Why a page of notifications could not be shown: "Empty" when nothing is cached to fall back
 * on, "Internet" when the request failed but cached items exist. Observers read the message.
 */
public class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }
}
