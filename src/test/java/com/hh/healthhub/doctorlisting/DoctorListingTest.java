package com.hh.healthhub.doctorlisting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.doctorlisting.model.DoctorDataModel;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingFilterActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingFilterTypeFragment;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.FilterType;

/**
 * Find a doctor: the listing of a speciality's doctors (its request has a hidden URL), a doctor's
 * row opening the doctor's profile (whose request has a hidden URL too), the filter button opening
 * the filters, whose type list ButterKnife binds: given the filter types as the
 * reply would carry them, a tapped type is the one selected.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorListingTest {

  @Test
  public void theListingsFiltersSelectATappedType() throws Exception {
    SignedInUser.signIn();

    Intent search = new Intent(RuntimeEnvironment.getApplication(), DoctorListingListActivity.class);
    search.putExtra("searchTypeKey", "speciality");
    search.putExtra("searchTypeId", 3);
    search.putExtra("display_text", "Cardiology");
    DoctorListingListActivity listing =
        Robolectric.buildActivity(DoctorListingListActivity.class, search).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    DoctorDataModel doctor = new DoctorDataModel();
    doctor.setDoctorId(21);
    listing.onDoctorClicked(doctor, 0);
    Intent doctorProfile = shadowOf(listing).getNextStartedActivity();
    assertEquals(21L, doctorProfile.getLongExtra("verified_doctor_id", -1));
    Robolectric.buildActivity(DoctorListingProfileActivity.class, doctorProfile).setup();
    shadowOf(Looper.getMainLooper()).idle();

    Finger.tap(listing.findViewById(R.id.filter_button));
    Intent filters = shadowOf(listing).getNextStartedActivity();
    assertEquals(DoctorListingFilterActivity.class.getName(), filters.getComponent().getClassName());

    DoctorListingFilterActivity filter =
        Robolectric.buildActivity(DoctorListingFilterActivity.class, filters).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    DoctorListingFilterTypeFragment types = (DoctorListingFilterTypeFragment)
        filter.getSupportFragmentManager().findFragmentById(R.id.condition_fragment);
    types.setServiceFilters(new ArrayList<>(java.util.Arrays.asList(type(1, "Gender"), type(2, "Language"))));
    ListView list = filter.findViewById(R.id.filter_type);
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(list.getChildAt(1));
    assertEquals(1, types.getSelectedPosition());
  }

  private static FilterType type(int id, String name) {
    FilterType type = new FilterType();
    type.id = id;
    type.name = name;
    return type;
  }
}
