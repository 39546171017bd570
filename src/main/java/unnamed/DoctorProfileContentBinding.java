/*
 * Holds the profile content views as public final fields, each found once by id under the root
 * when the binding is built, so callers fill and show them directly. The binding declares no
 * variables and no observed fields: it refuses every variable, never has pending work, and a
 * rebind runs an empty step. Instances come from the inflate methods through DataBindingUtil, or
 * from bind on a view that is already inflated.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.profiledetail.ConsultFieldView;

/**
 * Binding of layout/doctor_profile_content.xml: the scrolling details of DoctorListingProfileActivity (consult actions, fees, experience, languages, expertise, qualification, clinic, map, profile link).
 */
public class DoctorProfileContentBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout consultActionsLayout;

    @NonNull
    public final Button upcomingButton;

    @NonNull
    public final Button pastConsultationButton;

    @NonNull
    public final LinearLayout consultationFeesLayout;

    @NonNull
    public final ConsultFieldView consultationFeesField;

    @NonNull
    public final LinearLayout consultTypesContainer;

    @NonNull
    public final LinearLayout experienceLayout;

    @NonNull
    public final ConsultFieldView experienceField;

    @NonNull
    public final LinearLayout languagesLayout;

    @NonNull
    public final ConsultFieldView languagesField;

    @NonNull
    public final LinearLayout expertiseLayout;

    @NonNull
    public final ConsultFieldView expertiseField;

    @NonNull
    public final LinearLayout qualificationLayout;

    @NonNull
    public final ConsultFieldView qualificationField;

    @NonNull
    public final LinearLayout clinicInfoLayout;

    @NonNull
    public final TextView clinicInfoTitle;

    @NonNull
    public final LinearLayout clinicDetailsLayout;

    @NonNull
    public final TextView hospitalNameText;

    @NonNull
    public final TextView hospitalAddressText;

    @NonNull
    public final TextView showOtherPractices;

    @NonNull
    public final FrameLayout mapContainer;

    @NonNull
    public final Button callClinicButton;

    @NonNull
    public final Button directionsButton;

    @NonNull
    public final TextView additionalInfoTitle;

    @NonNull
    public final View profileLinkDivider;

    @NonNull
    public final LinearLayout profileLinkLayout;

    public DoctorProfileContentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Passes 0 as the count of observed local fields, which matches onFieldChange never
        // reacting to a change.
        super(bindingComponent, root, 0);
        // findViewById searches the whole tree under root and returns the first match, or null
        // when the id is absent, so the layout has to carry each of these ids.
        this.consultActionsLayout = root.findViewById(R.id.consult_actions_layout);
        this.upcomingButton = root.findViewById(R.id.upcoming_button);
        this.pastConsultationButton = root.findViewById(R.id.past_consultation_button);
        this.consultationFeesLayout = root.findViewById(R.id.consultation_fees_layout);
        this.consultationFeesField = root.findViewById(R.id.consultation_fees_field);
        this.consultTypesContainer = root.findViewById(R.id.consult_types_container);
        this.experienceLayout = root.findViewById(R.id.experience_layout);
        this.experienceField = root.findViewById(R.id.experience_field);
        this.languagesLayout = root.findViewById(R.id.languages_layout);
        this.languagesField = root.findViewById(R.id.languages_field);
        this.expertiseLayout = root.findViewById(R.id.expertise_layout);
        this.expertiseField = root.findViewById(R.id.expertise_field);
        this.qualificationLayout = root.findViewById(R.id.qualification_layout);
        this.qualificationField = root.findViewById(R.id.qualification_field);
        this.clinicInfoLayout = root.findViewById(R.id.clinic_info_layout);
        this.clinicInfoTitle = root.findViewById(R.id.clinic_info_title);
        this.clinicDetailsLayout = root.findViewById(R.id.clinic_details_layout);
        this.hospitalNameText = root.findViewById(R.id.hospital_name_text);
        this.hospitalAddressText = root.findViewById(R.id.hospital_address_text);
        this.showOtherPractices = root.findViewById(R.id.show_other_practices);
        this.mapContainer = root.findViewById(R.id.map_container);
        // From here on the ids are spelled differently from the fields, so look for callClinic,
        // directions and profileLinklayout in the layout.
        this.callClinicButton = root.findViewById(R.id.callClinic);
        this.directionsButton = root.findViewById(R.id.directions);
        this.additionalInfoTitle = root.findViewById(R.id.additional_info_title);
        this.profileLinkDivider = root.findViewById(R.id.profile_link_divider);
        this.profileLinkLayout = root.findViewById(R.id.profileLinklayout);
        // Tags root with this binding, which lets DataBindingUtil find the binding for this view
        // again later.
        setRootTag(root);
    }

    @NonNull
    public static DoctorProfileContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with root's layout parameters; attachToRoot true also adds the view to root,
        // and the result is still this binding type.
        return DataBindingUtil.inflate(inflater, R.layout.doctor_profile_content, root, attachToRoot);
    }

    @NonNull
    public static DoctorProfileContentBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root view gets no layout parameters until it is added to a
        // container.
        return DataBindingUtil.inflate(inflater, R.layout.doctor_profile_content, null, false);
    }

    @NonNull
    public static DoctorProfileContentBinding bind(@NonNull View view) {
        // Builds a new binding on every call without looking for one already tagged on the view,
        // so the views are looked up again.
        return new DoctorProfileContentBinding(DataBindingUtil.getDefaultComponent(), view);
    }

    @Override
    public boolean hasPendingBindings() {
        // No value is bound from variables, so there is never work waiting.
        return false;
    }

    @Override
    public void invalidateAll() {
        // requestRebind schedules executeBindings, which does nothing here.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is known, so every call returns false to report the variable as unused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Empty: no value flows from this binding into the views; they change only through the fields.
     */
    @Override
    protected void executeBindings() {
    }
}
