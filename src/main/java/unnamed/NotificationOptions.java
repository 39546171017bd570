package unnamed;

/**
 * Medicine reminder options: how many minutes before the dose a reminder comes, and the label
 * shown for each.
 */
public final class NotificationOptions {
    public static final int[] values = {0, 5, 10, 15, 30};
    public static final String[] labels = {"On time", "5 mins before", "10 mins before", "15 mins before", "30 mins before"};

    private NotificationOptions() {
    }
}
