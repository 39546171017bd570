package unnamed;

/** Whether a time picker shows a 12-hour clock with AM/PM or a 24-hour clock. */
public enum TimeType {
    HOUR_12,
    HOUR_24
}
