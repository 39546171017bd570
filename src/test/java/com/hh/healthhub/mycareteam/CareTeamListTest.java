package com.hh.healthhub.mycareteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.mycareteam.ui.view.MyCareTeamDetailsActivity;
import com.hh.healthhub.mycareteam.ui.view.MyCareTeamListActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.LocalizedStrings;

/**
 * My care team, opened as a paid consultation returns to it: the screen shows its titled list;
 * the care-team request has a hidden URL, so it ends in the code's error message.
 */
@RunWith(RobolectricTestRunner.class)
public class CareTeamListTest {

  @Test
  public void theListOpensAndAFailedRequestSaysSo() throws Exception {
    SignedInUser.signIn();
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCareTeamListActivity.class)
        .setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
    MyCareTeamListActivity list = Robolectric.buildActivity(MyCareTeamListActivity.class, intent).setup().get();
    assertEquals(LocalizedStrings.getInstance().getString("MY_CARE_TEAM"),
        ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
    assertNotNull(((RecyclerView) list.findViewById(R.id.careTeamRecyclerView)).getAdapter());
    // the base screen's own start toasts first (its Places key is hidden): wait for the request's
    String failed = LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN");
    for (int i = 0; i < 50 && !failed.equals(ShadowToast.getTextOfLatestToast()); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(failed, ShadowToast.getTextOfLatestToast());
  }

  /** The list's reply (hidden URL) handed to the list: its row shows the doctor; a tap opens the details. */
  @Test
  public void aRowShowsTheDoctorAndItsTapOpensTheDetails() throws Exception {
    SignedInUser.signIn();
    MyCareTeamListActivity list = Robolectric.buildActivity(MyCareTeamListActivity.class).setup().get();
    list.showCareTeam(new JSONObject("{\"contents\":[{\"name\":\"Asha Rao\",\"careTeamId\":12}]}"));
    RecyclerView rows = list.findViewById(R.id.careTeamRecyclerView);
    shadowOf(Looper.getMainLooper()).idle();
    View row = rows.getChildAt(0);
    assertEquals("Asha Rao", ((TextView) row.findViewById(R.id.contact_name)).getText().toString());
    Finger.tap(row);
    Intent toDetails = shadowOf(list).getNextStartedActivity();
    assertEquals("12", toDetails.getStringExtra("care_team_id"));
    MyCareTeamDetailsActivity details = Robolectric.buildActivity(MyCareTeamDetailsActivity.class, toDetails).setup().get();
    assertEquals(View.VISIBLE, details.findViewById(R.id.care_team_member_layout).getVisibility());
  }
}
