package com.hh.healthhub.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeepLinkRouter;

/**
 * The lab orders from their deep link: the list's request has a hidden URL, so it shows the empty
 * state; an order picked from the list opens its details, and its tracking opens the tracker.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

  @Test
  public void ordersListThenAnOrdersDetailsAndTracking() throws Exception {
    SignedInUser.signIn();

    Intent opened = DeepLinkRouter.resolveDeepLink(RuntimeEnvironment.getApplication(),
        Uri.parse("https://app.example/booktest_myorder"));
    MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, opened).setup().get();
    for (int i = 0; i < 20; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    View empty = orders.findViewById(R.id.empty_screen);
    assertEquals(View.VISIBLE, empty.getVisibility());
    assertEquals("NO_ORDER_YET", ((TextView) empty.findViewById(R.id.empty_screen_title)).getText().toString());

    orders.onOrderSelected("ORD-1", "400");
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(orders.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment"));
    orders.openTrackOrder("AGR-1", "LAB", "ORD-1", 1, "BC-1", "RBC-1");
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(orders.getSupportFragmentManager().findFragmentByTag("OrderTrackerFragment"));
  }
}
