package com.hh.healthhub.myorder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.myorder.ui.order_detail.view.OrderDetailsFragment;
import com.hh.healthhub.myorder.ui.order_list.view.MyOrderListFragment;
import com.hh.healthhub.myorder.ui.trackorder.view.OrderTrackerFragment;
import com.hh.healthhub.bat.ui.PackageDetailsActivity;
import java.util.ArrayList;
import java.util.Collections;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.CallEventHandler;
import unnamed.DeepLinkRouter;
import unnamed.DetailsRef;
import unnamed.MyOrderPresenter;
import unnamed.OrderItem;
import unnamed.ResponseJsonParser;

/**
 * The lab orders from their deep link: the list's request has a hidden URL, so it shows the empty
 * state; a lab order handed as its reply carries it shows under the labs header; an order picked
 * from the list opens its details, and a package's track button (the order as its reply carries
 * it) opens the tracker of that order and package, which lists the steps its reply carries (the
 * last in its own colour); the order's reorder opens its package's details.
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

    MyOrderListFragment list = 
        (MyOrderListFragment) orders.getSupportFragmentManager().findFragmentById(R.id.my_orders_fragment_container);
    ((MyOrderPresenter) list.presenter).showOrders(new JSONObject("{\"contents\":{\"LAB\":{\"orders\":["
        + "{\"id\":1,\"order_id\":101,\"order_type\":\"LAB\",\"order_date\":1700000000000,\"order_items\":[]}]}}}"));
    ListView rows = list.getView().findViewById(R.id.my_orders_list_data);
    assertEquals(View.VISIBLE, rows.getAdapter().getView(0, null, rows).getVisibility()); // the LABS header

    orders.onOrderSelected("ORD-1", "400");
    shadowOf(Looper.getMainLooper()).idle();
    OrderDetailsFragment details =
        (OrderDetailsFragment) orders.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
    OrderItem thyroid = new OrderItem(); // the order as its reply carries it
    thyroid.name = "Thyroid profile";
    thyroid.appointmentId = "AP-3";
    DetailsRef order = new DetailsRef();
    order.orderId = "ORD-1";
    order.orderDate = 1700000000000L;
    order.orderItems = Collections.singletonList(thyroid);
    details.showDetails(order);
    details.getView().findViewById(R.id.button_reorder).performClick(); // its package's details
    PackageDetailsActivity reorder = Robolectric.buildActivity(PackageDetailsActivity.class,
        shadowOf(orders).getNextStartedActivity()).setup().get();
    assertEquals("Thyroid profile", reorder.selectedPackage.getTitle());
    details.getView().findViewById(R.id.btn_track_order).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    OrderTrackerFragment tracker = (OrderTrackerFragment) orders.getSupportFragmentManager().findFragmentByTag("OrderTrackerFragment");
    Bundle tracked = tracker.getArguments();
    assertEquals("ORD-1", tracked.getString("order_id")); // the status request's order and package
    assertEquals("AP-3", tracked.getString("sub_order_id"));
    tracker.showDevices(new ArrayList<>(CallEventHandler.toViewModels(ResponseJsonParser.parseStatusResponse(new JSONObject(
        "{\"status\":\"success\",\"contents\":[{\"status_id\":101,\"status_heading\":\"Placed\",\"status_date\":\"01 Jan\"},"
        + "{\"status_id\":104,\"status_heading\":\"Report ready\",\"color_code\":\"#FF8800\"}]}"))))); // as its reply carries them
    shadowOf(Looper.getMainLooper()).idle(); // the steps laid out on the screen, the last in its own colour
    assertEquals("Report ready", ((TextView) tracker.trackRecycler.getChildAt(1).findViewById(R.id.statusText)).getText().toString());
  }
}
