package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers of the covid pass screens: presence checks of server texts, and the pass's test date
 * and time ("2021-05-10 14:30:00" or "2021-05-10T14:30:00") shown as "10 May 2021" and
 * "02:30 PM". A text in another form is shown as it is.
 */
public final class PassUtils {
    private static final String[] INPUT_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss"};

    private PassUtils() {
    }

    public static boolean hasValue(String value) {
        return value != null && !value.trim().isEmpty() && !"null".equalsIgnoreCase(value.trim());
    }

    private static Date parse(String value) {
        for (String pattern : INPUT_PATTERNS) {
            try {
                return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(value.trim());
            } catch (ParseException e) {
                // tries the next pattern
            }
        }
        return null;
    }

    public static String formatDate(String value) {
        Date date = parse(value);
        return date == null ? value : new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date);
    }

    public static String formatTime(String value) {
        Date date = parse(value);
        return date == null ? value : new SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(date);
    }
}
