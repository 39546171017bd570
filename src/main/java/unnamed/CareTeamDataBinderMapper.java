/*
 * Turns a layout id into a binding for the care-team, ID and COVID-pass screens by checking the id
 * against each known layout in turn. Each binding is built from the inflated root view alone, and
 * the DataBindingComponent argument is not passed on. The other lookups a mapper can serve, by
 * several root views, by BR id or by layout tag, all return null or 0 here.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.hh.healthhub.R;

/**
 * Builds the data bindings of the care-team, ID and COVID-pass layouts by layout id (none binds
 * variables). com.hh.healthhub.DataBinderMapperImpl lists this mapper among its dependencies.
 */
public class CareTeamDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A matched id always gets a new binding that wraps the given view. The order of the
        // checks does not matter, because each layout id appears only once.
        if (layoutId == R.layout.activity_add_careteam) {
            return new ActivityAddCareteamBinding(view);
        } else if (layoutId == R.layout.activity_my_careteam_details) {
            return new DoctorDetailsBinding(view);
        } else if (layoutId == R.layout.activity_myconsult_profile) {
            return new ActivityMyconsultProfileBinding(view);
        } else if (layoutId == R.layout.activity_covid_pass_option_list) {
            return new ActivityCovidPassOptionListBinding(view);
        } else if (layoutId == R.layout.activity_vaccination_pass_id) {
            return new VaccinationPassIdBinding(view);
        } else if (layoutId == R.layout.doctor_request_cancel_bottomsheet) {
            return new DoctorRequestCancelBottomsheetBinding(view);
        } else if (layoutId == R.layout.activity_profile_abdm_id) {
            return new AbdmIdActivityBinding(view);
        } else if (layoutId == R.layout.activity_corporate_benefits) {
            return new ActivityCorporateBenefitsBinding(view);
        } else if (layoutId == R.layout.activity_manage_ids) {
            return new ActivityManageIdsBinding(view);
        } else if (layoutId == R.layout.fragment_associated_ids) {
            return new FragmentAssociatedIdsBinding(view);
        } else if (layoutId == R.layout.fragment_link_new_ids) {
            return new FragmentLinkNewIdsBinding(view);
        } else if (layoutId == R.layout.family_profile_signin_activity) {
            return new ActivityFamilyProfileSigninBinding(view);
        } else if (layoutId == R.layout.verified_doctor_selection_list) {
            return new VerifiedDoctorSelectionBinding(view);
        } else if (layoutId == R.layout.activity_upload_record_for_managed_health_chat) {
            return new ActivityUploadRecordBinding(view);
        } else if (layoutId == R.layout.managed_health_bottom_sheet) {
            return new ManagedHealthBottomSheetBinding(view);
        } else if (layoutId == R.layout.doctor_request_managed_health_bottom_sheet) {
            return new DoctorRequestManagedHealthBottomSheetBinding(view);
        }
        // Returns null for a layout not listed here, so the merged mapper that holds this one can
        // ask its other mappers.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout here is bound from several root views, so this form finds nothing.
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No layout here declares binding variables, so no BR id has a name.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // Returns 0: this mapper resolves no layout from a view's tag.
        return 0;
    }
}
