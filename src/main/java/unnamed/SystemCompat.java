/*
 * Static wrappers that forward to ActivityManager.isLowRamDevice and Cursor.getNotificationUri and
 * return their results unchanged.
 */
package unnamed;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;

public final class SystemCompat {

    public static boolean isLowRamDevice(ActivityManager am) {
        return am.isLowRamDevice();
    }

    public static Uri getNotificationUri(Cursor cursor) {
        return cursor.getNotificationUri();
    }
}
