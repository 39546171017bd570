package com.hh.healthhub.bat;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.bat.model.CartExtraDetailsBean;
import com.hh.healthhub.bat.ui.CartDetailActivity;
import com.hh.healthhub.bat.ui.LocalitySelectionActivity;
import com.hh.healthhub.bat.ui.PackageDetailsActivity;
import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.bat.ui.fragment.PersonalDetailFragment;
import com.hh.healthhub.bat.ui.fragment.SampleCollectionDetailsFragment;
import com.hh.healthhub.bat.ui.fragment.SummaryFragment;
import com.hh.healthhub.bat.ui.userconfirmationdetail.ConfirmationDetailsActivity;
import com.hh.healthhub.bat.ui.views.CustomEditTextWithTextView;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppPrefs;
import unnamed.Cart;
import unnamed.CartItem;

/**
 * Book a lab test, tapping each control at its place, with the server's replies handed at the
 * network layer (its URLs are hidden, so each request is answered by a parameter it carries; the
 * city, the cart and the last order, which carry none, share one reply): the conditions and
 * popular tests screen with its packages, a row's package details (with no heading of a section the
 * package has nothing for, and a panel's tests shown by a tap on its heading), whose add (sent with the
 * package's centre and locality) opens the cart with the package, where its row's remove takes it
 * out again, a row's SELECT into the cart (which held one package already), the cart with both and
 * their totals, its continue (the cart checked in the packages' city) on to the personal details
 * (booking for "Other", its fields filled, the birth year 30 years back by dragging the date
 * dialog's year spinner), the sample collection step with the
 * saved address of the cart's city and the first day the collection rules allow, the summary with
 * the cart's handling charge, and the online payment, whose request takes the code's error path
 * (the gateway page never opens); then the city heading opens the city screen (no popular cities
 * came: no heading of them) and its place search. (The home screen's tile opening the packages
 * screen: DashboardModulesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class BookTestTest {
  private static final String LAB = ",partners:{id:5,name:'Lab One',pay_online:true},location:{city_name:'Pune',city_id:4,center_id:12,locality_id:6}}";
  private static final String THYROID = "{id:21,title:'Thyroid profile',price_details:"
      + "{actual_price:500,discounted_price:400,discount_percentage:20}" + LAB;
  private static final String BLOOD = "{id:22,title:'Blood count',price_details:{actual_price:300,discounted_price:300}" + LAB;
  private static final String CART = "{status:'success',contents:{cart_details:[{id:91,packages:" + BLOOD
      + "},{id:92,packages:" + THYROID + "}]}}";
  private static final String DETAILS = "{status:'success',contents:{packages:" + THYROID.replace("{id:21,", "{id:21,"
      + "package_test_panel_profile_details:{panel_details:[{panel_name:'Thyroid panel',lab_test_count:2,lab_test_name:['TSH','T3']}],independent_lab_test:[]},") + "}}";

  @Test
  public void bookATestFromThePackagesScreenToPayment() throws Exception {
    SignedInUser.signIn();
    SignedInUser.session("token");
    SignedInUser.online();

    Backend.replies.put("", "{status:'success',orderDate:1700000000000,labName:'Lab One'," // the city, cart, last order
        + "contents:{id:4,city_name:'Pune',cart_details:[{id:91,packages:" + BLOOD + "}]}}");
    Backend.replies.put("?city", "{status:'success',contents:[{id:3,title:'Thyroid',description:'Gland'}]}"); // the conditions
    // the packages and a row's details carry the city too, and the longer key answers
    Backend.replies.put("?per_page", "{status:'success',contents:{packages_count:2,packages:[" + THYROID + "," + BLOOD + "]}}");
    Backend.replies.put("?city_id", DETAILS); // a row's package details
    Backend.replies.put("?id", DETAILS); // the booking's
    Backend.replies.put("?package_id", CART); // a package added: the cart the server holds now
    Backend.replies.put("?cart_ids", CART); // the cart checked
    Backend.replies.put("?confirm", CART); // the cart confirmed
    Backend.replies.put("?cart_id", "{status:'success'}"); // a package removed
    PopularConditionPackageActivity packages = Robolectric.buildActivity(PopularConditionPackageActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PopularConditionPackageActivity.class)).setup().get();
    RecyclerView list = packages.findViewById(R.id.popular_package_list);
    waitFor(() -> list.getChildCount() > 0);
    assertEquals(View.VISIBLE, packages.findViewById(R.id.ll_condition_container).getVisibility());
    assertEquals(2, list.getChildCount());
    View row = list.getChildAt(0);
    Finger.tap(row);
    PackageDetailsActivity details = Robolectric.buildActivity(PackageDetailsActivity.class,
        shadowOf(packages).getNextStartedActivity()).setup().get();
    waitFor(() -> details.detailsFragment != null && details.detailsFragment.getView() != null);
    assertEquals("Thyroid profile", ((TextView) details.detailsFragment.getView()
        .findViewById(R.id.tv_package_name)).getText().toString());
    View page = details.detailsFragment.getView();
    for (int heading : new int[] {R.id.descriptionHeading, R.id.prerequisiteHeading, R.id.reportDeliveryHeading,
        R.id.labAddressHeading, R.id.servicesHeading}) {
      assertFalse(page.findViewById(heading).isShown()); // sections the package has nothing for, hidden with their headings
    }
    Finger.tap(page.findViewById(R.id.view_expandable_headerlayout)); // its tests
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    Finger.tap(page.findViewById(R.id.heading_container)); // the panel's heading: its tests
    ViewGroup tests = page.findViewById(R.id.values_container);
    assertTrue(Finger.wholeOnScreen(tests.getChildAt(0)) && Finger.wholeOnScreen(tests.getChildAt(1)));
    assertTrue(tests.getChildAt(1).getTop() >= tests.getChildAt(0).getBottom()); // one below the other
    Backend.replies.put("", CART); // the server's cart from now on
    Finger.tap(details.detailsFragment.getView().findViewById(R.id.add_to_cart_btn));
    waitFor(() -> shadowOf(details).peekNextStartedActivity() != null); // added, it opens the cart
    assertEquals("12", posted("package_id", "center_id")); // the package's centre and locality
    assertEquals("6", posted("package_id", "locality_id"));
    assertEquals(2, Cart.getInstance().getCount());
    CartDetailActivity added = Robolectric.buildActivity(CartDetailActivity.class,
        shadowOf(details).getNextStartedActivity()).setup().get();
    RecyclerView rows = added.findViewById(R.id.cart_recycler_view);
    waitFor(() -> rows.getChildCount() == 3); // the two packages and the totals
    Finger.tap(rows.getChildAt(1).findViewById(R.id.ib_delete_selected_package)); // the added one's remove
    Finger.tap(((DialogFragment) added.getSupportFragmentManager().findFragmentByTag("confirm_dialog_26"))
        .getDialog().findViewById(R.id.dialog_pos));
    waitFor(() -> rows.getChildCount() == 2);
    assertEquals(2, rows.getChildCount()); // its row went
    assertEquals("Blood count", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_package_name)).getText().toString());

    Finger.tap(row.findViewById(R.id.bt_select));
    waitFor(() -> Cart.getInstance().getCount() == 2);
    assertEquals("12", posted("package_id", "center_id")); // the package's centre and locality
    assertEquals("6", posted("package_id", "locality_id"));
    Finger.tap(packages.findViewById(R.id.cart_layout));
    CartDetailActivity cart = Robolectric.buildActivity(CartDetailActivity.class,
        shadowOf(packages).getNextStartedActivity()).setup().get();
    waitFor(() -> cart.findViewById(R.id.cart_continue_container).isShown());
    assertEquals("₹700.00", ((TextView) cart.findViewById(R.id.tv_total_payment)).getText().toString());
    assertTrue(((TextView) cart.findViewById(R.id.tv_total_savings_percentage)).getText().toString().contains("13%"));
    Finger.tap(cart.findViewById(R.id.cart_continue_container));
    waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
    assertEquals("4", posted("cart_ids", "city_id")); // the cart checked in the packages' city

    CartExtraDetailsBean charges = new CartExtraDetailsBean(); // no first day given: from tomorrow
    charges.setAmount(50);
    Cart.getInstance().setBean(charges);
    AppPrefs.saveEncrypted(cart, "addressdetails",
        "[{\"id\":1,\"adress_line1\":\"1 Hill Road\",\"city\":\"Pune\",\"pincode\":\"411001\"}]");
    ConfirmationDetailsActivity booking = Robolectric.buildActivity(ConfirmationDetailsActivity.class,
        shadowOf(cart).getNextStartedActivity()).setup().get();
    waitFor(() -> !booking.progressDialog.isShowing()); // it reads its first package again
    Finger.tap(booking.findViewById(R.id.radio_other));
    PersonalDetailFragment personal = booking.personalDetailFragment;
    type(personal.otherUserNameEditText, "Asha Rao");
    type(personal.otherUserEmailEditText, "asha@example.com");
    Finger.tap(personal.otherUserDobEditText.getEditText());
    DatePicker dob = (DatePicker) contentOf(personal.dateDialog).getChildAt(0);
    int born = Calendar.getInstance().get(Calendar.YEAR) - 30;
    for (int i = 0; i < 30 && dob.getYear() > born; i++) {
      Finger.drag(dob.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")), 200); // back in years
    }
    Finger.tap(okOf(personal.dateDialog));
    assertTrue(Integer.parseInt(personal.otherUserDobEditText.getEditText().getText().toString().substring(6)) <= born);
    Finger.tap(booking.findViewById(R.id.other_radio_female));
    Finger.tap(booking.findViewById(R.id.personal_detail_next));
    SampleCollectionDetailsFragment collection = booking.sampleCollectionFragment;
    assertTrue(collection.isResumed());
    assertTrue(collection.addressEditText.getText().toString().contains("Pune"));
    Finger.tap(collection.sampleCollectionDateLayout);
    Finger.tap(okOf(collection.datePickerDialog)); // on the day shown
    String tomorrow = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        .format(new Date(System.currentTimeMillis() + 86_400_000L));
    assertEquals(tomorrow, collection.sampleCollectionDateTextView.getText().toString());

    Finger.tap(collection.sampleCollectionNextButton);
    waitFor(() -> booking.summaryFragment != null && booking.summaryFragment.isResumed());
    SummaryFragment summary = booking.summaryFragment;
    assertEquals(tomorrow, summary.sampleCollectionDate.getText().toString());
    assertEquals("₹750.00", summary.totalPayment.getText().toString());
    Backend.replies.clear();
    ShadowToast.reset();
    Finger.tap(summary.payOnlineButton);
    awaitToast("SERVER_CONNECTIVITY_ERROR"); // the payment request has a hidden URL
    assertNull(shadowOf(booking).getNextStartedActivity());

    Finger.tap(packages.findViewById(R.id.ll_toolabar_with_arrow)); // the city heading: the city screen
    LocalitySelectionActivity cities = Robolectric.buildActivity(LocalitySelectionActivity.class,
        shadowOf(packages).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its search takes no tap in the first second
    waitFor(() -> !cities.findViewById(R.id.popular_cities_tv).isShown()); // no popular cities came: nor their heading
    Finger.tap(cities.findViewById(R.id.book_test_search_layout));
    assertEquals(AutocompleteActivity.class.getName(), // the place search
        shadowOf(cities).getNextStartedActivity().getComponent().getClassName());
  }

  /** The cart screen, whose cart the server answers with contents the app can't read, offers its retry. */
  @Test
  public void anUnreadableCartOffersTheRetry() throws Exception {
    SignedInUser.signIn();
    SignedInUser.session("token");
    SignedInUser.online();
    Backend.replies.put("", "{status:'success',contents:'none'}");
    CartDetailActivity cart = Robolectric.buildActivity(CartDetailActivity.class).setup().get();
    waitFor(() -> cart.findViewById(R.id.cart_try_again_button).isShown());
  }

  /** Opened while the cart is empty, the booking screen closes without setting up its steps. */
  @Test
  public void anEmptyCartClosesTheBookingScreen() {
    Cart.getInstance().clear();
    ConfirmationDetailsActivity booking = Robolectric.buildActivity(ConfirmationDetailsActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), ConfirmationDetailsActivity.class)
            .putExtra("selected_package_list", new ArrayList<CartItem>())).create().get();
    assertTrue(booking.isFinishing());
  }

  @After
  public void forgetReplies() { // also when a step failed: later tests get none of them
    Backend.replies.clear();
  }

  private static void type(CustomEditTextWithTextView field, String text) {
    Finger.tap(field.getEditText());
    field.getEditText().setText(text);
  }

  private static ViewGroup contentOf(Dialog dialog) { // the picker and its buttons, in its scroll view
    ViewGroup page = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    return (ViewGroup) page.getChildAt(0);
  }

  private static View okOf(Dialog dialog) {
    return ((ViewGroup) contentOf(dialog).getChildAt(1)).getChildAt(1);
  }

  /** A field of the last request sent with the parameter carrying, as the backend reads it. */
  private static String posted(String carrying, String field) {
    return Backend.sent.stream().filter(sent -> Backend.form(sent, carrying) != null)
        .reduce((first, last) -> last).map(sent -> Backend.form(sent, field)).orElse(null);
  }

  private static void awaitToast(String text) throws InterruptedException {
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(text, ShadowToast.getTextOfLatestToast());
  }

  /** With no city stored the packages screen opens the city screen, whose popular city, tapped, opens the packages for it. */
  @Test
  public void aPopularCityTappedOpensItsPackages() throws Exception {
    SignedInUser.signIn();
    SignedInUser.session("token");
    SignedInUser.online();
    Backend.replies.put("", "{status:'success',contents:{}}"); // no city stored
    PopularConditionPackageActivity packages = Robolectric.buildActivity(PopularConditionPackageActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), PopularConditionPackageActivity.class)).setup().get();
    waitFor(() -> shadowOf(packages).peekNextStartedActivity() != null);
    Backend.replies.put("", "{status:'success',contents:[{id:5,city_name:'Mumbai'}]}"); // the popular cities
    LocalitySelectionActivity cities = Robolectric.buildActivity(LocalitySelectionActivity.class,
        shadowOf(packages).getNextStartedActivity()).setup().get();
    RecyclerView popular = cities.findViewById(R.id.popular_city_gird_view);
    waitFor(() -> popular.getChildCount() == 1);
    Finger.tap(popular.getChildAt(0).findViewById(R.id.popular_rounded_name_parent_view));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)); // the pick waits out further taps
    Intent chosen = shadowOf(cities).getNextStartedActivity();
    assertEquals(PopularConditionPackageActivity.class.getName(), chosen.getComponent().getClassName());
    assertEquals("Mumbai", ((unnamed.City) chosen.getSerializableExtra("selectedCity")).getName());
  }
}
