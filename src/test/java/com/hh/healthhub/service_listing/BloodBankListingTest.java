package com.hh.healthhub.service_listing;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.service_listing.blood_bank.ui.filter.ServiceListingFilterActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.location_selection.ServiceLocationSelectionActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_detail.ServiceDetailActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.ServiceListActivity;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.ContactListDialog;
import unnamed.LocalizedStrings;
import unnamed.DeepLinkRouter;

/**
 * Blood banks, opened from their deep link with no city stored, tapped at their controls: a popular city of the
 * picker's reply (with its state), shown with no connectivity text, makes the list ask for it and list its
 * banks; the list's filter control opens the filter screen, whose Done returns the value picked among the filters its reply carries, and the
 * list's next request carries it; a failed filters request shows the generic error; a listed bank
 * tapped opens its details, which show its name and phone from the detail reply, and its call
 * button offers the bank's numbers (an empty list when it has none, nothing when the details failed to load).
 */
@RunWith(RobolectricTestRunner.class)
public class BloodBankListingTest {

  @After
  public void clearReplies() {
    Backend.replies.clear();
  }

  @Test
  public void theListOpensItsFiltersAndADetailShowsTheListing() throws Exception {
    Context context = SignedInUser.signIn();
    SignedInUser.online();
    Backend.replies.put("", "{status:'success',contents:{cities:[{id:3,city_name:'Latur',state:'Maharashtra'}]," // the service's cities
        + "filter:[{title:'Component',position:3,filter_content:[{filter_id:32,name:'Platelets'}]}]}}"); // and filters (hidden URL): no city of its own
    Backend.replies.put("?offset", "{status:'success',contents:{services_listing_count:2,service_listing_details:[" // the list's page
        + "{id:4,name:'City Blood Bank',contact_numbers:[{number:'022-1'},{number:'022-2'}]},{id:7,name:'Rural Blood Centre'}]}}");
    Intent intent = DeepLinkRouter.resolveDeepLink(context, Uri.parse("https://hh.example"
        + context.getString(R.string.deeplink_service_listing)
        + "?service_type_name=Blood%20Bank&service_type_shortName=blood_bank&service_type_title=Blood%20Banks"));
    ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
    waitFor(() -> shadowOf(list).peekNextStartedActivity() != null); // the city's request found none: the picker
    Intent asked = shadowOf(list).getNextStartedActivity();
    ServiceLocationSelectionActivity picker = Robolectric.buildActivity(ServiceLocationSelectionActivity.class, asked).setup().get();
    RecyclerView cities = picker.findViewById(R.id.popular_city_gird_view);
    waitFor(() -> cities.getChildCount() == 1);
    assertFalse(picker.findViewById(R.id.tvInternetNotAvailable).isShown()); // online: no connectivity text
    Finger.tap(cities.getChildAt(0).findViewById(R.id.popular_rounded_name_parent_view)); // Latur, Maharashtra
    shadowOf(list).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    RecyclerView banks = list.findViewById(R.id.service_listview);
    waitFor(() -> banks.getChildCount() == 2);
    assertTrue(Backend.sent.stream().anyMatch(sent -> "Latur".equals(Backend.form(sent, "city_name"))));

    Finger.tap(list.findViewById(R.id.filter_layout));
    Intent toFilters = shadowOf(list).getNextStartedActivity();
    assertEquals(ServiceListingFilterActivity.class.getName(), toFilters.getComponent().getClassName());
    ServiceListingFilterActivity filters = Robolectric.buildActivity(ServiceListingFilterActivity.class, toFilters).setup().get();
    ListView values = filters.findViewById(R.id.filter_value);
    waitFor(() -> values.getChildCount() > 0); // the list shows its rows
    assertFalse(filters.findViewById(R.id.tvInternetNotAvailable).isShown()); // loaded: no error text
    Finger.tap(values.getChildAt(0));
    Finger.tap(filters.findViewById(R.id.btn_done)); // the picked value goes back to the list
    Intent picked = shadowOf(filters).getResultIntent();
    int before = Backend.sent.size();
    shadowOf(list).receiveResult(toFilters, Activity.RESULT_OK, picked);
    waitFor(() -> Backend.sent.subList(before, Backend.sent.size()).stream().anyMatch(sent -> "32".equals(Backend.form(sent, "filter_ids"))));

    Backend.replies.put("", "{status:'error',message:'down'}"); // the filters' request fails
    Finger.tap(list.findViewById(R.id.filter_layout));
    Robolectric.buildActivity(ServiceListingFilterActivity.class, shadowOf(list).getNextStartedActivity()).setup();
    String failed = LocalizedStrings.getInstance().getString("SOMETHING_WENT_WRONG_TRY_AGAIN"); // the code's own error
    waitFor(() -> failed.equals(ShadowToast.getTextOfLatestToast()));

    waitFor(() -> banks.getChildCount() == 2); // the filtered page
    ServiceDetailActivity detail = openDetail(list, banks, 0,
        "{id:4,name:'City Blood Bank',contact_numbers:[{number:'022-1'},{number:'022-2'}]}");
    LinearLayout rows = detail.findViewById(R.id.details_view_container);
    assertEquals("City Blood Bank", shownText(rows.getChildAt(0))); // its name
    assertEquals("022-1, 022-2", shownText(rows.getChildAt(2))); // its phone, below a divider
    Finger.tap(detail.findViewById(R.id.call_btn));
    assertTrue(ShadowDialog.getLatestDialog() instanceof ContactListDialog);
    ShadowDialog.getLatestDialog().dismiss();

    ServiceDetailActivity noNumbers = openDetail(list, banks, 1, "{id:7,name:'Rural Blood Centre'}");
    Finger.tap(noNumbers.findViewById(R.id.call_btn));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    Backend.replies.put("?id", "{status:'error',message:'down'}"); // the detail's request fails
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list takes one tap a second
    Finger.tap(banks.getChildAt(0));
    ServiceDetailActivity unloaded = Robolectric.buildActivity(ServiceDetailActivity.class,
        shadowOf(list).getNextStartedActivity()).setup().get();
    View details = unloaded.findViewById(R.id.details_view_container);
    waitFor(() -> details.getVisibility() == View.GONE); // its error state
    int dialogs = ShadowDialog.getShownDialogs().size();
    Finger.tap(unloaded.findViewById(R.id.call_btn)); // no bank: nothing to call
    assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
  }

  /** Taps the list's row, whose details the detail screen asks for and gets as the reply carries them. */
  private static ServiceDetailActivity openDetail(ServiceListActivity list, RecyclerView banks, int row, String bank) throws Exception {
    Backend.replies.put("?id", "{status:'success',contents:{service_listing_details:" + bank + "}}");
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list takes one tap a second
    Finger.tap(banks.getChildAt(row));
    Intent toDetail = shadowOf(list).getNextStartedActivity();
    assertEquals(ServiceDetailActivity.class.getName(), toDetail.getComponent().getClassName());
    ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, toDetail).setup().get();
    LinearLayout rows = detail.findViewById(R.id.details_view_container);
    waitFor(() -> rows.getChildCount() > 0);
    return detail;
  }

  /** The text of a detail row, shown with a size inside the screen. */
  private static String shownText(View row) {
    TextView text = row.findViewById(R.id.detail_text);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(text.isShown() && text.getHeight() > 0 && text.getGlobalVisibleRect(new Rect()));
    return text.getText().toString();
  }
}
