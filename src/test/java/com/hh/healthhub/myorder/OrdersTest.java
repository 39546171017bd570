package com.hh.healthhub.myorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.MainLooper;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.myorder.ui.order_activity.view.MyOrderActivity;
import com.hh.healthhub.myorder.ui.order_detail.view.OrderDetailsFragment;
import com.hh.healthhub.myorder.ui.trackorder.view.OrderTrackerFragment;
import com.hh.healthhub.bat.ui.PackageDetailsActivity;
import com.hh.healthhub.bat.ui.PackageListActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.DeepLinkRouter;

/**
 * The lab orders from their deep link: the list's request has a hidden URL, so it shows the empty
 * state; with the backend's reply (an order of two packages) the order shows under the labs header,
 * a tap on it opens its details (from the same reply), whose reorder opens its first package's
 * details, and the second package's Track order, below the page's texts, opens the tracker of that
 * order and package, which lists the steps its reply carries. The details and the tracker hide the
 * pages beneath, and a finger on the tracker's empty part does not move the details beneath.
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

    // the order as the list's and the details' reply (one request) carries it, with two packages
    SignedInUser.session("token-7");
    Backend.replies.put("", "{status:'success',contents:{LAB:{orders:[{id:4471,order_type:'LAB',order_date:1700000000000,"
        + "lab_name:'Lab One',order_items:[{name:'Lipid panel',description:'Cholesterol',appointment_id:'AP-1'},{name:'HbA1c',description:'Blood sugar',appointment_id:'AP-2'}]}]}}}");
    Backend.replies.put("?sub_order_id", "{status:'success',contents:[{status_id:101,status_heading:'Placed',status_date:'01 Jan'},"
        + "{status_id:104,status_heading:'Report ready',color_code:'#FF8800'}]}"); // the tracker's steps
    MyOrderActivity listed = Robolectric.buildActivity(MyOrderActivity.class, opened).setup().get();
    ListView rows = listed.findViewById(R.id.my_orders_list_data);
    MainLooper.waitFor(() -> rows.getChildCount() == 4); // the labs header, the order, two hidden headers
    LinearLayout names = rows.getChildAt(1).findViewById(R.id.tv_order_desc_container);
    assertEquals("Blood sugar", ((TextView) names.getChildAt(1).findViewById(R.id.tv_my_order_desc)).getText().toString());
    assertTrue(Finger.wholeOnScreen(names.getChildAt(0)) && Finger.wholeOnScreen(names.getChildAt(1)));
    assertTrue(names.getChildAt(1).getTop() >= names.getChildAt(0).getBottom()); // the two names one below the other
    Finger.tap(rows.getChildAt(1));
    OrderDetailsFragment details =
        (OrderDetailsFragment) listed.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
    LinearLayout packages = details.getView().findViewById(R.id.ordered_packages);
    MainLooper.waitFor(() -> packages.getChildCount() == 2);
    assertTrue(details.getView().isOpaque()); // the list's texts are not seen beneath
    Finger.tap(details.getView().findViewById(R.id.button_reorder)); // its first package's details
    PackageDetailsActivity reorder = Robolectric.buildActivity(PackageDetailsActivity.class,
        shadowOf(listed).getNextStartedActivity()).setup().get();
    assertEquals("Lipid panel", reorder.selectedPackage.getTitle());
    Finger.tap(packages.getChildAt(1).findViewById(R.id.btn_track_order)); // the second package's
    OrderTrackerFragment tracker = (OrderTrackerFragment) listed.getSupportFragmentManager().findFragmentByTag("OrderTrackerFragment");
    Bundle tracked = tracker.getArguments();
    assertEquals("4471", tracked.getString("order_id")); // the status request's order and package
    assertEquals("AP-2", tracked.getString("sub_order_id"));
    MainLooper.waitFor(() -> tracker.trackRecycler.getChildCount() == 2); // the steps laid out on the screen
    assertEquals("Report ready", ((TextView) tracker.trackRecycler.getChildAt(1).findViewById(R.id.statusText)).getText().toString());
    assertTrue(tracker.getView().isOpaque()); // nor the list's and details' beneath its steps
    int scrolled = details.getView().getScrollY();
    Finger.drag(tracker.getView(), 100); // on its empty part, below the steps: the page takes it
    assertEquals(scrolled, details.getView().getScrollY()); // the details beneath stay as they were
  }

  /** A package's details opened from an order, left with Add more labs, open the package list. */
  @Test
  public void addMoreLabsFromAPackagesDetailsOpensThePackageList() throws Exception {
    SignedInUser.signIn();
    MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    orders.resultLauncher.launch(new Intent(orders, PackageDetailsActivity.class));
    shadowOf(orders).receiveResult(shadowOf(orders).getNextStartedActivity(), Activity.RESULT_OK,
        new Intent().putExtra("addMoreLabs", true));
    assertEquals(PackageListActivity.class.getName(),
        shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
  }

  @After
  public void clearReplies() {
    Backend.replies.clear();
    SignedInUser.session(null);
  }
}
