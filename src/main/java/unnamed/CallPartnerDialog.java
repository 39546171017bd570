package unnamed;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog the get-MRN call list closes once a partner hospital has been dialled.
 */
public class CallPartnerDialog extends Dialog {

    public CallPartnerDialog(Context context) {
        super(context);
    }
}
