package unnamed;

/**
 * The reminder values a medicine's notification channels can take (see NotificationOptions).
 */
public final class NotificationMethods {
    private NotificationMethods() {
    }

    public static int[] values() {
        return NotificationOptions.values.clone();
    }
}
