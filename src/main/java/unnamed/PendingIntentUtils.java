package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * This class wraps the API level changes in pendingIntent
 */
public final class PendingIntentUtils {
    /**
     * FLAG_MUTABLE on API 31+ and on API 30 preview builds with a one-letter codename S–Z;
     * otherwise 0, which adds nothing when OR-ed into flags.
     */
    public static final int MUTABLE_FLAG;

    static {
        if (Build.VERSION.SDK_INT >= 31) {
            MUTABLE_FLAG = PendingIntent.FLAG_MUTABLE;
        } else if (Build.VERSION.SDK_INT >= 30 &&
                (Build.VERSION.CODENAME.length() == 1) && (Build.VERSION.CODENAME.charAt(0)
                >= 'S') && (Build.VERSION.CODENAME.charAt(0) <= 'Z')) {

            MUTABLE_FLAG = PendingIntent.FLAG_MUTABLE;
        } else
            MUTABLE_FLAG = 0;
    }

    public static PendingIntent getBroadcastPendingIntent(Context context, int code, Intent intent, int flags) {
        // The request code sent to the system is the caller's code.
        return PendingIntent.getBroadcast(context, code, intent, flags);
    }

}
