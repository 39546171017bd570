package unnamed;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Labels of the trends charts' x positions: in the daily chart a position is an hour bucket
 * (1 = midnight to 1 AM ... 24), shown as its starting hour ("12 AM", "1 PM"); in the yearly chart
 * it is a month index (0 = January; 12 wraps to January), shown as the month's short name.
 */
public final class DateFormatHelper {

    private DateFormatHelper() {
    }

    public static String formatDayLabel(int hourBucket) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, Math.floorMod(hourBucket - 1, 24));
        calendar.set(Calendar.MINUTE, 0);
        return new SimpleDateFormat("h a", Locale.ENGLISH).format(calendar.getTime());
    }

    public static String formatDaily(int hourBucket) {
        return formatDayLabel(hourBucket);
    }

    public static String formatYearLabel(int monthIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.MONTH, Math.floorMod(monthIndex, 12));
        return new SimpleDateFormat("MMM", Locale.ENGLISH).format(calendar.getTime());
    }

    public static String formatYearly(int monthIndex) {
        return formatYearLabel(monthIndex);
    }
}
