package unnamed;

import com.hh.healthhub.mycareteam.model.AffiliatedHospitalsModel;

import org.jetbrains.annotations.NotNull;

/**
 * Click contract of the partner-hospital call list (CallToGetMrnHospitalListActivity): a tapped
 * row hands its mobile number and hospital to the screen, which dials it.
 */
public interface CallPartnerClickListener {

    interface Listener {
        void onCallPartnerClicked(@NotNull String mobileNumber, @NotNull AffiliatedHospitalsModel affiliatedHospitalsModel);
    }
}
