package unnamed

import java.util.Locale

/** A time on a 12-hour clock: hour 1..12, minute and AM/PM. */
data class Time12(val hour: Int, val minute: Int, val period: Meridiem) : PickerTime {

    enum class Meridiem { AM, PM }

    /** The same two halves of the day, as the schedule's time sheet names them. */
    enum class Period { AM, PM }

    override val type: TimeType
        get() = TimeType.HOUR_12

    /** "08:05 AM". */
    fun format(): String = String.format(Locale.US, "%02d:%02d %s", hour, minute, period.name)

    /** The same with the given separator between hour and minute, e.g. format(".") = "08.05 AM". */
    fun format(separator: String): String =
        String.format(Locale.US, "%02d%s%02d %s", hour, separator, minute, period.name)

    override fun toString(): String = format()
}
