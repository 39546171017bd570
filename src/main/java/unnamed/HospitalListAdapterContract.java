package unnamed;

import com.hh.healthhub.mycareteam.model.AffiliatedHospitalsModel;

import org.jetbrains.annotations.NotNull;

/** The call-to-book hospital list's contract with its screen. */
public interface HospitalListAdapterContract {

    interface Callbacks {
        /** Call number, the hospital's. */
        void onMobileCallRequested(@NotNull String number, @NotNull AffiliatedHospitalsModel affiliatedHospitalsModel);

        /** Write to emailId, the hospital's. */
        void onEmailRequested(@NotNull String emailId, @NotNull AffiliatedHospitalsModel affiliatedHospitalsModel);
    }
}
