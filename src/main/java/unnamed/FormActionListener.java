package unnamed;

import com.hh.healthhub.mycareteam.model.SpecialityModel;

/**
 * The add-doctor form (AddCareTeamActivity) as its speciality view sees it: a tap on the view asks
 * the form for the specialities, which the form hands to the view once loaded.
 */
public interface FormActionListener {
    void onSubmitRequested();

    void setSpecialityListener(SpecialityPicker<SpecialityModel> picker);
}
