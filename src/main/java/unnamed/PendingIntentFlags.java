/*
 * Chooses PendingIntent mutability flags by platform level once, at class load, and offers a
 * broadcast helper.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public final class PendingIntentFlags {

    public static final int MUTABLE_FLAG;

    // The request code and the flags are passed through unchanged.
    public static PendingIntent getBroadcastIntent(Context context, int requestCode, Intent intent, int flags) {

        return PendingIntent.getBroadcast(context, requestCode, intent, flags);
    }

    static {
        if (Build.VERSION.SDK_INT >= 31) {
            MUTABLE_FLAG = PendingIntent.FLAG_MUTABLE;
        } else if (Build.VERSION.SDK_INT >= 30) {
            String codename = Build.VERSION.CODENAME;
            // On API 30, only a one-letter codename from S to Z counts; a release codename such as
            // REL has length 3, so it gets 0.
            if (codename.length() != 1 || codename.charAt(0) < 'S' || codename.charAt(0) > 'Z') {
                MUTABLE_FLAG = 0;
            } else {
                MUTABLE_FLAG = PendingIntent.FLAG_MUTABLE;
            }
        } else {
            MUTABLE_FLAG = 0;
        }
    }

   // PendingIntent's immutable flag where the platform supports it, otherwise no flag.
   public static final int FLAG_IMMUTABLE_COMPAT;

   static {
      // FLAG_IMMUTABLE needs API 23, so older platforms get 0.
      FLAG_IMMUTABLE_COMPAT = Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0;
   }
}
