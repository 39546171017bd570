package unnamed;

import android.os.Build;

public final class PendingIntentFlags {
   // PendingIntent's immutable flag where the platform supports it, otherwise no flag.
   public static final int FLAG_IMMUTABLE_COMPAT;

   static {
      // Older releases get 0, so OR-ing it into flags changes nothing.
      FLAG_IMMUTABLE_COMPAT = Build.VERSION.SDK_INT >= 23 ? 67108864 : 0;
   }
}
