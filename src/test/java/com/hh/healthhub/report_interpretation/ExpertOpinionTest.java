package com.hh.healthhub.report_interpretation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.new_activity.views.ExpandableLayout;
import com.hh.healthhub.report_interpretation.model.PartnerBean;
import com.hh.healthhub.report_interpretation.model.SpecialityBean;
import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.order_detail.view.OrderDetailsFragment;
import com.hh.healthhub.report_interpretation.ui.order_placed.OrderPlacedActivity;
import com.hh.healthhub.report_interpretation.ui.orders.MyOrderActivity;
import com.hh.healthhub.report_interpretation.ui.partner_details.PartnerDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.PartnerListActivity;
import com.hh.healthhub.report_interpretation.ui.partner_list.fragment.PartnersListFragment;
import com.hh.healthhub.report_interpretation.ui.review_user_details.ReviewUserDetailsActivity;
import com.hh.healthhub.report_interpretation.ui.review_user_details.SearchFilterExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.user_details_input.UserDetailsInputActivity;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import unnamed.AccountRepository;
import unnamed.AppPrefs;
import unnamed.BaseModuleItem;
import unnamed.DeepLinkRouter;
import unnamed.DetailsRef;
import unnamed.OrderUpdate;
import unnamed.Record2;
import unnamed.StringModel;

