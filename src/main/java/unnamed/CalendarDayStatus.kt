package unnamed

/**
 * The reminder screen's name for a calendar day; the month view reads the same objects as
 * CalendarEvent.
 */
typealias CalendarDayStatus = CalendarEvent
