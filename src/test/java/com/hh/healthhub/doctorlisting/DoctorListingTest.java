package com.hh.healthhub.doctorlisting;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.doctorlisting.model.DoctorDataModel;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingFilterActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingFilterTypeFragment;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * Find a doctor: the listing of a speciality's doctors (its request has a hidden URL), a doctor's
 * row opening the doctor's profile (whose request has a hidden URL too), the filter button opening
 * the filters, whose type list ButterKnife binds: given the filter types as their reply carries
 * them, a tapped type is the one selected, and a value picked there comes back by Done and goes out
 * with the listing's next request under its type's key.
 */
@RunWith(RobolectricTestRunner.class)
public class DoctorListingTest {

  @Test
  public void theListingsFiltersSendAPickUnderItsKey() throws Exception {
    SignedInUser.signIn();

    Intent search = new Intent(RuntimeEnvironment.getApplication(), DoctorListingListActivity.class);
    search.putExtra("searchTypeKey", "speciality");
    search.putExtra("searchTypeId", 3);
    search.putExtra("display_text", "Cardiology");
    search.putExtra("consult_type_id", 2); // online, as the consult page opens it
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

    Backend.replies.put("", "{status:'success',contents:[" // the filters' reply (hidden URL)
        + "{id:4,key:'language_ids',name:'Language',options:[{id:3,name:'Tamil'}]},"
        + "{id:2,key:'gender',name:'Gender',options:[{id:1,name:'Male'},{id:2,name:'Female'}]}]}");
    DoctorListingFilterActivity filter =
        Robolectric.buildActivity(DoctorListingFilterActivity.class, filters).setup().get();
    DoctorListingFilterTypeFragment types = (DoctorListingFilterTypeFragment)
        filter.getSupportFragmentManager().findFragmentById(R.id.condition_fragment);
    ListView list = filter.findViewById(R.id.filter_type);
    waitFor(() -> list.getChildCount() > 0);
    Backend.replies.clear();
    Finger.tap(list.getChildAt(1));
    assertEquals(1, types.getSelectedPosition());
    Finger.tap(((ListView) filter.findViewById(R.id.filter_value)).getChildAt(1)); // Female
    Finger.tap(filter.findViewById(R.id.done_button));

    ShadowLog.reset();
    shadowOf(listing).receiveResult(filters, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("Posting url to ")));
    String request = ShadowLog.getLogs().stream().filter(log -> log.msg.startsWith("Posting url to ")).findFirst().get().msg;
    assertTrue(request, request.contains("gender=2")); // the listing's next request, under the type's key
  }
}
