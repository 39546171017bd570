package unnamed;

import android.net.Uri;

/**
 * Formats a JHH id for use in a URL: encoded, and empty when there is none.
 */
public final class JhhIdHelper {
    private JhhIdHelper() {
    }

    public static String formatJhhId(String jhhId) {
        if (jhhId == null) {
            return "";
        }
        return Uri.encode(jhhId.trim());
    }
}
