package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Calendar arithmetic on dates in the device's time zone (day, week, month and year starts, day
 * and month offsets), ages from a birth date, and the "dd/MM/yyyy" text of a day used by the date
 * fields.
 */
public final class DateUtils3 {

    private static final String DAY_PATTERN = "dd/MM/yyyy";

    private DateUtils3() {
    }

    private static Calendar calendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static Calendar startOfDay(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    // --- day, week, month, year boundaries

    /** Midnight at the start of the date's day. */
    public static Date startOfDay(Date date) {
        return startOfDay(calendar(date)).getTime();
    }

    public static Date normalize(Date date) {
        return startOfDay(date);
    }

    public static Date normalizeDate(Date date) {
        return startOfDay(date);
    }

    /** The last millisecond of the date's day. */
    public static Date endOfDay(Date date) {
        Calendar calendar = startOfDay(calendar(date));
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MILLISECOND, -1);
        return calendar.getTime();
    }

    /** Midnight at the start of the date's week (the locale's first day of the week). */
    public static Date startOfWeek(Date date) {
        Calendar calendar = startOfDay(calendar(date));
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        if (calendar.getTime().after(date)) {
            calendar.add(Calendar.WEEK_OF_YEAR, -1);
        }
        return calendar.getTime();
    }

    public static Date startOfLastWeek(Date date) {
        Calendar calendar = calendar(startOfWeek(date));
        calendar.add(Calendar.WEEK_OF_YEAR, -1);
        return calendar.getTime();
    }

    public static Date startOfMonth(Date date) {
        Calendar calendar = startOfDay(calendar(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date startOfYear(Date date) {
        Calendar calendar = startOfDay(calendar(date));
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    // --- offsets

    public static Date addDays(Date date, int days) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date minusMonths(Date date, int months) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.MONTH, -months);
        return calendar.getTime();
    }

    public static Date plusMinutes(Date date, int minutes) {
        Calendar calendar = calendar(date);
        calendar.add(Calendar.MINUTE, minutes);
        return calendar.getTime();
    }

    public static long daysToMillis(int days) {
        return TimeUnit.DAYS.toMillis(days);
    }

    /** The time, in milliseconds, that many days from now. */
    public static long getTimeAfterDays(int days) {
        return System.currentTimeMillis() + daysToMillis(days);
    }

    public static long getDefaultDuration(int days) {
        return getTimeAfterDays(days);
    }

    // --- today

    public static boolean isToday(Date date) {
        return startOfDay(date).equals(startOfDay(new Date()));
    }

    public static boolean isYesterday(Date date) {
        return startOfDay(date).equals(startOfDay(addDays(new Date(), -1)));
    }

    /** Today as "dd/MM/yyyy". */
    public static String today() {
        return format(new Date(), new SimpleDateFormat(DAY_PATTERN, Locale.ENGLISH));
    }

    public static String getTodayString() {
        return today();
    }

    /** The day that many days from today, as "dd/MM/yyyy". */
    public static String getDateAfterDays(int days) {
        return format(addDays(new Date(), days), new SimpleDateFormat(DAY_PATTERN, Locale.ENGLISH));
    }

    // --- ages

    /** Whole years from the first date to the second (an age on the second date). */
    public static int yearsBetween(Date from, Date to) {
        Calendar start = calendar(from);
        Calendar end = calendar(to);
        int years = end.get(Calendar.YEAR) - start.get(Calendar.YEAR);
        if (end.get(Calendar.MONTH) < start.get(Calendar.MONTH)
                || (end.get(Calendar.MONTH) == start.get(Calendar.MONTH)
                && end.get(Calendar.DAY_OF_MONTH) < start.get(Calendar.DAY_OF_MONTH))) {
            years--;
        }
        return years;
    }

    /** The age today of someone born on the date. */
    public static int getAge(Date dateOfBirth) {
        return yearsBetween(dateOfBirth, new Date());
    }

    public static int getAgeInYears(Date dateOfBirth) {
        return getAge(dateOfBirth);
    }

    public static int calculateAge(Date dateOfBirth) {
        return getAge(dateOfBirth);
    }

    // --- text

    /** Parses the text with the format; null when it doesn't parse. */
    public static Date parseDate(String text, SimpleDateFormat format) {
        if (text == null) {
            return null;
        }
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    public static Date parseDate(String text, String pattern) {
        return parseDate(text, new SimpleDateFormat(pattern, Locale.ENGLISH));
    }

    public static String format(Date date, SimpleDateFormat format) {
        return format.format(date);
    }

    /** The date itself; a null date stays null. */
    public static Date toDate(Date date) {
        return date;
    }
}
