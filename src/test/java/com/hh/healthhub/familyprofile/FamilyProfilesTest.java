package com.hh.healthhub.familyprofile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.familyprofile.ui.view.AddExistingMobileNumberActivity;
import com.hh.healthhub.familyprofile.ui.view.AddFamilyProfileActivity;
import com.hh.healthhub.familyprofile.ui.view.ManageProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Family profiles, from the home screen's profile panel: adding a member with an existing mobile
 * number opens its first step, and managing profiles shows the linked-by-me and linked-to-me tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyProfilesTest {

  @Test
  public void addingAMemberStartsItsStepsAndManagingShowsBothLinkLists() throws Exception {
    SignedInUser.signIn();
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(home).clearNextStartedActivities();

    home.openAddFamilyProfile();
    Intent add = shadowOf(home).getNextStartedActivity();
    assertEquals(AddFamilyProfileActivity.class.getName(), add.getComponent().getClassName());
    AddFamilyProfileActivity choose = Robolectric.buildActivity(AddFamilyProfileActivity.class, add).setup().get();
    choose.findViewById(R.id.existingMobileNo).performClick();
    Intent existing = shadowOf(choose).getNextStartedActivity();
    assertEquals(AddExistingMobileNumberActivity.class.getName(), existing.getComponent().getClassName());
    AddExistingMobileNumberActivity steps =
        Robolectric.buildActivity(AddExistingMobileNumberActivity.class, existing).setup().get();
    assertEquals("Step 1 of 4", ((TextView) steps.findViewById(R.id.toolbar_title)).getText().toString());

    home.openManageProfile();
    Intent manage = shadowOf(home).getNextStartedActivity();
    ManageProfileActivity profiles = Robolectric.buildActivity(ManageProfileActivity.class, manage).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, ((TabLayout) profiles.findViewById(R.id.tl_profile_tab_layout)).getTabCount());
  }
}
