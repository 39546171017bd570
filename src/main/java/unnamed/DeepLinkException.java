package unnamed;

/**
 * A deep link that can't be opened: its url lacks a part its screen needs (an id, a parameter).
 * The message says which.
 */
public class DeepLinkException extends Exception {

    public DeepLinkException(String message) {
        super(message);
    }
}
