/*
 * A fixed-layout alert dialog whose title and message come from string resource ids. It cannot be
 * cancelled with back, and tapping OK only runs the given listener; nothing in the dialog
 * dismisses itself, so the listener must do it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

public class CommonAlertDialog extends Dialog {
    public CommonAlertDialog(Context context, int titleResId, int messageResId, View.OnClickListener dismissListener) {
        super(context, false, (DialogInterface.OnCancelListener) null);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutIds3.dialog_common_alert);

        TextView tVOk = findViewById(ViewIds.dialog_alert_ok);

        TextView tVDialogTitle = findViewById(ViewIds.dialog_alert_title);
        TextView tVDialogMessage = findViewById(ViewIds.dialog_alert_content);

        tVDialogTitle.setText(titleResId);
        tVDialogMessage.setText(messageResId);

        tVOk.setOnClickListener(dismissListener);
    }
}
