/*
 * Holds the request sheet's views, each found by id under the given root when the binding is
 * built, with the doctor photo block wrapped in a nested holder of its own. The fields are public
 * and final, so callers set text, images and click handlers on them directly.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.hh.healthhub.R;

/** Binding of layout/doctor_request_managed_health_bottom_sheet.xml (a doctor's managed-health request). */
public class DoctorRequestManagedHealthBottomSheetBinding extends LookupBinding {

    public final ImageView closeButton;
    public final TextView titleText;
    public final TextView descriptionText;
    public final ContactIcon layoutImg;
    public final TextView nameText;
    public final TextView specialtiesText;
    public final Button rejectButton;
    public final Button confirmButton;

    public DoctorRequestManagedHealthBottomSheetBinding(View root) {
        super(root);
        closeButton = root.findViewById(R.id.close_button);
        titleText = root.findViewById(R.id.title_text);
        descriptionText = root.findViewById(R.id.description_text);
        // The icon's views are searched only under the layout_img view, and the sheet has to
        // contain that id, since the ContactIcon constructor calls findViewById on it directly.
        layoutImg = new ContactIcon(root.findViewById(R.id.layout_img));
        nameText = root.findViewById(R.id.name_text);
        specialtiesText = root.findViewById(R.id.specialties_text);
        rejectButton = root.findViewById(R.id.reject_button);
        confirmButton = root.findViewById(R.id.confirm_button);
    }

    /** The included doctor photo with the initials shown in its place. */
    public static class ContactIcon {
        public final ImageView contactIconImage;
        public final TextView contactIconName;

        ContactIcon(View root) {
            contactIconImage = root.findViewById(R.id.contact_icon_image);
            contactIconName = root.findViewById(R.id.contact_icon_name);
        }
    }
}
