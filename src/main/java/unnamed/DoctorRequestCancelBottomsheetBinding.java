/*
 * Holds the cancel sheet's title and its no and yes buttons, each found by id under the given root
 * once, when the binding is built; the root is also passed on to LookupBinding.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hh.healthhub.R;

/** Binding of layout/doctor_request_cancel_bottomsheet.xml (cancelling a managed-health request). */
public class DoctorRequestCancelBottomsheetBinding extends LookupBinding {

    public final TextView titleText;
    public final Button noButton;
    public final Button yesButton;

    public DoctorRequestCancelBottomsheetBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.title_text);
        noButton = root.findViewById(R.id.no_button);
        yesButton = root.findViewById(R.id.yes_button);
    }
}
