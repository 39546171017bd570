package unnamed

import java.util.Locale

/** A time on a 24-hour clock: hour 0..23 and minute. */
data class Time24(val hour: Int, val minute: Int) : PickerTime {

    override val type: TimeType
        get() = TimeType.HOUR_24

    /** "20:05". */
    fun format(): String = String.format(Locale.US, "%02d:%02d", hour, minute)

    /** The same with the given separator between hour and minute. */
    fun format(separator: String): String = String.format(Locale.US, "%02d%s%02d", hour, separator, minute)

    /** The "HH:mm" form stored in a reminder's timings. */
    override fun toString(): String = format()
}
