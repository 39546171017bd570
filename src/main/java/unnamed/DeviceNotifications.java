package unnamed;

import android.app.Activity;
import android.widget.Toast;

import java.util.HashMap;

/**
 * Short notices of the finger-sensor meter's unsolicited notifications on the measurement screen:
 * system and medical-library errors, and the device, tissue and chamber temperature warnings.
 * Shown on the UI thread; nothing is shown for a finishing activity.
 */
public final class DeviceNotifications {

    private DeviceNotifications() {
    }

    private static void show(Activity activity, int messageId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.runOnUiThread(() -> Toast.makeText(activity, activity.getString(messageId), Toast.LENGTH_LONG).show());
    }

    public static void showSystemError(Activity activity, HashMap<String, Object> params) {
        show(activity, StringResourceIds.device_system_error);
    }

    public static void showMedLibError(Activity activity, HashMap<String, Object> params) {
        show(activity, StringResourceIds.device_med_lib_error);
    }

    public static void showDeviceTemperature(Activity activity) {
        show(activity, StringResourceIds.device_temperature_notification);
    }

    public static void showTissueTemperature(Activity activity, HashMap<String, Object> params) {
        show(activity, StringResourceIds.device_temperature_notification);
    }

    public static void showChamberTemperature(Activity activity, HashMap<String, Object> params) {
        show(activity, StringResourceIds.device_chamber_temperature_high);
    }
}
