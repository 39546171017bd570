package unnamed;

import java.util.Date;

/** The database's type converter: dates are stored as epoch milliseconds, null as NULL. */
public final class TimestampConverter {

    public static Long toTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
