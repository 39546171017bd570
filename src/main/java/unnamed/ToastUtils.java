package unnamed;

import android.content.Context;
import android.widget.Toast;

/** Short toasts, and the text shown in the symptom summary headers. */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(Context context, String message) {
        if (context != null && message != null && !message.isEmpty()) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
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
