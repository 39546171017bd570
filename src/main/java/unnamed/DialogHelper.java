package unnamed;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

/**
 * Small dialogs: a title and message with OK, and the vaccination screens' dialogs offering three
 * actions to a listener (the callers keep the returned dialog to dismiss it from the listener).
 */
public final class DialogHelper {

    /** The vaccination dashboard's options for the recorded dose status. */
    public interface PopupActionListener {
        void onEditClick();

        void onCancelClick();

        void onFaqClick();
    }

    /** The profile list's choices for a profile that is already vaccinated. */
    public interface VaccinatedActionListener {
        void onViewDetailsClicked();

        void onSwitchClicked();

        void onFaqClicked();
    }

    private DialogHelper() {
    }

    /** A title and a message, closed by OK. */
    public static AlertDialog showDialog(Activity activity, String title, String message) {
        return new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(LocalizedStrings.getInstance().getString("OK"), null)
                .show();
    }

    /** Edit the dose information, read the vaccine FAQs, or cancel. */
    public static AlertDialog showPopupDialog(Activity activity, PopupActionListener listener) {
        LocalizedStrings strings = LocalizedStrings.getInstance();
        return new AlertDialog.Builder(activity)
                .setMessage(strings.getString("VACCINE_DOSE_INFO"))
                .setPositiveButton(strings.getString("EDIT_INFO"), (dialog, which) -> listener.onEditClick())
                .setNegativeButton(strings.getString("CANCEL"), (dialog, which) -> listener.onCancelClick())
                .setNeutralButton(strings.getString("VACCINE_FAQS"), (dialog, which) -> listener.onFaqClick())
                .show();
    }

    /** View the dose details, switch to the profile, or read the vaccine FAQs. */
    public static AlertDialog showVaccinatedDialog(Activity activity, VaccinatedActionListener listener) {
        LocalizedStrings strings = LocalizedStrings.getInstance();
        return new AlertDialog.Builder(activity)
                .setMessage(strings.getString("ALREADY_VACCINATED"))
                .setPositiveButton(strings.getString("VIEW_DETAILS"), (dialog, which) -> listener.onViewDetailsClicked())
                .setNegativeButton(strings.getString("SWITCH_PROFILE"), (dialog, which) -> listener.onSwitchClicked())
                .setNeutralButton(strings.getString("VACCINE_FAQS"), (dialog, which) -> listener.onFaqClicked())
                .show();
    }
}
