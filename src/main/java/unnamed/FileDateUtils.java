package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The date shown under a listed file, and its timestamp back for sorting. */
public class FileDateUtils {
    private static final String PATTERN = "dd MMM yyyy, hh:mm:ss a";

    public static String format(long timestamp) {
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(new Date(timestamp));
    }

    /** 0 for a text that is no such date. */
    public static long parseTimestamp(String date) {
        try {
            return new SimpleDateFormat(PATTERN, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
