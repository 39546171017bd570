package com.hh.healthhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardHomeFragment;
import com.hh.healthhub.dynamic.ui.dashboard.MoreFragment;
import com.hh.healthhub.dynamic.ui.sidemenu.ExpandableSideMenuList;
import com.hh.healthhub.dynamic.ui.sidemenu.SideNavigation;
import com.hh.healthhub.familyprofile.model.LinkedProfileModel;
import com.hh.healthhub.familyprofile.ui.view.AddFamilyProfileActivity;
import com.hh.healthhub.familyprofile.ui.view.ManageProfileActivity;
import com.hh.healthhub.new_activity.activities.AddressBookActivity;
import com.hh.healthhub.new_activity.activities.UserProfileActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;
import java.time.Duration;
import java.util.Arrays;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import unnamed.AppPrefs;
import unnamed.DashboardModuleItem;
import unnamed.SideMenuPresenterImpl;
import unnamed.UserSession;

/**
 * The home screen of a signed-in user: its bottom bar asks the backend for its tabs (hidden URL,
 * so the request fails and the bar stays empty); given the tabs as that reply would carry them,
 * a tapped tab opens the fragment its link names in the main container; the home tab, given its
 * screen's reply, shows the family strip, each member whole, whose ADD opens the add-profile screen;
 * back from it, the home shows the upcoming consultation its return asked for.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

  @After
  public void clearReplies() {
    Backend.replies.clear();
  }

  @Test
  public void aTappedTabOpensItsFragment() throws Exception {
    SignedInUser.signIn();
    SignedInUser.session("token");
    UserSession.serverProfileUrl = "https://img.example/missing.png"; // the login's profile: no photo
    AppPrefs.saveEncrypted(RuntimeEnvironment.getApplication(), "family_profile", "{'jio_id': '7', 'name': 'Asha Rao', "
        + "'relationship': [{'jio_id': 'J8', 'name': 'Ravi Rao'}, {'jio_id': 'J9', 'name': 'Mira Rao'}]}"); // the family, as the app keeps it

    ActivityController<DashboardActivity> opened = Robolectric.buildActivity(DashboardActivity.class).setup();
    DashboardActivity home = opened.get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(0, home.bottomBar.getModuleItemList().size());

    String homeScreen = "{'status': 'success', 'contents': {'sections': {'tip': {'viewType': 'infopanelreadmore', "
        + "'extrasMap': {}, 'items': [" + item("Drink water", "/health_tips") + "]}}}}";
    Backend.replies.put("", homeScreen); // the home tab's screen (hidden URL)
    home.bottomBar.setItems(Arrays.asList(
        tab("Home", "Fragment~DashboardHomeFragment", 0), tab("More", "Fragment~MoreFragment", 1)));
    Finger.tap(home.bottomBar.getChildAt(0));
    DashboardHomeFragment today = (DashboardHomeFragment) shown(home);
    MainLooper.waitFor(() -> today.familyProfileView.getParent() != null);
    Backend.replies.clear();
    Finger.tap(today.familyProfileView.addProfileText); // the family strip's ADD
    assertEquals(AddFamilyProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    LinearLayout members = today.familyProfileView.findViewById(R.id.profileViews);
    for (int i = 0; i < 2; i++) {
      TextView name = members.getChildAt(i).findViewById(R.id.profileText);
      assertEquals(i == 0 ? "Ravi" : "Mira", name.getText().toString());
      assertTrue(Finger.wholeOnScreen(name));
    }

    Backend.replies.put("", homeScreen); // back from the add-profile screen: the tab reloads
    opened.pause().stop().restart().start();
    MainLooper.waitFor(() -> today.familyProfileView.getParent() != null);
    Backend.replies.clear();
    Backend.replies.put("?type", "{'status': 'success', 'contents': {'consultations': [{'appointment_id': 42, " // the upcoming ones
        + "'appointment_document_for_doctor': [], 'booked_appointment_start_time': '2026-12-18T10:30:00.000', 'doctor_profile_details': {'name': 'Dr Rao'}}]}}");
    opened.resume();
    MainLooper.waitFor(() -> today.consultationView.isShown());
    Backend.replies.clear();
    assertTrue(((TextView) today.consultationView.findViewById(R.id.textview2)).getText().toString().startsWith("Dr Rao, "));
    Finger.tap(home.bottomBar.getChildAt(1));
    assertTrue(shown(home) instanceof MoreFragment);
    assertEquals("More", home.bottomBar.getCurrentTabName());
  }

  /** A linked profile on the family strip: shown as the linked one, and the signed-in user stays self. */
  @Test
  public void aLinkedProfileIsNotShownAsSelf() throws Exception {
    SignedInUser.signIn();
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    home.bottomBar.setItems(Arrays.asList(tab("Home", "Fragment~DashboardHomeFragment", 0)));
    Finger.tap(home.bottomBar.getChildAt(0));
    DashboardHomeFragment today = (DashboardHomeFragment) shown(home);
    today.setLinkedProfile(new Gson().fromJson("{'jio_id': 'J8', 'name': 'Ravi Rao', 'relationship': "
        + "[{'jio_id': '7', 'name': 'Asha Rao'}, {'jio_id': 'J9', 'name': 'Mira Rao'}]}", LinkedProfileModel.class));
    assertEquals(View.GONE, today.familyProfileView.activeTextView.getVisibility()); // not marked as the active self
    assertEquals("7", UserSession.userId);
  }

  /**
   * The More tab's menu from its reply: a row, the profile's avatar and the last tile, scrolled to, open their screens;
   * the bar keeps More marked, so a tap on Today opens it.
   */
  @Test
  public void theMoreTabsMenuOpensItsScreens() throws Exception {
    SignedInUser.signIn();
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    home.bottomBar.setItems(Arrays.asList(
        tab("Today", "Fragment~DashboardHomeFragment", 0), tab("More", "Fragment~MoreFragment", 1)));
    Finger.tap(home.bottomBar.getChildAt(1));
    SideNavigation menu = ((MoreFragment) shown(home)).sideNavigation;
    String json = "{'contents': {'styles': {'hamburger_style': {'bgColor': '#ffffff'}}, 'items': {"
        + "'profile': {'type': 'profile_panel', 'key': 'p', 'itemMap': {'p': {}}, 'items': [" + item("Me", "/profile") + "]},"
        + "'menu': {'type': 'text_list', 'styleKey': 's', 'styles': {'s': {}}, 'items': [" + item("Address", "/address") + ", "
        + item("Me", "/profile") + ", " + item("Address", "/address") + "]},"
        + "'tools': {'type': 'list', 'styles': {}, 'styleKey': 't', 'styleMap': {'t': {}}, 'listData': ["
        + item("Me", "/profile") + ", " + item("Address", "/address") + "]},"
        + "'links': {'type': 'collection', 'viewType': 'collection', 'styles': {}, 'items': [" + item("Me", "/profile") + ", "
        + item("Address", "/address") + "]},"
        + "'footer': {'type': 'list_footer', 'visible': true}}}}";
    menu.renderMenu(((SideMenuPresenterImpl) menu.presenter).parseMenu(new JSONObject(json)));
    shadowOf(Looper.getMainLooper()).idle();
    ExpandableSideMenuList rows = (ExpandableSideMenuList) menu.getChildAt(1);
    Finger.tap(rows.getChildAt(0));
    assertEquals(AddressBookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    Finger.tap(menu.profileView.avatarView);
    assertEquals(UserProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    RecyclerView tiles = menu.getChildAt(3).findViewById(R.id.collection_recycler);
    Finger.tap(tiles.getChildAt(1));
    assertEquals(AddressBookActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    Finger.tap(home.bottomBar.getChildAt(0));
    assertTrue(shown(home) instanceof DashboardHomeFragment);
  }

  /** The profile panel, slid open by a tap on its strip: manage opens its screen; edit, slide up and slide down close it. */
  @Test
  public void theProfilePanelsControlsWork() throws Exception {
    SignedInUser.signIn();
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    View[] controls = {home.profileSettingsImage, home.manageProfileText, home.editProfileText, home.slideUpImage,
        home.findViewById(R.id.slideDownView)};
    for (int i = 0; i < controls.length; i++) {
      if (home.slidingPanel.getPanelState() == PanelState.COLLAPSED) {
        Finger.tap(home.findViewById(R.id.selectText));
        slide(home);
      }
      assertEquals(PanelState.EXPANDED, home.slidingPanel.getPanelState());
      Finger.tap(controls[i]);
      slide(home);
      if (i < 2) {
        assertEquals(ManageProfileActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
      } else {
        assertEquals(PanelState.COLLAPSED, home.slidingPanel.getPanelState());
      }
    }
  }

  /** The frames of the panel's slide (the host draws none). */
  private static void slide(DashboardActivity home) {
    for (int i = 0; i < 20; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      home.slidingPanel.computeScroll();
    }
  }

  private static String item(String title, String url) {
    return "{'title': '" + title + "', 'type': 'Native', 'url': '" + url + "'}";
  }

  private static DashboardModuleItem tab(String title, String url, int position) {
    DashboardModuleItem item = new DashboardModuleItem();
    item.setTitle(title);
    item.setType("Native");
    item.setUrl(url);
    item.setPosition(position);
    return item;
  }

  private static Fragment shown(DashboardActivity home) {
    shadowOf(Looper.getMainLooper()).idle();
    return home.getSupportFragmentManager().findFragmentById(R.id.main_container);
  }
}
