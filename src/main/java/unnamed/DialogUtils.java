package unnamed;

import androidx.fragment.app.FragmentActivity;

import com.hh.healthhub.core.ui.dialog.alert.AlertDialogFragment;
import com.hh.healthhub.devices.hannw.DialogActionListener;

/**
 * The band screens' alert: the app's AlertDialogFragment with an icon, a message and one button;
 * its buttons answer the band's listener (positive = confirmed, negative = dismissed, neutral =
 * retry the scan).
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity activity, final DialogActionListener listener, int icon, String message, String button) {
        return AlertDialogHelper.showAlertDialog(activity, new unnamed.DialogActionListener() {
            @Override
            public void onPositiveButtonClicked() {
                listener.onDialogConfirmed();
            }

            @Override
            public void onNegativeButtonClicked() {
                listener.onDialogDismissed();
            }

            @Override
            public void onNeutralButtonClicked() {
                listener.onScanRetry();
            }

            @Override
            public void onDialogCancelled() {
                listener.onDialogCancelled();
            }
        }, icon, message, button);
    }
}
