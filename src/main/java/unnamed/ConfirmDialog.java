package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;

/**
 * The app's confirmation dialog, asked for by a dialog type id (1, 10, 43, 58, 64...). The table of
 * what each type says is not in the tree, so the dialog shows the caller's message (none for the
 * types shown without one) with the localized YES/NO answers, and the type id names the fragment.
 * The answer goes to the caller's ActivityCallback.
 */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    public static AlertDialogFragment show(FragmentActivity activity, ActivityCallback callback, int dialogType) {
        return showWithMessage(activity, callback, dialogType, "");
    }

    public static AlertDialogFragment show(FragmentActivity activity, ActivityCallback callback, int dialogType, String message) {
        return showWithMessage(activity, callback, dialogType, message);
    }

    public static AlertDialogFragment showWithMessage(FragmentActivity activity, ActivityCallback callback, int dialogType, String message) {
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        String tag = "confirm_dialog_" + dialogType;
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        Fragment previous = fragmentManager.findFragmentByTag(tag);
        if (previous != null) {
            fragmentManager.beginTransaction().remove(previous).commitAllowingStateLoss();
        }
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(callback, R.drawable.dialog_alert, "",
                message == null ? "" : message,
                LocalizedStrings.getInstance().getString("YES"),
                LocalizedStrings.getInstance().getString("NO"), 0);
        fragmentManager.beginTransaction().add(dialog, tag).commitAllowingStateLoss();
        return dialog;
    }
}
