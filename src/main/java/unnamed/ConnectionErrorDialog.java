package unnamed;

import android.app.AlertDialog;
import android.content.Context;

/** Tells the user that the finger-sensor meter could not be connected; OK closes it. */
public class ConnectionErrorDialog extends AlertDialog {

    public ConnectionErrorDialog(Context context) {
        super(context);
        setMessage(context.getString(StringResourceIds.connection_failed));
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dialog.dismiss());
    }
}
