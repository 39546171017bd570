/*
 * Looks up the profile screen's views once, when the binding is built from an already inflated
 * root, and keeps each one in a public final field. Callers then reach the toolbar, the doctor
 * header, the labels, the action button and the detail rows without further lookups. The nested
 * holder does the same for the detail rows. It searches the same root view rather than a child of
 * it, so both sets of fields come from one tree.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.profiledetail.ConsultFieldView;

/** Binding of layout/activity_myconsult_profile.xml (a verified doctor's profile). */
public class ActivityMyconsultProfileBinding extends LookupBinding {

    public final Toolbar toolbar;
    public final TextView toolbarDocName;
    public final TextView consultationDoctorSplToolbar;
    public final ImageView consultationDoctorIV;
    public final TextView consultationDoctorName;
    public final TextView tvName;
    public final TextView tvDepartment;
    public final TextView tvRegistrationId;
    public final TextView consultationsFixedText;
    public final TextView bookLabel;
    public final TextView contactLabel;
    public final TextView addToMyPlanBtn;
    public final ConsultDetails consultDetailsLayout;

    public ActivityMyconsultProfileBinding(View root) {
        super(root);
        // findViewById checks the root and then its descendants, and returns null when none has
        // the id. So any field here is null if the inflated layout lacks that view; the
        // constructor does not check for that.
        toolbar = root.findViewById(R.id.toolbar_actionbar);
        toolbarDocName = root.findViewById(R.id.toolbar_doc_name);
        consultationDoctorSplToolbar = root.findViewById(R.id.consultation_doctor_spl_toolbar);
        consultationDoctorIV = root.findViewById(R.id.consultation_doctor_iv);
        consultationDoctorName = root.findViewById(R.id.consultation_doctor_name);
        tvName = root.findViewById(R.id.tv_name);
        tvDepartment = root.findViewById(R.id.tv_department);
        tvRegistrationId = root.findViewById(R.id.tv_registration_id);
        consultationsFixedText = root.findViewById(R.id.consultations_fixed_text);
        bookLabel = root.findViewById(R.id.book_label);
        contactLabel = root.findViewById(R.id.contact_label);
        // The field name and the id differ: this field holds the view with id
        // consult_action_button, so the layout must keep that id for the field to be filled.
        addToMyPlanBtn = root.findViewById(R.id.consult_action_button);
        // Built last and from the same root, so its rows are found by searching the whole profile
        // tree. If an id occurs more than once there, findViewById returns the first match of a
        // depth-first walk.
        consultDetailsLayout = new ConsultDetails(root);
    }

    /** The included rows of the doctor's qualification, experience, expertise, fees and hospitals. */
    public static class ConsultDetails {
        /**
         * Five plain View fields each pair with a ConsultFieldView. The affiliated row has only
         * its ConsultFieldView and no separate plain View.
         */
        public final View qualificationDetailsInfo;
        public final ConsultFieldView qualificationDetails;
        public final View experience;
        public final ConsultFieldView experienceDetails;
        public final View aboutDoctor;
        public final ConsultFieldView aboutDoctorDetails;
        public final View expertise;
        public final ConsultFieldView expertiseDetails;
        public final View consultationFee;
        public final ConsultFieldView consultationFeeDetails;
        public final ConsultFieldView affiliated;

        /**
         * Package-private, so only code in this package, such as the outer constructor, creates
         * it; it searches the outer root directly.
         */
        ConsultDetails(View root) {
            qualificationDetailsInfo = root.findViewById(R.id.qualification_details_info);
            qualificationDetails = root.findViewById(R.id.qualification_details);
            experience = root.findViewById(R.id.experience);
            experienceDetails = root.findViewById(R.id.experience_details);
            aboutDoctor = root.findViewById(R.id.about_doctor);
            aboutDoctorDetails = root.findViewById(R.id.about_doctor_details);
            expertise = root.findViewById(R.id.expertise);
            expertiseDetails = root.findViewById(R.id.expertise_details);
            consultationFee = root.findViewById(R.id.consultation_fee);
            consultationFeeDetails = root.findViewById(R.id.consultation_fee_details);
            affiliated = root.findViewById(R.id.affiliated);
        }
    }
}
