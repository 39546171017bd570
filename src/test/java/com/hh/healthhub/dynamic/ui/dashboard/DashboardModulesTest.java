package com.hh.healthhub.dynamic.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.dynamic.ui.dashboard.listview.DynamicListView;
import com.hh.healthhub.dynamic.ui.dashboard.collectionview.CollectionHorizontalView;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselview.CarouselView;
import com.hh.healthhub.dynamic.ui.dashboard.view.TipOfTheDayView;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DashboardModuleItem;
import unnamed.ScreenData;
import unnamed.SectionPresenterImpl;
import unnamed.UserSession;

/**
 * The home tab's module views given the screen a reply would carry, read by the presenter's parser
 * (the screen's request has a hidden URL): a collection section shows its tiles, a list section its rows, an offer carousel its
 * banners, a tip section its tip card; a tapped tile and a tapped banner open their links. (The my-health cards are the records tab's: HealthPatriCardTest.) (The tab's top views
 * and the collection's header and footer need the views their layouts give them.)
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardModulesTest {

  @Test
  public void homeTabShowsTheSectionsItIsGiven() throws Exception {
    Thread.sleep(500); // the app loads the stored (empty) session on a background thread at start
    HashMap<String, String> profile = new HashMap<>();
    profile.put("id", "7");
    profile.put("primary_user_id", "7");
    profile.put("auth_key", "key-7");
    UserSession.updateFromProfileMap(profile, RuntimeEnvironment.getApplication());
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    DashboardModuleItem homeTab = new DashboardModuleItem();
    homeTab.setTitle("Home");
    homeTab.setType("Native");
    homeTab.setUrl("Fragment~DashboardHomeFragment");
    home.bottomBar.setItems(Arrays.asList(homeTab));
    Finger.tap(home.bottomBar.getChildAt(0));
    DashboardHomeFragment tab = (DashboardHomeFragment)
        home.getSupportFragmentManager().findFragmentById(R.id.main_container);

    String json = "{'sections': {"
        + "'offers': {'height': '150', 'viewType': 'carousel', 'styles': {}, 'styleKey': 'offers_banner', 'styleMap': {'offers_banner': {}},"
        + "  'items': [" + offer("Full body checkup") + ", " + offer("Eye test") + "]},"
        + "'services': {'viewType': 'collection', 'styles': {}, 'items': [" + item("Consult", "/consult_doctor") + ", "
        + item("Book a test", "/book_a_test") + ", " + item("Records", "/my_health_data") + "]},"
        + "'tools': {'viewType': 'list', 'styles': {}, 'styleKey': 'tools_list', 'styleMap': {'tools_list': {}},"
        + "  'listData': [" + item("Medicine reminder", "/track_my_medicine") + ", " + item("Vitals", "/track_your_vitals") + "]},"
        + "'tip': {'viewType': 'infopanelreadmore', 'extrasMap': {}, 'items': [" + item("Drink water", "/health_tips") + "]}}}";
    ScreenData screen = new SectionPresenterImpl(tab).parseScreen(new JSONObject(json));
    tab.container.removeAllViews();
    tab.onScreenDataLoaded(screen);
    shadowOf(Looper.getMainLooper()).idle();

    CollectionHorizontalView tiles = find(tab.container, CollectionHorizontalView.class);
    assertEquals(3, tiles.adapter.getItemCount());
    DynamicListView rows = find(tab.container, DynamicListView.class);
    assertEquals(2, rows.listView.adapter.getItemCount());
    CarouselView banners = find(tab.container, CarouselView.class);
    assertEquals(2, banners.adapterView.getItemCount());
    find(tab.container, TipOfTheDayView.class);

    // A tapped banner and a tapped tile open their links.
    Finger.tap(banners.adapterView.viewPager);
    assertEquals(WeCareTokenWebViewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    Finger.tap(((RecyclerView) tiles.findViewById(R.id.collection_recycler)).getChildAt(1));
    assertEquals(PopularConditionPackageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
  }

  /** A list section whose reply has no style for its style key shows its rows. */
  @Test
  public void homeTabShowsAListWithoutItsStyle() throws Exception {
    Thread.sleep(500); // the app loads the stored (empty) session on a background thread at start
    HashMap<String, String> profile = new HashMap<>();
    profile.put("id", "7");
    profile.put("primary_user_id", "7");
    profile.put("auth_key", "key-7");
    UserSession.updateFromProfileMap(profile, RuntimeEnvironment.getApplication());
    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    DashboardModuleItem homeTab = new DashboardModuleItem();
    homeTab.setTitle("Home");
    homeTab.setType("Native");
    homeTab.setUrl("Fragment~DashboardHomeFragment");
    home.bottomBar.setItems(Arrays.asList(homeTab));
    Finger.tap(home.bottomBar.getChildAt(0));
    DashboardHomeFragment tab = (DashboardHomeFragment)
        home.getSupportFragmentManager().findFragmentById(R.id.main_container);

    String json = "{'sections': {"
        + "'tools': {'viewType': 'list', 'styles': {}, 'styleKey': 'tools_list', 'styleMap': {},"
        + "  'listData': [" + item("Medicine reminder", "/track_my_medicine") + ", " + item("Vitals", "/track_your_vitals") + "]}}}";
    tab.container.removeAllViews();
    tab.onScreenDataLoaded(new SectionPresenterImpl(tab).parseScreen(new JSONObject(json)));
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(2, find(tab.container, DynamicListView.class).listView.adapter.getItemCount());
  }

  private static String item(String title, String url) {
    return "{'title': '" + title + "', 'type': 'Native', 'url': '" + url + "', 'actionType': 'Native', 'actionValue': '" + url + "'}";
  }

  private static String offer(String title) {
    return item(title, "/offers");
  }

  private static <T extends View> T find(android.view.ViewGroup parent, Class<T> type) {
    List<View> found = new ArrayList<>();
    for (int i = 0; i < parent.getChildCount(); i++) {
      if (type.isInstance(parent.getChildAt(i))) {
        found.add(parent.getChildAt(i));
      }
    }
    assertTrue(type.getSimpleName(), found.size() == 1);
    return type.cast(found.get(0));
  }
}
