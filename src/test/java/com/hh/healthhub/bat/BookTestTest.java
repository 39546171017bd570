package com.hh.healthhub.bat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.bat.ui.CartDetailActivity;
import com.hh.healthhub.bat.ui.PopularConditionPackageActivity;
import com.hh.healthhub.bat.ui.userconfirmationdetail.ConfirmationDetailsActivity;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.Cart;
import unnamed.CartItem;
import unnamed.DashboardModuleItem;
import unnamed.Partner;

/**
 * Book a lab test from the home screen's link: the conditions and popular tests screen (its
 * package request has a hidden URL and fails), the cart with the package the list adds (totals and
 * savings worked out locally), and the personal-details step of the booking, whose views
 * ButterKnife binds.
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
    packages.findViewById(R.id.cart_layout).performClick();
    CartDetailActivity cart = Robolectric.buildActivity(CartDetailActivity.class,
        shadowOf(packages).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("₹400.00", ((TextView) cart.findViewById(R.id.tv_total_payment)).getText().toString());
    assertTrue(((TextView) cart.findViewById(R.id.tv_total_savings_percentage)).getText().toString().contains("20%"));

    ArrayList<CartItem> items = new ArrayList<>(Cart.getInstance().getItems());
    ConfirmationDetailsActivity.start(cart, items);
    ConfirmationDetailsActivity details = Robolectric.buildActivity(ConfirmationDetailsActivity.class,
        shadowOf(cart).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    View others = details.findViewById(R.id.other_user_detail_comoponent);
    assertEquals(View.GONE, others.getVisibility());
    ((RadioButton) details.findViewById(R.id.radio_other)).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, others.getVisibility());
  }

  private static CartItem thyroidProfile() {
    CartItem item = new CartItem();
    item.setId(11);
    item.title = "Thyroid profile";
    item.actualPrice = 500;
    item.discountedPrice = 400;
    item.partner = new Partner();
    return item;
  }
}
