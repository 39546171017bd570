/*
 * Builds a vertical dialog in code, with a message line above one button, and holds the error kind
 * that decides what the button does. The owner sets the message, the button text and the kind
 * before showing it. A tap dismisses the dialog, then either restarts the measurement with that
 * kind or finishes the screen with an error.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.integration.trackmyhealth.sdk.velnovel.measurement.MeasurementActivity;

/**
 * The error dialog of the finger-sensor measurement screen: a message and one action. For a
 * failed measurement (CONNECTED_DEVICE_FAILED) the action starts the measurement again; for other
 * kinds it closes the screen with the error result.
 */
public class StatusDialog extends Dialog {
    private final MeasurementActivity activity;
    private final TextView messageView;
    private final Button actionButton;
    /**
     * Defaults to UNKNOWN, so a dialog shown without setErrorKind finishes the screen.
     */
    private MeasurementActivity.ErrorKind errorKind = MeasurementActivity.ErrorKind.UNKNOWN;

    public StatusDialog(MeasurementActivity activity) {
        super(activity);
        this.activity = activity;
        // Back presses and outside taps cannot close it, so the button is the only way out and one
        // of its two actions always runs.
        setCancelable(false);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = AppUtils2.dpToPx(activity, 16.0F);
        root.setPadding(padding, padding, padding, padding);
        messageView = new TextView(activity);
        actionButton = new Button(activity);
        root.addView(messageView);
        root.addView(actionButton);
        setContentView(root);
        actionButton.setOnClickListener(view -> onAction());
    }

    private void onAction() {
        dismiss();
        if (errorKind == MeasurementActivity.ErrorKind.CONNECTED_DEVICE_FAILED) {
            activity.restartMeasurement(errorKind);
        } else {
            activity.finishWithError();
        }
    }

    public void setErrorKind(MeasurementActivity.ErrorKind errorKind) {
        this.errorKind = errorKind;
    }

    public void setActionText(String text) {
        actionButton.setText(text);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
