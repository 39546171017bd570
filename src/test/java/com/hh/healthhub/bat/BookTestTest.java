package com.hh.healthhub.bat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.bat.ui.CartDetailActivity;
import com.hh.healthhub.bat.ui.LocalitySelectionActivity;
import com.hh.healthhub.bat.model.CartExtraDetailsBean;
import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.bat.ui.fragment.SampleCollectionDetailsFragment;
import com.hh.healthhub.bat.ui.fragment.SummaryFragment;
import com.hh.healthhub.bat.ui.userconfirmationdetail.ConfirmationDetailsActivity;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppPrefs;
import unnamed.Cart;
import unnamed.CartItem;
import unnamed.DashboardModuleItem;
import unnamed.Partner;

/**
 * Book a lab test from the home screen's link, tapping each control at its place: the conditions
 * and popular tests screen (its package request has a hidden URL and fails), whose city heading
 * opens the city screen and its place search, the cart with the package the list adds (totals and
 * savings worked out locally), the personal-details step of the booking (its views ButterKnife
 * binds), the sample collection step with the saved address of the cart's city and the first day
 * the collection rules allow, the summary with the cart's handling charge, and the online payment,
 * whose request has a hidden URL and takes the code's error path (the gateway page never opens);
 * then the cart's rows as its reply gives them, with a second package, and the discounted one
 * removed as the removal's reply does (no savings left to show), then the last one (the empty
 * state without the list).
 */
@RunWith(RobolectricTestRunner.class)
public class BookTestTest {

  @Test
  public void bookATestFromHomeThroughCartToPersonalDetails() throws Exception {
    SignedInUser.signIn();

    DashboardActivity home = Robolectric.buildActivity(DashboardActivity.class).setup().get();
    DashboardModuleItem link = new DashboardModuleItem();
    link.setType("Native");
    link.setUrl("https://app.example/book_a_test");
    home.onItemClicked(link);
    Intent opened = shadowOf(home).getNextStartedActivity();
    assertEquals(PopularConditionPackageActivity.class.getName(), opened.getComponent().getClassName());

    PopularConditionPackageActivity packages =
        Robolectric.buildActivity(PopularConditionPackageActivity.class, opened).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, packages.findViewById(R.id.ll_condition_container).getVisibility());

    Cart.getInstance().addItem(thyroidProfile());
    Finger.tap(packages.findViewById(R.id.cart_layout));
    CartDetailActivity cart = Robolectric.buildActivity(CartDetailActivity.class,
        shadowOf(packages).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("₹400.00", ((TextView) cart.findViewById(R.id.tv_total_payment)).getText().toString());
    assertTrue(((TextView) cart.findViewById(R.id.tv_total_savings_percentage)).getText().toString().contains("20%"));
    Finger.tap(packages.findViewById(R.id.ll_toolabar_with_arrow)); // the city heading: the city screen
    LocalitySelectionActivity city = Robolectric.buildActivity(LocalitySelectionActivity.class,
        shadowOf(packages).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its search takes no tap in the first second
    Finger.tap(city.findViewById(R.id.book_test_search_layout));
    assertEquals(AutocompleteActivity.class.getName(), // the place search
        shadowOf(city).getNextStartedActivity().getComponent().getClassName());

    ArrayList<CartItem> items = new ArrayList<>(Cart.getInstance().getItems());
    Cart.getInstance().setCityName("Pune");
    CartExtraDetailsBean charges = new CartExtraDetailsBean(); // no first day given: from tomorrow
    charges.setAmount(50);
    Cart.getInstance().setBean(charges);
    AppPrefs.saveEncrypted(cart, "addressdetails",
        "[{\"id\":1,\"adress_line1\":\"1 Hill Road\",\"city\":\"Pune\",\"pincode\":\"411001\"}]");
    ConfirmationDetailsActivity.start(cart, items);
    ConfirmationDetailsActivity details = Robolectric.buildActivity(ConfirmationDetailsActivity.class,
        shadowOf(cart).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    View others = details.findViewById(R.id.other_user_detail_comoponent);
    assertEquals(View.GONE, others.getVisibility());
    Finger.tap(details.findViewById(R.id.radio_other));
    assertEquals(View.VISIBLE, others.getVisibility());

    Finger.tap(details.findViewById(R.id.radio_self_user));
    details.personalDetailFragment.selfEmailEditText.setEditBoxValue("ann@example.com");
    Finger.tap(details.findViewById(R.id.personal_detail_next));
    SampleCollectionDetailsFragment collection = details.sampleCollectionFragment;
    assertTrue(collection.isResumed());
    assertTrue(collection.addressEditText.getText().toString().contains("Pune"));
    Finger.tap(collection.sampleCollectionDateLayout);
    ViewGroup picker = (ViewGroup) ((ViewGroup) ((ViewGroup) collection.datePickerDialog
        .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0); // in its scroll view
    Finger.tap(((ViewGroup) picker.getChildAt(1)).getChildAt(1)); // OK on the day shown
    String tomorrow = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
        .format(new Date(System.currentTimeMillis() + 86_400_000L));
    assertEquals(tomorrow, collection.sampleCollectionDateTextView.getText().toString());

    SignedInUser.online();
    Finger.tap(collection.sampleCollectionNextButton);
    awaitToast("SERVER_CONNECTIVITY_ERROR"); // the cart's confirmation request has a hidden URL
    details.presenter.showStep(2); // as the confirmed cart's reply does
    shadowOf(Looper.getMainLooper()).idle();
    SummaryFragment summary = details.summaryFragment;
    assertEquals(tomorrow, summary.sampleCollectionDate.getText().toString());
    assertEquals("₹450.00", summary.totalPayment.getText().toString());
    ShadowToast.reset();
    Finger.tap(summary.payOnlineButton);
    awaitToast("SERVER_CONNECTIVITY_ERROR");
    assertNull(shadowOf(details).getNextStartedActivity());

    CartItem bloodCount = thyroidProfile(); // a second package, without a discount
    bloodCount.setId(12);
    bloodCount.title = "Blood count";
    bloodCount.actualPrice = 300;
    bloodCount.discountedPrice = 300;
    Cart.getInstance().addItem(bloodCount);
    cart.setCartItems(new ArrayList<>(Cart.getInstance().getItems())); // as the cart's reply does
    cart.refreshCart();
    shadowOf(Looper.getMainLooper()).idle();
    cart.removeItem(Cart.getInstance().getItems().get(0)); // as the removal's reply does
    cart.refreshCart();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Blood count", ((TextView) cart.findViewById(R.id.tv_package_name)).getText().toString());
    assertFalse(cart.findViewById(R.id.tv_total_savings_percentage).isShown()); // nothing saved
    cart.removeItem(bloodCount);
    cart.refreshCart();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(cart.findViewById(R.id.cart_recycler_view).isShown()); // the empty cart's state only
  }

  private static void awaitToast(String text) throws InterruptedException {
    for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(text, ShadowToast.getTextOfLatestToast());
  }

  private static CartItem thyroidProfile() {
    CartItem item = new CartItem();
    item.setId(11);
    item.title = "Thyroid profile";
    item.actualPrice = 500;
    item.discountedPrice = 400;
    item.partner = new Partner();
    item.partner.setPayOnline(true);
    return item;
  }
}
