package com.hh.healthhub.service_listing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.service_listing.blood_bank.ui.filter.ServiceListingFilterActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_detail.ServiceDetailActivity;
import com.hh.healthhub.service_listing.blood_bank.ui.service_list.ServiceListActivity;
import com.hh.healthhub.service_listing.blood_bank.model.FilterContent;
import com.hh.healthhub.service_listing.blood_bank.model.ServiceFilter;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import unnamed.ContactListDialog;
import unnamed.NamedToggle;
import unnamed.ServiceListing;
import unnamed.DeepLinkRouter;

/**
 * Blood banks, opened from their deep link, tapped at their controls: the list's filter control
 * opens the filter screen, whose Done returns the value picked among the filters its reply carries; a listing's
 * detail screen, given the listing as the detail reply would carry it, shows its rows, and its
 * call button offers the listing's numbers (an empty list when it has none).
 */
@RunWith(RobolectricTestRunner.class)
public class BloodBankListingTest {

  @Test
  public void theListOpensItsFiltersAndADetailShowsTheListing() throws Exception {
    Context context = SignedInUser.signIn();
    Intent intent = DeepLinkRouter.resolveDeepLink(context, Uri.parse("https://hh.example"
        + context.getString(R.string.deeplink_service_listing)
        + "?service_type_name=Blood%20Bank&service_type_shortName=blood_bank&service_type_title=Blood%20Banks"));
    ServiceListActivity list = Robolectric.buildActivity(ServiceListActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(list).getNextStartedActivity();

    Finger.tap(list.findViewById(R.id.filter_layout));
    Intent toFilters = shadowOf(list).getNextStartedActivity();
    assertEquals(ServiceListingFilterActivity.class.getName(), toFilters.getComponent().getClassName());
    ServiceListingFilterActivity filters = Robolectric.buildActivity(ServiceListingFilterActivity.class, toFilters).setup().get();
    ServiceFilter component = new ServiceFilter(); // as the filters' reply carries them
    component.setServiceId(3);
    FilterContent platelets = new FilterContent();
    platelets.setFilterId(32);
    component.addFilterContent(platelets);
    filters.onServiceFiltersLoaded(new ArrayList<>(Arrays.asList(component)));
    ListView values = filters.findViewById(R.id.filter_value);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list shows its rows
    assertFalse(filters.findViewById(R.id.tvInternetNotAvailable).isShown()); // loaded: no error text
    Finger.tap(values.getChildAt(0));
    Finger.tap(filters.findViewById(R.id.btn_done)); // the picked value goes back to the list
    assertEquals(Collections.singleton(32), ((HashMap<?, ?>) shadowOf(filters).getResultIntent()
        .getSerializableExtra("selected_filters")).get(3));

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
