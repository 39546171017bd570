/*
 * Static UI helpers built around one fragment-based alert dialog. Every show variant funnels into
 * showAlertDialog, which removes any fragment tagged "alert_dialog", adds a new
 * AlertDialogFragment under that tag and runs the pending transactions; dismissAlertDialog removes
 * the dialog by the same tag. logoutOnSessionEnd and handleIntentAction use these dialogs when a
 * session expires, and on confirmation clear the session and open login. The remaining methods are
 * small view and bitmap helpers.
 */
package unnamed;

import androidx.fragment.app.FragmentTransaction;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;
import androidx.fragment.app.FragmentActivity;

public class AlertDialogUtils {

    /**
     * A null activity, or no fragment under "alert_dialog", makes this a no-op. Any exception from
     * the commit, such as one raised after the activity saved its state, is swallowed and leaves
     * the dialog in place.
     */
    public static void dismissAlertDialog(final FragmentActivity activity) {
        if (activity != null) {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment prev = fragmentManager.findFragmentByTag("alert_dialog");
            if (prev != null) {
                try {
                    FragmentTransaction ft = fragmentManager.beginTransaction();
                    ft.remove(prev);
                    ft.commit();
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * activity must not be null. The flag named commit only decides whether the add also goes on
     * the back stack; the transaction is committed either way.
     */
    public static AlertDialogFragment showAlertDialog(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String alertIconColor, final String title,
                                                      final String message, final String positiveButtonText, final int errorCode, boolean commit) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        // The previous dialog is removed first, so the tag points at the newest dialog.
        Fragment prev = fragmentManager.findFragmentByTag("alert_dialog");
        if (prev != null) {
            try {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(prev);
                ft.commit();
            } catch (Exception e) {

            }
        }
        AlertDialogFragment alertDialogFragment = AlertDialogFragment.newInstance(callback, iconId, alertIconColor, title, message, positiveButtonText, errorCode);

        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(alertDialogFragment, "alert_dialog");
            if (commit) {
                ft.addToBackStack("alert_dialog");
            }
            ft.commit();
        } catch (Exception e) {

        }
        // Runs the queued remove and add now, so the fragment is attached when it is returned.
        // Once state is saved, the commits above have already thrown and been swallowed, and this
        // step is skipped.
        if (!fragmentManager.isStateSaved()) {
            fragmentManager.executePendingTransactions();
        }
        return alertDialogFragment;
    }

    /**
     * A dialog with the message and a positive/negative button pair (no title); the answer goes
     * to callback. Shown under "confirmation_dialog".
     */
    public static AlertDialogFragment showConfirmationDialog(final FragmentActivity activity, final ActivityCallback callback, final int iconId,
                                                             final String message, final String positiveButtonText, final String negativeButtonText) {
        // No earlier dialog is removed here. The tag is not "alert_dialog", so dismissAlertDialog
        // does not close this dialog.
        AlertDialogFragment dialog = AlertDialogFragment.newInstance(callback, iconId, null, message, positiveButtonText, negativeButtonText, 0);
        dialog.show(activity.getSupportFragmentManager(), "confirmation_dialog");
        return dialog;
    }

    /**
     * Returns a copy of the bitmap rotated by the given degrees.
     */
    public static Bitmap rotateBitmap(Bitmap source, int degreesOfClockwiseRotation) {
        Matrix matrix = new Matrix();
        // At 90 degrees a 100x50 source comes back 50x100. The true argument filters pixels, which
        // smooths angles that are not multiples of 90.
        matrix.postRotate(degreesOfClockwiseRotation);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Creates a view that draws one horizontal line per alpha value, giving a gradient.
     */
    public static View createLineView(Context ctx, final int[] gradValue, final int color) {

        final Paint paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);

        View grad = new View(ctx) {
            @Override
            public void onDraw(Canvas canvas) {
                super.onDraw(canvas);
                // Row i gets alpha gradValue[i], and color is used for red, green and blue alike,
                // so it is a grey level from 0 to 255. For example, {255, 128, 0} draws rows 0 to
                // 2, fading from opaque to clear.
                for (int i = 0; i < gradValue.length; i++) {
                    paint.setColor(Color.argb(gradValue[i], color, color, color));
                    canvas.drawLine(0, i, canvas.getWidth(), i, paint);
                }
            }
        };
        return grad;
    }


    /**
     * A null or empty action does nothing, and actions are matched case-insensitively. The
     * rescue-token action asks for the PIN only in a PIN session with an mpin set; the
     * session-ended action shows the logout dialog with logout turned on.
     */
    public static void handleIntentAction(final FragmentActivity hostActivity, String action) {
        int sessionType = SessionTypeHelper.getSessionType();

        if (StringUtils.hasText(action) && action.equalsIgnoreCase("com.hh.healthub.RESCUE_TOKEN_INTENT_FILTER")) {
            if (sessionType == SessionTypeHelper.PIN_SESSION.intValue() && UserSession.isMpinSet()) {
                PinEncoder.launchVerifyPin(null, hostActivity);
            }
        } else if (StringUtils.hasText(action) && action.equalsIgnoreCase("com.hh.healthub.SESSION_ENDED_LOG_OUT_INTENT_FILTER")) {
            // session ended
            logoutOnSessionEnd(hostActivity, true);
        }

    }

    /**
     * setCancelable is applied after the dialog is committed, on the fragment that showAlertDialog
     * returns.
     */
    public static AlertDialogFragment showAlertDialogCancelable(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String title, final String message, final String positiveButtonText, boolean cancelable, boolean commit) {
        final AlertDialogFragment dialog = showAlertDialogFull(activity, callback, iconId, null, title, message, positiveButtonText, 0, commit);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Same as showAlertDialogCancelable, but passes null as the positive button text.
     */
    public static AlertDialogFragment showAlertDialogNoFooter(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String title, final String message, boolean cancelable, boolean commit) {
        final AlertDialogFragment dialog = showAlertDialogFull(activity, callback, iconId, null, title, message, null, 0, commit);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    /**
     * Shows a non-cancelable dialog telling the user the session has ended; on confirmation it logs out
     * if requested.
     */
    public static void logoutOnSessionEnd(final FragmentActivity activity, final boolean shouldLogOut) {
        // The session-ended text goes in as the dialog's text and "OK" as its single button,
        // which showAlertDialogBasic makes the neutral one.
        final AlertDialogFragment dialog = showAlertDialogBasic(activity, new ActivityCallback() {

            // The neutral button runs the positive path, so it logs out too.
            @Override
            public void onNeutralClick() {
                onPositiveClick();
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onPositiveClick() {
                // When shouldLogOut is false, the buttons change nothing here. When it is true,
                // the logged-out flag is stored before the session is cleared and login is
                // launched from the given activity.
                if (shouldLogOut) {
                    AppPrefs.putBooleanInContext(HealthHubApplication.getAppContext(), "has_user_loggedout", true);
                    UserSession.clearSession(HealthHubApplication.getAppContext(), false);
                    DeviceUtils.launchLogin(activity);
                }
            }

            @Override
            public void onNegativeClick() {

            }

        }, R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("MESSAGE_SESSION_ENDED_LOGIN_AGAIN"), LocalizedStrings.getInstance().getString("OK"));

        // Back presses and outside touches cannot dismiss the dialog, so the user has to press its
        // button.
        dialog.setCancelable(false);
    }

    public static void scrollListTo(ListView uiList, int position) {
        uiList.setSelection(position);
    }

    public static void recycleBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }

    public static void setHtmlHint(EditText et, String hintText) {
        if (null != et && null != hintText)
            et.setHint(Html.fromHtml("<i>" + hintText + "<i>"));
    }

    /**
     * A null list, or a position of zero or less, does nothing. post runs the scroll later from
     * the list's message queue, not inside this call.
     */
    public static void scrollListLater(final ListView uiList, final int position) {
        if (null != uiList && position > 0) {

            uiList.post(new Runnable() {
                @Override
                public void run() {
                    scrollListTo(uiList, position);
                }
            });
        }
    }

    public static void assignViewId(View view, int value) {
        if (null != view) {
            view.setId(View.generateViewId());
        }
    }

    /**
     * Always passes true, so these dialogs go on the back stack.
     */
    public static AlertDialogFragment showAlertDialogWithCode(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String alertIconColor, final String title, final String message, final String positiveButtonText, final int errorCode) {
        return showAlertDialog(activity, callback, iconId, alertIconColor, title, message, positiveButtonText, errorCode, true);
    }

    /**
     * Same as showAlertDialogWithCode with error code 0.
     */
    public static AlertDialogFragment showAlertDialogWithIcon(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String alertIconColor, final String title, final String message, final String positiveButtonText) {
        return showAlertDialogWithCode(activity, callback, iconId, alertIconColor, title, message, positiveButtonText, 0);
    }

    /**
     * subtitle is passed on as the positive button text, and no icon color is set.
     */
    public static AlertDialogFragment showAlertDialogWithSubtitle(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String title, final String message, final String subtitle) {
        return showAlertDialogWithIcon(activity, callback, iconId, null, title, message, subtitle);
    }

    /**
     * Passes null for both the icon color and the positive button text, with error code 0 and a
     * back-stack entry. The two strings from logoutOnSessionEnd therefore arrive as title and
     * message.
     */
    public static AlertDialogFragment showAlertDialogBasic(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String title, final String message) {
        return showAlertDialogWithSubtitle(activity, callback, iconId, title, message, null);
    }

    public static AlertDialogFragment showAlertDialogFull(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String alertIconColor, final String title, final String message, final String positiveButtonText, final int errorCode, boolean commit) {
        return showAlertDialog(activity, callback, iconId, alertIconColor, title, message, positiveButtonText, errorCode, commit);
    }

    /**
     * title is still passed on; the icon color is null and the error code is 0.
     */
    public static AlertDialogFragment showAlertDialogNoTitle(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String title, final String message, final String positiveButtonText, boolean commit) {
        return showAlertDialogFull(activity, callback, iconId, null, title, message, positiveButtonText, 0, commit);
    }

    /**
     * Passes null as the positive button text to showAlertDialogNoTitle.
     */
    public static AlertDialogFragment showAlertDialogSimple(final FragmentActivity activity, final ActivityCallback callback, final int iconId, final String title, final String message, boolean commit) {
        return showAlertDialogNoTitle(activity, callback, iconId, title, message, null, commit);
    }
}
