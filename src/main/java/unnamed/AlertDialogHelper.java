/*
 * Shows an AlertDialogFragment under the fixed tag "alert_dialog", replacing any dialog already
 * shown under that tag. The shorter overloads fill in defaults and forward to the nine-argument
 * method. For example, showAlertDialog(activity, listener, icon, "Saved", "OK") ends with title
 * null, negativeText null, minimumLines 0 and addToBackStack true. That method removes the old
 * fragment in one transaction, then adds the new one in a second.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hh.healthhub.core.ui.dialog.alert.AlertDialogFragment;
import androidx.fragment.app.FragmentActivity;

public class AlertDialogHelper {
    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int iconRes, String title, String text, String positiveText, String negativeText) {
        // Default for minimumLines is 0.
        return showAlertDialog(hostActivity, dialogActionListener, iconRes, title, text, positiveText, negativeText, 0);
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int iconRes, String title, String text, String positiveText, String negativeText, int minimumLines) {
        // Default for addToBackStack is true.
        return showAlertDialog(hostActivity, dialogActionListener, iconRes, title, text, positiveText, negativeText, minimumLines, true);
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int iconRes, String text, String positiveText) {
        // negativeText defaults to null.
        return showAlertDialog(hostActivity, dialogActionListener, iconRes, text, positiveText, null);
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int iconRes, String text, String positiveText, String negativeText) {
        // Passes null as the title, so text, positiveText and negativeText move to the next three positions.
        return showAlertDialog(hostActivity, dialogActionListener, iconRes, null, text, positiveText, negativeText);
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int iconRes, String title, String text, String positiveText, String negativeText, int minimumLines, boolean addToBackStack) {
        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
        // Only one dialog should exist under this tag, so an earlier one is looked up and removed
        // before the new one is added.
        Fragment existing = fragmentManager.findFragmentByTag("alert_dialog");
        if (existing != null) {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(existing);
                transaction.commit();
            } catch (Exception e) {
                // A failed removal is only printed, and the method still goes on to add the new
                // dialog.
                e.printStackTrace();
            }
        }
        AlertDialogFragment newInstance = AlertDialogFragment.newInstance(dialogActionListener, iconRes, title, text, positiveText, negativeText, minimumLines);
        try {
            FragmentTransaction newTransaction = fragmentManager.beginTransaction();
            newTransaction.add(newInstance, "alert_dialog");
            // addToBackStack decides whether the transaction also adds it to the back stack under the tag.
            if (addToBackStack) {
                newTransaction.addToBackStack("alert_dialog");
            }
            newTransaction.commit();
        } catch (Exception e) {
            // A commit after the activity has saved its state throws IllegalStateException, which
            // lands here; the new fragment is still returned but may not be attached.
            e.printStackTrace();
        }
        // Runs the queued commits now so the dialog is attached before the method returns; this
        // step is skipped once state is saved.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.executePendingTransactions();
        }
        return newInstance;
    }
}
