package unnamed;

/**
 * A deep link (e.g. from a CleverTap notification) lacks a parameter or has one that cannot be
 * read; the message is the localized error text.
 */
public class InvalidDeepLinkException extends Exception {
    public InvalidDeepLinkException(String message) {
        super(message);
    }
}
