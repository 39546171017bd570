package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The reminder choices of the reminder picker: labels and, at the same positions, the values
 * (minutes before the dose).
 */
public final class NotificationReminderTypes {
    public static final NotificationReminderTypes INSTANCE = new NotificationReminderTypes();

    private NotificationReminderTypes() {
    }

    public List<String> getLabels() {
        return Arrays.asList(NotificationOptions.labels);
    }

    public List<Integer> getValues() {
        Integer[] values = new Integer[NotificationOptions.values.length];
        for (int i = 0; i < values.length; i++) {
            values[i] = NotificationOptions.values[i];
        }
        return Arrays.asList(values);
    }
}
