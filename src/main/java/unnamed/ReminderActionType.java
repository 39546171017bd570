package unnamed;

/**
 * Actions offered on a medicine reminder, in the order of the reminder_items and reminder_icons
 * resource arrays they are paired with.
 */
public enum ReminderActionType {
    START_REMINDER,
    STOP_REMINDER,
    START_COURSE,
    STOP_COURSE,
    RESTART_COURSE,
    MARK_AS_COMPLETED,
    DELETE
}
