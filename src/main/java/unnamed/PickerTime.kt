package unnamed

/** A time picked in a time picker sheet, on a 12-hour or a 24-hour clock. */
sealed interface PickerTime {
    val type: TimeType
}