/**
 * Expert opinion from its deep link: the specialities and partners screen (its requests have
 * hidden URLs); given the specialities as the reply would carry them, a tapped one opens the
 * partner list searched for it, whose views ButterKnife binds, and whose next page shows its
 * loading row; a tapped partner opens its details, which, as their reply carries them, open their
 * last section at its header's tap, and continue opens the user-details form (self and others
 * tabs), whose form request has a hidden URL. The page's orders button, shown with the last order its reply carries, opens the
 * expert-opinion orders (list request: hidden URL); an order's details, as the reply carries
 * them, track the order. Controls are tapped at their place.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpertOpinionTest {

  @Test
  public void aSpecialityOpensItsPartnerList() throws Exception {
    SignedInUser.signIn();

    Intent opened = DeepLinkRouter.resolveDeepLink(RuntimeEnvironment.getApplication(),
        Uri.parse("https://app.example/expert_opinion"));
    ExpertOpinionActivity opinion =
        Robolectric.buildActivity(ExpertOpinionActivity.class, opened).setup().get();
    shadowOf(Looper.getMainLooper()).idle();

    SpecialityBean cardiology = new SpecialityBean();
    cardiology.specialityId = 3;
    cardiology.specialityName = "Cardiology";
    opinion.showSpecialities(Collections.singletonList(cardiology));
    RecyclerView specialities = opinion.findViewById(R.id.speciality_recycler_view);
    specialities.measure(0, 0);
    specialities.layout(0, 0, 1000, 1000);
    specialities.findViewHolderForAdapterPosition(0).itemView
        .findViewById(R.id.popular_rounded_name_parent_view).performClick();

    Intent next = shadowOf(opinion).getNextStartedActivity();
    assertEquals(PartnerListActivity.class.getName(), next.getComponent().getClassName());
    PartnerListActivity partners = Robolectric.buildActivity(PartnerListActivity.class, next).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Cardiology", ((TextView) partners.findViewById(R.id.search_box)).getText().toString());
    PartnersListFragment partnerList = (PartnersListFragment)
        partners.getSupportFragmentManager().findFragmentById(R.id.partner_list_container);
    PartnerBean partnerFive = new PartnerBean();
    partnerFive.setPartnerId(5);
    partnerList.onPartnersLoaded(Collections.singletonList(partnerFive)); // a first page of two
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(partnerList.recyclerViewPartnerList.getChildAt(0).findViewById(R.id.mainContainer)); // its details
    Intent partner = shadowOf(partners).getNextStartedActivity();
    partnerList.setVisibleThreshold(2);
    partnerList.scrollListener.loadMore(); // scrolled to its end: the next page loads
    partnerList.recyclerViewPartnerList.measure(0, 0);
    partnerList.recyclerViewPartnerList.layout(0, 0, 1000, 1000);
    assertEquals("FETCHING_MORE_RESULTS", ((TextView) partnerList.recyclerViewPartnerList
        .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.empty_textview)).getText());

    PartnerDetailsActivity details = Robolectric.buildActivity(PartnerDetailsActivity.class, partner).setup().get();
    for (int i = 0; i < 50 && details.nextButton.getVisibility() == View.VISIBLE; i++) { // its request: hidden URL
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    details.onPartnerLoaded(new PartnerBean()); // as the details' reply carries it
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    ExpandableLayout last = details.findViewById(R.id.turnAroundTimeExpandableView); // below the screen, folded
    Finger.tap(last.findViewById(R.id.view_expandable_headerlayout)); // its header opens it
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.VISIBLE, last.findViewById(R.id.view_expandable_contentLayout).getVisibility());
    Finger.tap(details.findViewById(R.id.nextButton));
    Intent userDetails = shadowOf(details).getNextStartedActivity();
    assertEquals("5", userDetails.getStringExtra("PARTNER_DETAILS"));
    UserDetailsInputActivity form = Robolectric.buildActivity(UserDetailsInputActivity.class, userDetails).setup().get();
    for (int i = 0; i < 20 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertEquals(2, form.mViewPager.getAdapter().getCount());
    assertEquals("SERVER_CONNECTIVITY_ERROR", ShadowToast.getTextOfLatestToast());

    OrderUpdate lastOrder = new OrderUpdate(); // the last order, as its reply carries it
    lastOrder.setName("Cardiology opinion");
    lastOrder.setCreatedAt(1700000000000L);
    opinion.onOrderLoaded(lastOrder);
    Finger.tap(opinion.findViewById(R.id.all_order_btn));
    MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
        shadowOf(opinion).getNextStartedActivity()).setup().get();
    awaitMainLooper(10);
    orders.onOrderSelected("SO-9", "placed");
    awaitMainLooper(10);
    DetailsRef order = new DetailsRef(); // as the order's reply carries it
    order.orderId = "SO-9";
    order.title = "Cardiology opinion";
    OrderDetailsFragment orderDetails =
        (OrderDetailsFragment) orders.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment");
    orderDetails.showDetails(order);
    Finger.tap(orderDetails.getView().findViewById(R.id.btn_track_order));
    assertNotNull(orders.getSupportFragmentManager().findFragmentByTag("RIOrderTrackerFragment"));
  }

  /**
   * The form's next opens the report attachment list; the picked report goes to the review, which
   * shows the entered details; its submission has a hidden URL (the no-connection toast); a placed request
   * opens the order's confirmation page.
   */
  @Test
  public void reportsAttachedAndTheRequestReviewed() throws Exception {
    SignedInUser.signIn();
    Record2 record = new Record2();
    record.setId(11L);
    record.setTitle("ECG");
    record.setCategoryId(6);
    record.setFileTypeId(1);
    record.setUserId(7);
    record.setUploadedOn(1700000000000L);
    AccountRepository.getInstance(RuntimeEnvironment.getApplication()).saveRecord(record);
    AppPrefs.setCompleted(true); // the records are tagged

    HashMap<Integer, ArrayList<BaseModuleItem>> form = new HashMap<>(); // as the form's next sends it
    form.put(1, new ArrayList<>(Arrays.asList(field("content/name", "Ann  Lee"), field("content/query", "Is it normal?"))));
    Intent attach = new Intent(RuntimeEnvironment.getApplication(), SearchFilterExpertOpinionActivity.class)
        .putExtra("USER_DATA", form).putExtra("opinion_type", "SELF").putExtra("PARTNER_DETAILS", "5");
    SearchFilterExpertOpinionActivity reports =
        Robolectric.buildActivity(SearchFilterExpertOpinionActivity.class, attach).setup().get();
    RecyclerView list = reports.findViewById(R.id.recycler_view);
    for (int i = 0; i < 50 && list.getChildCount() < 2; i++) {
      awaitMainLooper(1);
      list.measure(0, 0);
      list.layout(0, 0, 1000, 2000);
    }
    Finger.tap(list.getChildAt(1).findViewById(R.id.chkBoxSearchFilter));
    Finger.tap(reports.findViewById(R.id.search_filter_share_container));

    ReviewUserDetailsActivity review = Robolectric.buildActivity(ReviewUserDetailsActivity.class,
        shadowOf(reports).getNextStartedActivity()).setup().get();
    assertEquals(1, review.selectedReports.size());
    assertEquals("NAME_COLONAnn Lee", ((TextView) review.user_details_view.getChildAt(0)).getText().toString());
    assertEquals("Is it normal?", ((TextView) review.queries_view.getChildAt(1)).getText().toString());
    SignedInUser.online();
    ShadowToast.reset();
    Finger.tap(review.proceed_container);
    for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
      awaitMainLooper(1);
    }
    assertEquals("INTERNET_NOT_AVAILABLE", ShadowToast.getTextOfLatestToast()); // hidden URL: no connection

    OrderUpdate placed = new OrderUpdate(); // as a placed request's reply carries it
    placed.setConfirmationUrl("https://opinion.example/confirmation/SO-9");
    review.onOpinionSubmitted(placed);
    OrderPlacedActivity page = Robolectric.buildActivity(OrderPlacedActivity.class,
        shadowOf(review).getNextStartedActivity()).setup().get();
    assertEquals(View.VISIBLE, page.loadingLayout.getVisibility());
  }

  private static StringModel field(String key, String value) {
    StringModel field = new StringModel();
    field.subtitle = key;
    field.title = value;
    return field;
  }

  /** An order listed without a name (passed on as its type) opens its details. */
  @Test
  public void anOrderWithoutANameOpensItsDetails() throws Exception {
    SignedInUser.signIn();
    MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class,
        new Intent(RuntimeEnvironment.getApplication(), MyOrderActivity.class)).setup().get();
    awaitMainLooper(10);
    orders.onOrderSelected("SO-9", "");
    awaitMainLooper(10);
    assertNotNull(orders.getSupportFragmentManager().findFragmentByTag("OrderDetailsFragment").getView());
  }

  /** Back while the page's first load shows its dialog: the dialog goes with the page. */
  @Test
  public void backDuringTheFirstLoadClosesItsDialog() throws Exception {
    SignedInUser.signIn();
    Intent opened = DeepLinkRouter.resolveDeepLink(RuntimeEnvironment.getApplication(),
        Uri.parse("https://app.example/expert_opinion"));
    ActivityController<ExpertOpinionActivity> page = Robolectric.buildActivity(ExpertOpinionActivity.class, opened).setup();
    ExpertOpinionActivity opinion = page.get();
    opinion.showProgress(); // as the first load shows it
    opinion.onBackPressed();
    page.pause().stop().destroy();
    assertFalse(opinion.progressDialog.isShowing());
  }

  /** The order-placed page, a secure page, loads no insecure resource. */
  @Test
  public void theOrderPlacedPageLoadsNoInsecureContent() throws Exception {
    SignedInUser.signIn();
    Intent placed = new Intent(RuntimeEnvironment.getApplication(), OrderPlacedActivity.class)
        .putExtra("EXPERT_OPINION_URL_DETAILS", "https://opinion.example/confirmation/SO-9");
    OrderPlacedActivity page = Robolectric.buildActivity(OrderPlacedActivity.class, placed).setup().get();
    assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.webView.getSettings().getMixedContentMode());
  }

  private static void awaitMainLooper(int times) throws InterruptedException {
    for (int i = 0; i < times; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
