package unnamed;

/**
 * Receives the reminder picked in the notification reminder sheet.
 */
public interface NotiReminderPickedListener {
    void onNotiReminderPicked(NotificationReminderModel reminder);
}
