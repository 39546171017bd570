package unnamed;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The device type sent with sign-in requests: 2 for a tablet (smallest width 600 dp), else 1. */
public final class DateFormatter {
    private static final DateFormatter INSTANCE = new DateFormatter();

    /** The date a record row shows while it uploads ("dd MMM yyyy"). */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);

    private DateFormatter() {
    }

    public static DateFormatter getInstance() {
        return INSTANCE;
    }

    public static int getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }

    /** A server date-time ("yyyy-MM-dd'T'HH:mm:ss.SSS..."), read in IST; null when unreadable. */
    public static Date parseDate(String dateTime) {
        return HealthDateFormatter.parseIstDate(dateTime);
    }

    /** A slot day ("yyyy-MM-dd") as "dd MMM yyyy" for the slot dialogs; "" when unreadable. */
    public static String getFormattedDateForSlotDialog(String date) {
        return formatAs(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /** A vaccination slot day ("yyyy-MM-dd") in full, "dd MMMM yyyy"; "" when unreadable. */
    public static String getFormattedVaccineSlotDate(String date) {
        return formatAs(date, "yyyy-MM-dd", "dd MMMM yyyy");
    }

    /** The next day with free slots ("yyyy-MM-dd") as "dd MMM yyyy"; "" when unreadable. */
    public static String getFormattedNextAvailableDate(String date) {
        return formatAs(date, "yyyy-MM-dd", "dd MMM yyyy");
    }

    /** A slot's start time ("HH:mm", seconds ignored) as "hh:mm a"; "" when unreadable. */
    public static String getFormattedTimeForSlotDialog(String time) {
        return formatAs(time, "HH:mm", "hh:mm a");
    }

    /** The signed-in user's birth date (UserSession.dob, "dd/MM/yyyy") as a profile's "yyyy-MM-dd"; "" when unreadable. */
    public static String getFormattedDateForAuthDetailsToAbdm(String dob) {
        return formatAs(dob, "dd/MM/yyyy", "yyyy-MM-dd");
    }

    private static String formatAs(String text, String from, String to) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(from, Locale.ENGLISH).parse(text);
            return date == null ? "" : new SimpleDateFormat(to, Locale.ENGLISH).format(date);
        } catch (ParseException e) {
            return "";
        }
    }
}
