package unnamed;

import android.content.Context;

/** The device type sent with sign-in requests: 2 for a tablet (smallest width 600 dp), else 1. */
public final class DateFormatter {
    private DateFormatter() {
    }

    public static int getDeviceType(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600 ? 2 : 1;
    }
}
