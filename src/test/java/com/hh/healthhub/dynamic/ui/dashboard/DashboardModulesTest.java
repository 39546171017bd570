package com.hh.healthhub.dynamic.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.listview.DynamicListView;
import com.hh.healthhub.dynamic.ui.dashboard.collectionview.CollectionHorizontalView;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselview.CarouselView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.CarouselConfig;
import unnamed.CarouselItem;
import unnamed.CollectionData;
import unnamed.CollectionItemData;
import unnamed.DashboardModuleItem;
import unnamed.ListComponentData;
import unnamed.ScreenData;
import unnamed.UserSession;

/**
 * The home tab's module views given the screen a reply would carry (the screen's request has a
 * hidden URL): a collection section shows its tiles, a list section its rows, an offer carousel its
 * banners. (The my-health cards are the records tab's: HealthPatriCardTest.) (The tab's top views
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
    home.bottomBar.setItems(Arrays.asList(item("Home", "Fragment~DashboardHomeFragment")));
    home.bottomBar.getChildAt(0).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    DashboardHomeFragment tab = (DashboardHomeFragment)
        home.getSupportFragmentManager().findFragmentById(R.id.main_container);

    CollectionData collection = new CollectionData();
    collection.setViewType("collection");
    collection.setItems(Arrays.asList(item("Consult", "/consult_doctor"), item("Book a test", "/book_a_test"),
        item("Records", "/my_health_data")));
    ListComponentData list = new ListComponentData();
    list.setViewType("list");
    list.setListData(Arrays.asList(item("Medicine reminder", "/track_my_medicine"), item("Vitals", "/track_your_vitals")));
    collection.setStyles(new HashMap<>());
    list.setStyles(new HashMap<>());
    list.setStyleKey("tools_list");
    list.setStyleMap(new HashMap<>(Map.of("tools_list", new HashMap<String, Object>())));
    CarouselConfig offers = new CarouselConfig();
    offers.setViewType("carousel");
    offers.setItems(Arrays.asList(offer("Full body checkup"), offer("Eye test")));
    offers.setStyles(new HashMap<>());
    offers.setStyleKey("offers_banner");
    offers.setStyleMap(new HashMap<>(Map.of("offers_banner", new HashMap<String, Object>())));
    Map<String, CollectionItemData> sections = new LinkedHashMap<>();
    sections.put("offers", offers);
    sections.put("services", collection);
    sections.put("tools", list);
    ScreenData screen = new ScreenData();
    screen.setSections(sections);
    tab.container.removeAllViews();
    tab.onScreenDataLoaded(screen);
    shadowOf(Looper.getMainLooper()).idle();

    CollectionHorizontalView tiles = find(tab.container, CollectionHorizontalView.class);
    assertEquals(3, tiles.adapter.getItemCount());
    DynamicListView rows = find(tab.container, DynamicListView.class);
    assertEquals(2, rows.listView.adapter.getItemCount());
    CarouselView banners = find(tab.container, CarouselView.class);
    assertEquals(2, banners.adapterView.getItemCount());
  }

  private static DashboardModuleItem item(String title, String url) {
    DashboardModuleItem item = new DashboardModuleItem();
    item.setTitle(title);
    item.setType("Native");
    item.setUrl(url);
    return item;
  }

  private static CarouselItem offer(String title) {
    CarouselItem offer = new CarouselItem();
    offer.setTitle(title);
    offer.setType("Native");
    offer.setUrl("/offers");
    return offer;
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
