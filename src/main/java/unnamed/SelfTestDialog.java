package unnamed;

import android.app.AlertDialog;
import android.content.Context;

import com.hh.integration.trackmyhealth.sdk.velnovel.measurement.MeasurementActivity;

/**
 * Tells the user that the finger-sensor meter needs its self test before measuring. The test is
 * started on the meter itself, so OK leaves the measurement screen.
 */
public class SelfTestDialog extends AlertDialog {

    public SelfTestDialog(MeasurementActivity activity) {
        super(activity);
        setTitle(activity.getString(StringResourceIds.device_self_test));
        setMessage(activity.getString(StringResourceIds.device_self_test_required));
        setCancelable(false);
        setButton(BUTTON_POSITIVE, activity.getString(android.R.string.ok),
                (dialog, which) -> activity.dismissSelfTestDialogAndFinish());
    }
}
