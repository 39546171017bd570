package unnamed;

/**
 * A screen that sets a medicine's reminder from the reminder sheet's pick.
 */
public interface OnNotiReminderPickedListener extends NotiReminderPickedListener {
    void onReminderSet(NotificationReminderModel reminder);

    @Override
    default void onNotiReminderPicked(NotificationReminderModel reminder) {
        onReminderSet(reminder);
    }
}
