/*
 * Formats and parses dates with fixed English patterns and turns dates into relative labels such
 * as today, yesterday or last week. Label text comes from LocalizedStrings through loadLabels.
 * Day, week and month boundaries sit in static fields that formatRelative recomputes whenever the
 * start of today changes. All instance formats are created once per instance and reused, and
 * getInstance hands out a single shared instance.
 */
package unnamed;

import android.content.Context;

import com.hh.healthhub.HealthHubApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Centralized date formatting utility.
 *
 * Usage: HealthDateFormatter.getInstance().formatRelative(date)
 */
public class HealthDateFormatter {
    /**
     * Created lazily by getInstance on first call; no synchronization guards creation.
     */
    public static HealthDateFormatter instance;
    /**
     * Each boundary starts at -1 and gets real epoch-millisecond values only after
     * refreshBoundaries runs.
     */
    public static long todayStart = -1L;
    public static long nowMillis = -1L;
    public static long yesterdayEnd = -1L;
    public static long yesterdayStart = -1L;
    public static long thisWeekStart = -1L;
    public static long lastWeekEnd = -1L;
    public static long lastWeekStart = -1L;
    public static long thisMonthStart = -1L;
    public static long lastMonthStart = -1L;
    public final SimpleDateFormat dateSlashFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    public final SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public SimpleDateFormat isoDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
    public SimpleDateFormat compactDateFormat = new SimpleDateFormat("ddMMyyyy", Locale.ENGLISH);
    public final SimpleDateFormat dateTimeAmPmFormat = new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH);
    public SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd MMM yyyy hh:mm", Locale.ENGLISH);
    public final SimpleDateFormat timeAmPmFormat = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
    public SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm", Locale.ENGLISH);
    public final SimpleDateFormat dayMonthYearShortFormat = new SimpleDateFormat("dd MMM yy", Locale.ENGLISH);
    public SimpleDateFormat dayOfMonthFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
    public SimpleDateFormat monthNameFormat = new SimpleDateFormat("MMMM", Locale.ENGLISH);
    public SimpleDateFormat monthYearShortFormat = new SimpleDateFormat("MMM yy", Locale.ENGLISH);
    public SimpleDateFormat monthYearFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
    public final SimpleDateFormat monthYearFullFormat = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
    public final SimpleDateFormat dateSlashAltFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
    public final SimpleDateFormat shortDateSlashFormat = new SimpleDateFormat("dd/MM/yy", Locale.ENGLISH);
    public final SimpleDateFormat dayMonthYearFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
    public final SimpleDateFormat fileStampFormat = new SimpleDateFormat("yyMMdd_HHmmssSSS", Locale.ENGLISH);
    public final SimpleDateFormat rawDateFormat = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
    public final SimpleDateFormat usDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);
    public SimpleDateFormat dateTimeShortYearFormat = new SimpleDateFormat("dd MMM yy hh:mm a", Locale.ENGLISH);
    public final SimpleDateFormat dateTimeCommaYearFormat = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.ENGLISH);
    public SimpleDateFormat monthDayFormat = new SimpleDateFormat("MMM d", Locale.ENGLISH);
    public final SimpleDateFormat dayMonthYearFullFormat = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
    public final SimpleDateFormat dashDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
    public final SimpleDateFormat longDateCommaFormat = new SimpleDateFormat("dd MMMM, yyyy", Locale.ENGLISH);
    /**
     * These stay null until loadLabels is called with a non-null context. Until then, methods that
     * return a label return null, and concatenation in formatDateTime produces the text "null".
     */
    public static String tomorrowLabel;
    public static String earlierThisMonthLabel;
    public static String earlierThisWeekLabel;
    public static String lastMonthLabel;
    public static String lastWeekLabel;
    public static String todayLabel;
    public static String yesterdayLabel;

    public HealthDateFormatter() {
    }

    /**
     * Converts a 24-hour value to 12-hour text. Hour 0 becomes 12 AM, and hour 13 with minute 5
     * gives "01:05 PM". Hour and minute below 10 get a leading zero.
     */
    public static String formatTime(int hour, int minute) {
        boolean isAm;
        if (hour >= 12) {
            isAm = false;
            hour -= 12;
        } else {
            isAm = true;
        }
        if (hour == 0) {
            hour = 12;
        }
        String result = (hour < 10 ? "0" + hour : Integer.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : Integer.valueOf(minute)) + " " + (isAm ? "AM" : "PM");
        // When the application flag is set, the same text is rebuilt with "a.m." or "p.m." in
        // place of AM or PM.
        if (HealthHubApplication.useDottedMeridiem) {
            result = (hour < 10 ? "0" + hour : Integer.valueOf(hour)) + ":" + (minute < 10 ? "0" + minute : Integer.valueOf(minute)) + " " + (isAm ? "a.m." : "p.m.");
        }
        return result;
    }

    public static HealthDateFormatter getInstance() {
        if (instance == null) {
            instance = new HealthDateFormatter();
        }
        return instance;
    }

    public static void loadLabels(Context context) {
        if (context != null) {
            LocalizedStrings strings = LocalizedStrings.getInstance();
            todayLabel = strings.getString("TODAY");
            yesterdayLabel = strings.getString("YESTERDAY");
            earlierThisWeekLabel = strings.getString("EARLIER_THIS_WEEK");
            lastWeekLabel = strings.getString("LAST_WEEK");
            earlierThisMonthLabel = strings.getString("EARLIER_THIS_MONTH");
            lastMonthLabel = strings.getString("LAST_MONTH");
            tomorrowLabel = strings.getString("TOMORROW");
        }
    }

    /**
     * Turns off leniency on the caller's own format object, so the format stays strict after this
     * call. It returns null instead of throwing when parsing fails.
     */
    public static Date parseStrict(SimpleDateFormat format, String dateText) {
        try {
            format.setLenient(false);
            return format.parse(dateText);
        } catch (ParseException e) {
            Logger3.logException(e);
            return null;
        }
    }

    public static Date parseIstDate(String dateText) {
        try {
            // Keeps the first 23 characters, which is exactly yyyy-MM-ddTHH:mm:ss.SSS, so any zone
            // suffix is dropped. Input shorter than 23 characters throws, the exception is caught,
            // and the method returns null.
            String dateUpToMillis = dateText.substring(0, 23);
            // Parsing through a calendar set to Asia/Calcutta makes the wall-clock text be read as
            // time in that zone, whatever the device zone is.
            Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Calcutta"));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH);
            simpleDateFormat.setCalendar(calendar);
            calendar.setTime(simpleDateFormat.parse(dateUpToMillis));
            return calendar.getTime();
        } catch (Exception e) {
            Logger3.logException(e);
            return null;
        }
    }

    /**
     * yesterdayEnd and lastWeekEnd are one millisecond before the next period starts.
     * lastMonthStart is the month start of the day before thisMonthStart, so in a month's first
     * days it still points to the previous month.
     */
    public static void refreshBoundaries() {
        nowMillis = System.currentTimeMillis();
        todayStart = DateUtils3.startOfDay(new Date(nowMillis)).getTime();
        yesterdayStart = DateUtils3.addDays(new Date(todayStart), -1).getTime();
        yesterdayEnd = todayStart - 1;
        thisWeekStart = DateUtils3.startOfWeek(new Date()).getTime();
        lastWeekEnd = thisWeekStart - 1;
        lastWeekStart = DateUtils3.startOfLastWeek(new Date()).getTime();
        thisMonthStart = DateUtils3.startOfMonth(new Date(nowMillis)).getTime();
        lastMonthStart = DateUtils3.startOfMonth(DateUtils3.addDays(new Date(thisMonthStart), -1)).getTime();
    }

    /**
     * Returns 0 both for null input and for text that does not parse as MM/dd/yyyy, so callers
     * cannot tell these cases apart from each other.
     */
    public long parseUsDate(String dateText) {
        if (dateText == null) {
            return 0L;
        }
        try {
            return this.usDateFormat.parse(dateText).getTime();
        } catch (ParseException e) {
            Logger3.logException(e);
            return 0L;
        }
    }

    /**
     * Returns "" for null. Anything after the end of today is formatted as "MMMM yyyy".
     */
    public String formatRelative(Date date) {
        if (date == null) {
            return "";
        }
        // Both a date change and the first call trigger a refresh, because todayStart starts at -1
        // and no start of day equals -1.
        if (DateUtils3.startOfDay(new Date()).getTime() != todayStart) {
            refreshBoundaries();
        }
        long time = date.getTime();
        if (date.after(DateUtils3.endOfDay(new Date()))) {
            return this.monthYearFullFormat.format(date);
        }
        if (time >= todayStart) {
            return todayLabel;
        }
        // Checks run in order: yesterday, then this week before yesterday, then last week from
        // lastWeekStart up to but not including lastWeekEnd, then this month, then last month.
        // Anything older falls back to "MMMM yyyy". Because the week checks come first, a date
        // inside both this week and this month gets the this-week label.
        return (time < yesterdayStart || time > yesterdayEnd) ? (time < thisWeekStart || time >= yesterdayStart) ? (time < lastWeekStart || time >= lastWeekEnd) ? time >= thisMonthStart ? earlierThisMonthLabel : time >= lastMonthStart ? lastMonthLabel : this.monthYearFullFormat.format(new Date(time)) : lastWeekLabel : earlierThisWeekLabel : yesterdayLabel;
    }

    public String formatShortDate(Date date) {
        // Uses DateUtils3 checks rather than the cached boundaries, so it needs no refresh. Other
        // dates are shown as "dd MMM yyyy".
        return date == null ? "" : DateUtils3.isToday(date) ? todayLabel : DateUtils3.isYesterday(date) ? yesterdayLabel : this.dayMonthYearFormat.format(date);
    }

    public String formatDateTime(Date date) {
        if (date == null) {
            return "";
        }
        if (DateUtils3.isToday(date)) {
            return todayLabel + " " + this.timeAmPmFormat.format(date);
        }
        if (DateUtils3.isYesterday(date)) {
            return yesterdayLabel + " " + this.timeAmPmFormat.format(date);
        }
        // Dates other than today and yesterday use "dd MMM yyyy hh:mm a". The empty-string prefix
        // only turns the result into a new String.
        return "" + this.dateTimeAmPmFormat.format(date);
    }

    /**
     * Creates a new format for each call, so an invalid pattern throws here rather than being
     * reported through the return value.
     */
    public static String formatWith(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
        return simpleDateFormat.format(date);
    }
    /**
     * Pads day and month to two digits but prints the year as given. Day 7, month 3, year 5 gives
     * "07/03/5".
     */
    public static String formatSlashDate(int year, int month, int day) {
        return (day < 10 ? "0" + day : Integer.valueOf(day)) + "/" + (month < 10 ? "0" + month : Integer.valueOf(month)) + "/" + year;
    }
    public String formatSlash(Date date) {
        return date == null ? "" : this.dateSlashFormat.format(date);
    }

    public String formatDayMonthYearShort(Date date) {
        return date == null ? "" : this.dayMonthYearShortFormat.format(date);
    }

    public String formatDateTimeAmPm(Date date) {
        return date == null ? "" : this.dateTimeAmPmFormat.format(date);
    }

    public String formatTimeAmPm(Date date) {
        return date == null ? "" : this.timeAmPmFormat.format(date);
    }
}
