package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts, and the text shown in the symptom summary headers. */
public final class ToastUtils {

    /** The application context kept by init, used when a caller has no context at hand. */
    private static Context appContext;

    private ToastUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void showToast(Context context, String message) {
        if (context == null) {
            context = appContext;
        }
        if (context != null && message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** A health-patri date ("2021-05-10T14:30:00Z", UTC) as "10 May 2021" style day-month-year text. */
    public static String formatDate(String isoDate) {
        return DateUtils4.formatDate(DateUtils4.parseIsoDateTimeZ(isoDate));
    }

    /** Trimmed text with its first letter in upper case; "" for null. */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        String trimmed = text.trim();
        if (trimmed.isEmpty()) {
            return trimmed;
        }
        return Character.toUpperCase(trimmed.charAt(0)) + trimmed.substring(1);
    }
}
