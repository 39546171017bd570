package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

/**
 * Creates, at app start, the notification channel that the app's notifications (medicine
 * reminders, downloads...) are posted to: "HHChannel", named "Health Hub", high importance.
 * Creating an existing channel again changes nothing.
 */
public final class ChannelHelper {

    public static final String CHANNEL_ID = "HHChannel";

    private static final ChannelHelper INSTANCE = new ChannelHelper();

    private ChannelHelper() {
    }

    public static ChannelHelper getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(
                        new NotificationChannel(CHANNEL_ID, "Health Hub", NotificationManager.IMPORTANCE_HIGH));
            }
        }
    }
}
