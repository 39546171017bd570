/*
 * Immutable pair of optional epoch milliseconds and time zone that builds a java.util.Calendar on
 * demand, falling back to the current instant and the default zone for whichever value is null.
 */
package unnamed;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarSpec {
    public final Long timeInMillis;
    public final TimeZone timeZone;

    public static CalendarSpec getEmpty() {
        return EMPTY;
    }

    /**
     * Both fields are null, so its calendar is the current time in the device's default zone.
     */
    public static final CalendarSpec EMPTY = new CalendarSpec(null, null);

    public CalendarSpec(Long timeInMillis, TimeZone timeZone) {
        this.timeInMillis = timeInMillis;
        this.timeZone = timeZone;
    }

    /**
     * @return default (current device state) calendar if nothing was assigned to constructor args
     */
    public Calendar getCalendar() {
        return createCalendar(timeZone);
    }

    /**
     * Uses the tz argument, not the timeZone field. With timeInMillis null, the result is simply
     * the current instant in tz, or in the default zone when tz is also null.
     */
    public Calendar createCalendar(TimeZone tz) {
        Calendar calendar;

        if (tz == null) {
            calendar = Calendar.getInstance();
        } else {
            calendar = Calendar.getInstance(tz);
        }

        if (timeInMillis != null) {
            calendar.setTimeInMillis(timeInMillis);
        }

        return calendar;
    }
}
