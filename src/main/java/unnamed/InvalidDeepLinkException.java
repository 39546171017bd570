package unnamed;

/**
 * Thrown by DeepLinkRouter for a link it can't resolve; callers catch it as a DeepLinkException.
 */
public class InvalidDeepLinkException extends DeepLinkException {

    public InvalidDeepLinkException(String message) {
        super(message);
    }
}
