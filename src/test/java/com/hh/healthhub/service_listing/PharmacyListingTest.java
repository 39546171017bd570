package com.hh.healthhub.service_listing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.filter.PharmacyListingFilterActivity;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PharmacyListActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.DeepLinkRouter;

/**
 * Nearby pharmacies, opened from their deep link: the list's bound filter control opens the
 * filter screen with the service and the filters chosen so far.
 */
@RunWith(RobolectricTestRunner.class)
public class PharmacyListingTest {

  @Test
  public void theListOpensFromItsDeepLinkAndItsFilterControlOpensTheFilters() throws Exception {
    Context context = SignedInUser.signIn();
    Intent intent = DeepLinkRouter.resolveDeepLink(context, Uri.parse("https://hh.example"
        + context.getString(R.string.deeplink_pharmacy_listing)
        + "?service_type_name=Pharmacy&service_type_shortName=pharmacy&service_type_title=Pharmacies"));
    PharmacyListActivity list = Robolectric.buildActivity(PharmacyListActivity.class, intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    shadowOf(list).getNextStartedActivity();

    list.findViewById(R.id.filter_layout).performClick();
    shadowOf(Looper.getMainLooper()).idle(); // a bound click is taken again once the looper runs
    Intent filters = shadowOf(list).getNextStartedActivity();
    assertEquals(PharmacyListingFilterActivity.class.getName(), filters.getComponent().getClassName());
    assertEquals("Pharmacies", ((unnamed.ServiceInfo) filters.getSerializableExtra("SERVICE_INFO")).getTitle());
  }
}
