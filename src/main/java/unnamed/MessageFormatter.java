package unnamed;

/**
 * Turns a message and its accompanying throwable into a single string.
 */
public interface MessageFormatter {

    String formatMessage(String message, Throwable throwable);
}
