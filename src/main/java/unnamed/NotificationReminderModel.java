package unnamed;

/**
 * A reminder choice: the label shown and its value (minutes before the dose).
 */
public class NotificationReminderModel {
    public final String label;
    public final int value;

    public NotificationReminderModel(String label, int value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public int getValue() {
        return value;
    }
}
