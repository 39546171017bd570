/*
 * Drives the family-profile screens under Robolectric by building each activity from the intent
 * that the screen before it started. Each screen's launch is read from that screen's shadow, so
 * every step must have started exactly the expected activity before the next
 * getNextStartedActivity call. The first test chains the dashboard, add-member choice,
 * existing-number step, manage tabs, remove confirmation and profile switch. The second covers the
 * ABDM family list and the health id form. Each test signs in with SignedInUser.signIn before
 * building any screen.
 */
package com.hh.healthhub.familyprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.corporateprofile.ui.view.AbdmEnterHealthIdActivity;
import com.hh.healthhub.corporateprofile.ui.view.AbdmFamilyProfileListActivity;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.familyprofile.ui.view.AddExistingMobileNumberActivity;
import com.hh.healthhub.familyprofile.ui.view.AddFamilyProfileActivity;
import com.hh.healthhub.familyprofile.ui.view.ManageProfileActivity;
import com.hh.healthhub.familyprofile.ui.view.SwitchUserProfileActivity;
import com.hh.healthhub.familyprofile.ui.view.UpdateFamilyProfileActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.LocalizedStrings;
import unnamed.UserSession;

/**
 * Family profiles, from the home screen's profile panel: adding a member with an existing mobile
 * number opens its first step, managing profiles shows the linked-by-me and linked-to-me tabs, a
 * member's removal asks to confirm, and switching to a member shows its waiting message and keeps
 * the member as the one switched to.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyProfilesTest {

  @Test
  public void addingAMemberStartsItsStepsAndManagingShowsBothLinkLists() throws Exception {
    // The session must exist before the dashboard is built, since setup runs its whole lifecycle
    // at once.
    SignedInUser.signIn();
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    // Idling the main looper runs whatever the dashboard posted during setup, so its launches
    // happen now rather than later.
    shadowOf(Looper.getMainLooper()).idle();
    // Clearing the started-activity queue drops anything the dashboard opened on its own, so the
    // read after openAddFamilyProfile returns that call's intent.
    shadowOf(home).clearNextStartedActivities();

    home.openAddFamilyProfile();
    Intent add = shadowOf(home).getNextStartedActivity();
    assertEquals(AddFamilyProfileActivity.class.getName(), add.getComponent().getClassName());
    // Building from the captured intent hands the new screen the same extras the real launch
    // would.
    AddFamilyProfileActivity choose = Robolectric.buildActivity(AddFamilyProfileActivity.class, add).setup().get();
    RecyclerView notes = choose.findViewById(R.id.info_recycler_view);
    assertEquals(2, notes.getChildCount()); // both notes are laid out, the second shown with its text
    // Requiring isShown and a positive height proves the second note was laid out and visible, not
    // merely bound to the list.
    assertTrue(notes.getChildAt(1).isShown() && notes.getChildAt(1).getHeight() > 0);
    assertEquals(LocalizedStrings.getInstance().getString("INFO_TWO_ADD_FAMILY_PROFILE"),
        ((TextView) notes.getChildAt(1).findViewById(R.id.important_notes_tv)).getText().toString());
    Finger.tap(choose.findViewById(R.id.existingMobileNo));
    Intent existing = shadowOf(choose).getNextStartedActivity();
    assertEquals(AddExistingMobileNumberActivity.class.getName(), existing.getComponent().getClassName());
    AddExistingMobileNumberActivity steps =
        Robolectric.buildActivity(AddExistingMobileNumberActivity.class, existing).setup().get();
    // The step label is compared as a literal, not as a localized key.
    assertEquals("Step 1 of 4", ((TextView) steps.findViewById(R.id.toolbar_title)).getText().toString());

    // The add intent was already taken off home's queue, so the next read returns the
    // manage-profile launch.
    home.openManageProfile();
    Intent manage = shadowOf(home).getNextStartedActivity();
    ManageProfileActivity profiles = Robolectric.buildActivity(ManageProfileActivity.class, manage).setup().get();
    // Idling lets main-thread work posted during setup finish before the tabs are counted.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, ((TabLayout) profiles.findViewById(R.id.tl_profile_tab_layout)).getTabCount());
    // The member screen is built directly with a primary_mobile extra rather than reached through
    // the manage list.
    UpdateFamilyProfileActivity member = Robolectric.buildActivity(UpdateFamilyProfileActivity.class,
        new Intent(home, UpdateFamilyProfileActivity.class).putExtra("primary_mobile", "9876543210")).setup().get();
    Finger.tap(member.findViewById(R.id.remove_profile_layout)); // asks to confirm the removal
    // The confirmation is looked up by its fragment tag, so a change to that tag breaks this
    // check.
    assertNotNull(member.getSupportFragmentManager().findFragmentByTag("confirm_dialog_3"));

    Intent toSwitch = new Intent(home, SwitchUserProfileActivity.class)
        .putExtra("deviceUserId", "8").putExtra("user_profile_name", "Ravi").putExtra("from_dashboard", true);
    SwitchUserProfileActivity switching =
        Robolectric.buildActivity(SwitchUserProfileActivity.class, toSwitch).setup().get();
    assertTrue(switching.findViewById(R.id.switchingMessage).isShown());
    // The device user id passed as the string "8" must end up unchanged in the session after
    // setup.
    assertEquals("8", UserSession.deviceUserIdForFamily);
  }

  /** ABDM: the family list's add button opens the add-profile steps; the health id form checks its fields. */
  @Test
  public void abdmFamilyListAndHealthIdFormTakeTheirTaps() throws Exception {
    SignedInUser.signIn();
    AbdmFamilyProfileListActivity list = Robolectric.buildActivity(AbdmFamilyProfileListActivity.class).setup().get();
    Finger.tap(list.findViewById(R.id.add_family_button));
    Intent add = shadowOf(list).getNextStartedActivity();
    assertEquals(AddFamilyProfileActivity.class.getName(), add.getComponent().getClassName());
    // The default of false means an intent without the is_from_abdm extra fails here.
    assertTrue(add.getBooleanExtra("is_from_abdm", false));

    AbdmEnterHealthIdActivity form = Robolectric.buildActivity(AbdmEnterHealthIdActivity.class).setup().get();
    Finger.tap(form.findViewById(R.id.btn_next));
    // The toast text is compared with the raw key, not with its LocalizedStrings value.
    assertEquals("ENTER_ALL_MANDATORY_DETAILS", ShadowToast.getTextOfLatestToast());
    Finger.tap(form.findViewById(R.id.btn_cancel));
    // Cancel only has to put the form into finishing.
    assertTrue(form.isFinishing());
  }
}
