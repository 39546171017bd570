package unnamed;

/**
 * Turns a message and its accompanying throwable into a single string.
 */
public interface MessageFormatter {

    String formatMessage(String message, Throwable throwable);

    /**
     * The result of sharing records with users: empty when every record was shared (the screen
     * then shows its own success text), else "shared / total" (e.g. "3 / 5").
     */
    static String formatShareResult(int sharedCount, int ignoredCount, int invalidCount) {
        if (ignoredCount == 0 && invalidCount == 0) {
            return "";
        }
        return sharedCount + " / " + (sharedCount + ignoredCount + invalidCount);
    }
}
