package com.hh.healthhub.service_listing;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.PharmacyListingFilterActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.location_selection.PharmacyLocationSelectionActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PharmacyListActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.views.DetailView;
import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import unnamed.City2;
import unnamed.DeepLinkRouter;

/**
 * Nearby pharmacies, opened from their deep link, which asks for a city: the location screen (no popular
 * cities came, their URL is hidden: no heading of them), whose search
 * opens the place search, whose place (the geocoder names its city) is kept among the recent cities;
 * the heading opens the location screen again, and so does the city's name once a city with only a
 * name is chosen, where a tap on the recent city makes the list ask for that city:
 * the filter control opens the filter screen, which shows, with no error text, the values of the type tapped among the
 * filters its request's reply carries; Reset clears a pick, and a value picked in each type comes
 * back by Done and goes out with the list's next request; the map control shows the map. Online, the
 * location screen shows the popular cities of its request's reply, and a tap on one makes the list ask for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PharmacyListingTest.KolhapurGeocoder.class)
public class PharmacyListingTest {

  @After
  public void clearReplies() {
    Backend.replies.clear();
  }

  @Test
  public void theListOpensFromItsDeepLinkAndItsFiltersReturnThePicks() throws Exception {
    PharmacyListActivity list = openAskingForACity(SignedInUser.signIn());
    Intent asked = shadowOf(list).getNextStartedActivity();
    assertEquals(PharmacyLocationSelectionActivity.class.getName(), asked.getComponent().getClassName());
    PharmacyLocationSelectionActivity location = Robolectric.buildActivity(PharmacyLocationSelectionActivity.class, asked).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its search takes no tap in the first second
    waitFor(() -> !location.findViewById(R.id.popular_cities_tv).isShown()); // no popular cities came: nor their heading
    Finger.tap(location.findViewById(R.id.service_list_search_layout));
    Intent search = shadowOf(location).getNextStartedActivity();
    assertEquals(AutocompleteActivity.class.getName(), search.getComponent().getClassName()); // the place search
    shadowOf(location).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("places/selected_place",
        new Place("k1", "Kolhapur", "Station Road, Kolhapur", new LatLng(16.7, 74.2)))); // the place picked: Kolhapur, kept among the recent
    shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(location).getResultIntent());
    Finger.tap(list.findViewById(R.id.included_heading_layout)); // the city: the location screen
    Intent locating = shadowOf(list).getNextStartedActivity();
    assertEquals(PharmacyLocationSelectionActivity.class.getName(), locating.getComponent().getClassName());
    City2 pune = new City2(); // the city it hands back
    pune.setCityName("Pune");
    pune.setLat(18.5);
    pune.setLong(73.8);
    shadowOf(list).receiveResult(locating, Activity.RESULT_OK, new Intent().putExtra("selectedCity", pune));
    Finger.tap(list.findViewById(R.id.toolbar_title)); // its name, with no subtitle: the location screen again
    Intent again = shadowOf(list).getNextStartedActivity();
    PharmacyLocationSelectionActivity recent = Robolectric.buildActivity(PharmacyLocationSelectionActivity.class, again).setup().get();
    RecyclerView cities = recent.findViewById(R.id.recent_search_recycler);
    waitFor(() -> cities.getChildCount() == 1); // the recent city
    assertEquals("Kolhapur", ((TextView) cities.getChildAt(0).findViewById(R.id.tv_city_name)).getText().toString());
    Finger.tap(cities.getChildAt(0).findViewById(R.id.ll_location));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the pick waits out further taps
    Backend.sent.clear();
    shadowOf(list).receiveResult(again, Activity.RESULT_OK, shadowOf(recent).getResultIntent());
    waitFor(() -> Backend.sent.stream().anyMatch(sent -> "Kolhapur".equals(Backend.form(sent, "city_name")))); // the list's next request

    Finger.tap(list.findViewById(R.id.filter_layout));
    Intent filters = shadowOf(list).getNextStartedActivity();
    assertEquals(PharmacyListingFilterActivity.class.getName(), filters.getComponent().getClassName());
    assertEquals("Pharmacies", ((unnamed.ServiceInfo) filters.getSerializableExtra("SERVICE_INFO")).getTitle());

    SignedInUser.online();
    Backend.replies.put("", "{status:'success',contents:{filter:[" // the filters' reply (hidden URL)
        + "{title:'Open hours',position:5,filter_content:[{filter_id:51,name:'24 hours'},{filter_id:52,name:'Open now'}]},"
        + "{title:'Services',position:6,filter_content:[{filter_id:61,name:'Home delivery'},{filter_id:62,name:'Card payment'}]}]}}");
    PharmacyListingFilterActivity screen = Robolectric.buildActivity(PharmacyListingFilterActivity.class, filters).setup().get();
    ListView values = screen.findViewById(R.id.filter_value);
    waitFor(() -> values.getChildCount() > 0);
    assertFalse(screen.findViewById(R.id.tvInternetNotAvailable).isShown()); // loaded: no error text
    assertEquals("Open now", ((TextView) values.getChildAt(1).findViewById(R.id.text)).getText().toString());
    Finger.tap(values.getChildAt(1));
    Finger.tap(screen.findViewById(R.id.btn_reset));
    assertEquals(Collections.emptySet(), screen.selectedFilters.get(5));
    Finger.tap(values.getChildAt(1));
    Finger.tap(((ListView) screen.findViewById(R.id.filter_type)).getChildAt(1)); // Services
    assertEquals("Home delivery", ((TextView) values.getChildAt(0).findViewById(R.id.text)).getText().toString());
    Finger.tap(values.getChildAt(0));
    Finger.tap(screen.findViewById(R.id.btn_done));
    waitFor(screen::isFinishing);
    Backend.replies.clear();
    Intent picked = shadowOf(screen).getResultIntent();
    HashMap<?, ?> selected = (HashMap<?, ?>) picked.getSerializableExtra("selected_filters");
    assertEquals(Collections.singleton(52), selected.get(5));
    assertEquals(Collections.singleton(61), selected.get(6));

    ShadowLog.reset();
    shadowOf(list).receiveResult(filters, Activity.RESULT_OK, picked);
    waitFor(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("filter_ids=52,61")));
    assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.startsWith("Posting url to ")
        && log.msg.contains("filter_ids=52,61"))); // the list's next request

    Finger.tap(list.findViewById(R.id.map_layout));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the switch waits out further taps
    assertTrue(list.getSupportFragmentManager().findFragmentByTag("map").isVisible());
  }

  @Test
  public void aPopularCityOfThePickersReplyIsAskedFor() throws Exception {
    Context context = SignedInUser.signIn();
    SignedInUser.online();
    Backend.replies.put("?services_type", "{status:'success',contents:{cities:[{id:5,city_name:'Nashik',lat:20.0,long:73.8}]}}"); // the
    // service's cities (hidden URL), where the list's city request finds no city of its own
    PharmacyListActivity list = openAskingForACity(context);
    Intent asked = shadowOf(list).getNextStartedActivity();
    PharmacyLocationSelectionActivity picker = Robolectric.buildActivity(PharmacyLocationSelectionActivity.class, asked).setup().get();
    RecyclerView popular = picker.findViewById(R.id.popular_city_gird_view);
    waitFor(() -> popular.getChildCount() == 1);
    Finger.tap(popular.getChildAt(0).findViewById(R.id.popular_rounded_name_parent_view));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the pick waits out further taps
    Backend.sent.clear();
    shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    waitFor(() -> Backend.sent.stream().anyMatch(sent -> "Nashik".equals(Backend.form(sent, "city_name")))); // the list's next request
  }

  /** A pharmacy's text section (as its details show it): a tap on its arrow shows the whole text. */
  @Test
  public void aSectionsArrowShowsItsWholeText() {
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    DetailView section = new DetailView(screen);
    section.setExpandableTextView("Open all days. Home delivery within five kilometres.");
    screen.setContentView(section);
    shadowOf(Looper.getMainLooper()).idle();
    section.downArrow.performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the text's animation ends
    assertTrue(section.expandableTextView.isExpanded);
  }

  /** The list opened from its deep link, once it has asked for a city (none is stored). */
  private static PharmacyListActivity openAskingForACity(Context context) throws Exception {
    Intent intent = DeepLinkRouter.resolveDeepLink(context, Uri.parse("https://hh.example"
        + context.getString(R.string.deeplink_pharmacy_listing)
        + "?service_type_name=Pharmacy&service_type_shortName=pharmacy&service_type_title=Pharmacies"));
    PharmacyListActivity list = Robolectric.buildActivity(PharmacyListActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
    return list;
  }

  /** The device's geocoder, whose reply names the city at a place (Robolectric's finds none). */
  @Implements(Geocoder.class)
  public static class KolhapurGeocoder {
    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
      Address address = new Address(Locale.ENGLISH);
      address.setLocality("Kolhapur");
      return Collections.singletonList(address);
    }
  }
}
