/*
 * Looks up the doctor-details views once from the root so the screen can reach them as fields. The
 * toolbar reuses the add-care-team binding's ToolbarLayout. The doctor's name, gender and
 * speciality rows are grouped in DoctorInfo. Both of these search the same root as the outer
 * class.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;
import com.hh.healthhub.new_activity.views.MyCareExpandableLayout;

/** Binding of layout/activity_my_careteam_details.xml (one doctor of the care team). */
public class DoctorDetailsBinding extends LookupBinding {

    public final ActivityAddCareteamBinding.ToolbarLayout toolbarLayout;
    public final DoctorInfo doctorInfo;
    public final ScrollView scrollView;
    public final View detailsLayout;
    /**
     * Each lookup returns null when the layout has no view with that id, so a renamed or removed
     * id shows up later as a null field rather than here.
     */
    public final CustomEditTextWithTextView addressView;
    public final CustomEditTextWithTextView contactNumberView;
    public final View contactDivider;
    public final MyCareExpandableLayout contactsExpandableView;
    public final View emailLayout;
    public final CustomEditTextWithTextView emailView;
    public final View emailDivider;
    public final MyCareExpandableLayout emailsExpandableView;
    public final View careTeamMemberLayout;
    public final View addToCareTeamLayout;
    public final TextView addButton;
    public final TextView contactButton;
    public final TextView shareReportButton;

    public DoctorDetailsBinding(View root) {
        super(root);
        toolbarLayout = new ActivityAddCareteamBinding.ToolbarLayout(root);
        doctorInfo = new DoctorInfo(root);
        scrollView = root.findViewById(R.id.scroll_view);
        detailsLayout = root.findViewById(R.id.details_layout);
        addressView = root.findViewById(R.id.address_view);
        contactNumberView = root.findViewById(R.id.contact_number_view);
        contactDivider = root.findViewById(R.id.contact_divider);
        contactsExpandableView = root.findViewById(R.id.contacts_expandable_view);
        emailLayout = root.findViewById(R.id.email_layout);
        emailView = root.findViewById(R.id.email_view);
        emailDivider = root.findViewById(R.id.email_divider);
        emailsExpandableView = root.findViewById(R.id.emails_expandable_view);
        careTeamMemberLayout = root.findViewById(R.id.care_team_member_layout);
        addToCareTeamLayout = root.findViewById(R.id.add_to_care_team_layout);
        // Unlike the other ids, addButton is camelCase, and it must match the layout exactly.
        addButton = root.findViewById(R.id.addButton);
        contactButton = root.findViewById(R.id.contact_button);
        shareReportButton = root.findViewById(R.id.share_report_button);
    }

    /**
     * Groups the doctor's identity rows; its constructor is package-private, and here only the
     * outer constructor builds it.
     */
    public static class DoctorInfo {
        public final CustomEditTextWithTextView nameView;
        public final CustomEditTextWithTextView genderView;
        public final View genderDivider;
        public final CustomEditTextWithTextView specialityView;

        DoctorInfo(View root) {
            nameView = root.findViewById(R.id.name_view);
            genderView = root.findViewById(R.id.gender_view);
            genderDivider = root.findViewById(R.id.gender_divider);
            // The field is named specialityView, but the id it looks up is speciality_edit_view;
            // renaming the id in the layout must be matched here.
            specialityView = root.findViewById(R.id.speciality_edit_view);
        }
    }
}
