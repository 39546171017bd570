/*
 * Collects the care-team form's views into three nested holders (toolbar, personal details,
 * address), plus the mobile and e-mail containers and the add button, all resolved in the
 * constructor from one root. Each holder searches the whole tree under root rather than a sub-view
 * of its own. An id that appears twice anywhere in the layout therefore resolves to whichever view
 * findViewById meets first. The holders keep no state beyond their final references, so the object
 * does not change once built.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;
import com.hh.healthhub.mycareteam.ui.component.CustomEditTextWithImageView;
import com.hh.healthhub.mycareteam.ui.view.SpecialityView;

/** Binding of layout/activity_add_careteam.xml (the add/edit-doctor form). */
public class ActivityAddCareteamBinding extends LookupBinding {

    public final ToolbarLayout toolbarLayout;
    public final PersonalDetails personalDetails;
    public final AddressContainer addressContainer;
    public final LinearLayout mobileContainer;
    public final LinearLayout emailContainer;
    public final TextView addButton;

    public ActivityAddCareteamBinding(View root) {
        // Root is handed to LookupBinding first; the holders below then run their own lookups on
        // the same root.
        super(root);
        toolbarLayout = new ToolbarLayout(root);
        personalDetails = new PersonalDetails(root);
        addressContainer = new AddressContainer(root);
        mobileContainer = root.findViewById(R.id.dynamic_mobileno_layout);
        emailContainer = root.findViewById(R.id.dynamic_email_layout);
        addButton = root.findViewById(R.id.addButton);
    }

    /** The included toolbar. */
    public static class ToolbarLayout {
        public final Toolbar toolbar;

        public ToolbarLayout(View root) {
            toolbar = root.findViewById(R.id.toolbar_actionbar);
        }
    }

    /**
     * Holds the name field, the gender label with its three radio buttons, and the speciality
     * picker, all looked up from the shared root.
     */
    public static class PersonalDetails {
        public final CustomEditTextWithTextView fullName;
        public final TextView genderLabel;
        public final RadioButton male;
        public final RadioButton female;
        public final RadioButton others;
        public final SpecialityView speciality;

        /**
         * This constructor is package-private, as is the address holder's, so only code in this
         * package can build these holders; the outer constructor builds each of them once.
         */
        PersonalDetails(View root) {
            fullName = root.findViewById(R.id.full_name);
            genderLabel = root.findViewById(R.id.gender_title);
            male = root.findViewById(R.id.mycare_radio_male);
            female = root.findViewById(R.id.mycare_radio_female);
            others = root.findViewById(R.id.mycare_radio_others);
            speciality = root.findViewById(R.id.speciality_view);
        }
    }

    public static class AddressContainer {
        public final CustomEditTextWithImageView city;
        public final CustomEditTextWithTextView pincode;
        public final CustomEditTextWithTextView address1;
        public final CustomEditTextWithTextView address2;
        public final CustomEditTextWithTextView state;

        AddressContainer(View root) {
            city = root.findViewById(R.id.city);
            pincode = root.findViewById(R.id.pincode);
            address1 = root.findViewById(R.id.address1);
            address2 = root.findViewById(R.id.address2);
            state = root.findViewById(R.id.state);
        }
    }
}
