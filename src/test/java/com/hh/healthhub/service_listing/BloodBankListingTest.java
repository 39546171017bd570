package com.hh.healthhub.service_listing;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.service_listing.blood_bank.ui.filter.ServiceListingFilterActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_detail.ServiceDetailActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.ServiceListActivity;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.ContactListDialog;
import unnamed.LocalizedStrings;
import unnamed.NamedToggle;
import unnamed.ServiceListing;
import unnamed.DeepLinkRouter;

/**
 * Blood banks, opened from their deep link (the city from its reply), tapped at their controls: the list's filter
 * control opens the filter screen, whose Done returns the value picked among the filters its reply carries, and the
 * list's next request carries it; a failed filters request shows the generic error; a listing's
 * detail screen, given the listing as the detail reply would carry it, shows its rows, and its
 * call button offers the listing's numbers (an empty list when it has none).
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
    Backend.replies.put("", "{status:'success',contents:{cities:{id:1,city_name:'Pune'},service_listing_details:[]," // the city's,
        + "filter:[{title:'Component',position:3,filter_content:[{filter_id:32,name:'Platelets'}]}]}}"); // list's and filters' reply (hidden URL)
    Intent intent = DeepLinkRouter.resolveDeepLink(context, Uri.parse("https://hh.example"
        + context.getString(R.string.deeplink_service_listing)
        + "?service_type_name=Blood%20Bank&service_type_shortName=blood_bank&service_type_title=Blood%20Banks"));
    ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
    waitFor(() -> "Pune".equals(((TextView) list.findViewById(R.id.toolbar_title)).getText().toString())); // the city came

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

    ServiceListing bank = new ServiceListing();
    bank.setId(4);
    bank.setName("City Blood Bank");
    bank.setContactNumbers(Arrays.asList(number("022-1"), number("022-2")));
    Intent detailIntent = list.presenter.getDetailIntent(bank);
    ServiceDetailActivity detail = Robolectric.buildActivity(ServiceDetailActivity.class, detailIntent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    detail.showServiceDetail(bank);
    LinearLayout rows = detail.findViewById(R.id.details_view_container);
    assertTrue(rows.getChildCount() > 0);
    assertEquals("City Blood Bank", ((TextView) rows.getChildAt(0).findViewById(R.id.detail_text)).getText().toString());
    assertEquals(View.VISIBLE, detail.findViewById(R.id.details_scroller).getVisibility());

    Finger.tap(detail.findViewById(R.id.call_btn));
    assertTrue(ShadowDialog.getLatestDialog() instanceof ContactListDialog);
    ShadowDialog.getLatestDialog().dismiss();

    ServiceListing noNumbers = new ServiceListing();
    noNumbers.setId(7);
    noNumbers.setName("Rural Blood Centre");
    detail.showServiceDetail(noNumbers);
    Finger.tap(detail.findViewById(R.id.call_btn));
    assertTrue(ShadowDialog.getLatestDialog().isShowing());
  }

  private static NamedToggle number(String value) {
    NamedToggle toggle = new NamedToggle();
    toggle.setName(value);
    return toggle;
  }
}
