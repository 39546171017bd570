/*
 * Checks the care-team screens that follow the phone book by putting replies straight into each
 * screen's view model and then following the activity it starts. Doctors come from the doctor
 * helper, which builds each one with the same single contact number and one speciality. The path
 * runs from a verified-doctor choice to a profile, and from a saved edit to the doctor's details.
 * The details screen then leads on to record sharing and back to editing. Each next screen is
 * built from the intent read off the previous activity's shadow.
 */
package com.hh.healthhub.mycareteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.mycareteam.model.Contact;
import com.hh.healthhub.mycareteam.model.DoctorDataModel;
import com.hh.healthhub.mycareteam.model.SpecialityModel;
import com.hh.healthhub.mycareteam.ui.view.AddCareTeamActivity;
import com.hh.healthhub.mycareteam.ui.view.DisplayPhoneBookActivity;
import com.hh.healthhub.mycareteam.ui.view.MyCareTeamDetailsActivity;
import com.hh.healthhub.mycareteam.ui.view.MyCareVerifiedProfileActivity;
import com.hh.healthhub.mycareteam.ui.view.SearchFilterMyCareTeamActivity;
import com.hh.healthhub.mycareteam.ui.view.VerifiedDoctorSelectionActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.AddCareTeamViewModel;
import unnamed.DisplayPhoneBookViewModel;
import unnamed.DoctorDetailsViewModel;

/**
 * The care-team steps after the phone book (their requests have hidden URLs, so the test hands
 * the replies to the screens' view models): a number several verified doctors share opens the
 * doctor choice, a chosen doctor's verified profile shows; a doctor's edit saved from the add form
 * opens the doctor's details, whose share-records button opens the report search for that doctor
 * and whose edit opens the add form again.
 */
@RunWith(RobolectricTestRunner.class)
public class CareTeamDoctorDetailsTest {

  @Test
  public void verifiedDoctorsAndADoctorsDetailsOpen() throws Exception {
    SignedInUser.signIn();
    DisplayPhoneBookActivity phoneBook = Robolectric.buildActivity(DisplayPhoneBookActivity.class).setup().get();
    // Two doctors sharing a number make the phone book open the choice screen rather than the add
    // form.
    new ViewModelProvider(phoneBook).get(DisplayPhoneBookViewModel.class).getVerifiedDoctors()
        .setValue(new ArrayList<>(Arrays.asList(doctor(7, "Asha Rao"), doctor(8, "Ravi Iyer"))));
    VerifiedDoctorSelectionActivity choice = Robolectric.buildActivity(VerifiedDoctorSelectionActivity.class,
        shadowOf(phoneBook).getNextStartedActivity()).setup().get();
    RecyclerView doctors = choice.findViewById(R.id.doctors_recycler_view);
    // Child 1 is the second doctor, so the profile must show that doctor's name and not the first.
    doctors.getChildAt(1).performClick();
    MyCareVerifiedProfileActivity profile = Robolectric.buildActivity(MyCareVerifiedProfileActivity.class,
        shadowOf(choice).getNextStartedActivity()).setup().get();
    assertEquals("Ravi Iyer", text(profile.findViewById(R.id.tv_name)));

    // The doctor_data extra puts the add form into edit mode, prefilled from the model.
    AddCareTeamActivity edit = Robolectric.buildActivity(AddCareTeamActivity.class,
        new Intent(phoneBook, AddCareTeamActivity.class).putExtra("doctor_data", doctor(7, "Asha Rao"))).setup().get();
    assertEquals("Asha Rao", text(edit.findViewById(R.id.full_name).findViewById(R.id.editTextCustom)));
    // Any saved value, here an empty string, makes the form open the doctor's details.
    new ViewModelProvider(edit).get(AddCareTeamViewModel.class).getSaveResult().setValue("");
    Intent toDetails = shadowOf(edit).getNextStartedActivity();
    // A default of -1 catches an intent that lacks the id; the expected 7 is the edited doctor's
    // id.
    assertEquals(7L, toDetails.getLongExtra("doctor_id", -1));
    MyCareTeamDetailsActivity details = Robolectric.buildActivity(MyCareTeamDetailsActivity.class, toDetails).setup().get();
    // The details layout stays hidden until the doctor data is loaded.
    new ViewModelProvider(details).get(DoctorDetailsViewModel.class).onDoctorDataLoaded().setValue(doctor(7, "Asha Rao"));
    assertEquals(View.VISIBLE, details.findViewById(R.id.details_layout).getVisibility());
    details.findViewById(R.id.shareRecordBtnContainer).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Intent toSearch = shadowOf(details).getNextStartedActivity();
    // The share intent carries the doctor's contact number, the one the doctor helper sets.
    assertEquals("9876543210", toSearch.getStringExtra("user_selected_number"));
    shadowOf(details).clickMenuItem(R.id.action_edit_doctor_details);
    assertEquals(AddCareTeamActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
    // The search screen is built last, from the share intent read earlier.
    SearchFilterMyCareTeamActivity search =
        Robolectric.buildActivity(SearchFilterMyCareTeamActivity.class, toSearch).setup().get();
    assertNotNull(search.findViewById(R.id.search_filter_share_container));
  }

  /**
   * Hospitals is set to an empty list rather than left unset, and the single contact carries the
   * flag true.
   */
  private static DoctorDataModel doctor(long id, String name) {
    DoctorDataModel doctor = new DoctorDataModel();
    doctor.doctorId = id;
    doctor.name = name;
    doctor.contacts = new ArrayList<>(Arrays.asList(new Contact("9876543210", true)));
    SpecialityModel speciality = new SpecialityModel();
    speciality.speciality = "Cardiology";
    doctor.specialities = new ArrayList<>(Arrays.asList(speciality));
    doctor.affiliatedHospitals = new ArrayList<>();
    return doctor;
  }

  /**
   * Assumes the view is a TextView; any other view type throws ClassCastException.
   */
  private static String text(View view) {
    return ((TextView) view).getText().toString();
  }
}
