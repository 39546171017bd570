package unnamed;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hh.healthhub.core.ui.dialog.alert.AlertDialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Shows one shared alert dialog under the tag "alert_dialog". The shorter overloads fill in
 * defaults.
 */
public class AlertDialogHelper {
    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int i, String str, String str2, String str3, String str4) {
        // Default for i2 is 0.
        return showAlertDialog(hostActivity, dialogActionListener, i, str, str2, str3, str4, 0);
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int i, String str, String str2, String str3, String str4, int i2) {
        // Default for z is true.
        return showAlertDialog(hostActivity, dialogActionListener, i, str, str2, str3, str4, i2, true);
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int i, String str, String str2) {
        // str3 defaults to null.
        return showAlertDialog(hostActivity, dialogActionListener, i, str, str2, null);
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int i, String str, String str2, String str3) {
        // Passes null as the first string, so str, str2 and str3 move to the next three positions.
        return showAlertDialog(hostActivity, dialogActionListener, i, null, str, str2, str3);
    }

    public static AlertDialogFragment showAlertDialog(FragmentActivity hostActivity, DialogActionListener dialogActionListener, int i, String str, String str2, String str3, String str4, int i2, boolean z) {
        FragmentManager fragmentManager = hostActivity.getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentByTag("alert_dialog");
        // A fragment already registered under the shared tag gets its own transaction before the
        // new one is added.
        if (existing != null) {
            try {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.remove(existing);
                transaction.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AlertDialogFragment newInstance = AlertDialogFragment.newInstance(dialogActionListener, i, str, str2, str3, str4, i2);
        try {
            FragmentTransaction newTransaction = fragmentManager.beginTransaction();
            newTransaction.add(newInstance, "alert_dialog");
            // z decides whether the transaction also adds it to the back stack under the tag.
            if (z) {
                newTransaction.addToBackStack("alert_dialog");
            }
            newTransaction.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.executePendingTransactions();
        }
        // Returned even if adding it threw.
        return newInstance;
    }
}
