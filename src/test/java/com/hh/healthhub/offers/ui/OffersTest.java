package com.hh.healthhub.offers.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import com.google.firebase.messaging.RemoteMessage;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.fcm.FCMMessagingService;
import com.hh.healthhub.searchfilter.ui.RecordDetailsActivity;
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionActivity;
import java.util.HashMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.AccountRepository;
import unnamed.Record2;
import unnamed.UserSession;

/**
 * An offer pushed by FCM is posted as a notification; its tap opens the offer's page
 * (AdHandlerActivity), which shows its loading view while the page loads; back from the offer
 * goes to the offers list (OffersActivity), which shows its own; a share link of the list's page
 * names the order and partner whose records are shared.
 */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

  @Test
  public void offerNotificationOpensTheOfferAndBackTheOffersList() throws Exception {
    Thread.sleep(500); // the app loads the stored (empty) session on a background thread at start
    HashMap<String, String> profile = new HashMap<>();
    profile.put("id", "7");
    profile.put("primary_user_id", "7");
    profile.put("auth_key", "key-7");
    profile.put("profile_image", "https://images.example/7.png");
    UserSession.updateFromProfileMap(profile, RuntimeEnvironment.getApplication());

    Robolectric.buildService(FCMMessagingService.class).create().get().onMessageReceived(
        new RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("type", "broadcast")
            .addData("title", "Full body checkup")
            .addData("description", "30% off")
            .addData("offer_detail_url", "https://offers.example/detail?offer=5")
            .build());
    Application app = RuntimeEnvironment.getApplication();
    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    for (int i = 0; i < 50 && shadowOf(manager).getAllNotifications().isEmpty(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    Notification posted = shadowOf(manager).getAllNotifications().get(0);
    Intent tap = shadowOf(posted.contentIntent).getSavedIntent();

    AdHandlerActivity offer = Robolectric.buildActivity(AdHandlerActivity.class, tap).setup().get();
    assertEquals("https://offers.example/detail?offer=5", offer.offerDetailUrl);
    assertEquals(View.VISIBLE, offer.loadingLayout.getVisibility());
    assertEquals(View.GONE, offer.webView.getVisibility());

    offer.onBackPressed();
    Intent list = shadowOf(offer).getNextStartedActivity();
    assertEquals(OffersActivity.class.getName(), list.getComponent().getClassName());
    assertEquals("?offer=5", list.getStringExtra("offersUrl"));
    assertTrue(offer.isFinishing());

    OffersActivity offers = Robolectric.buildActivity(OffersActivity.class, list).setup().get();
    View main = offers.findViewById(R.id.main_view);
    assertTrue(((android.view.ViewGroup) main).getChildCount() > 0);
    assertEquals(View.VISIBLE, offers.loadingLayout.getVisibility());
    assertTrue(offers.webView instanceof WebView);
    // a share link of the page, as the page's link handler hands it over (its back key is hidden)
    offers.shareHelper.parseShareUrl("shareviahealthhub:?order_id=9&partner_auth_id=p7&subject=Reports");
    assertEquals("9", offers.orderId);
    assertEquals("p7", offers.partnerAuthId);
  }

  /** A record picked in the offers' records list opens its page (the page reads the id as an int). */
  @Test
  public void aRecordPickedForAnOfferOpensItsPage() throws Exception {
    SignedInUser.signIn();
    Record2 record = new Record2();
    record.setId(11L);
    record.setTitle("Blood test");
    record.setCategoryId(6);
    record.setFileTypeId(1);
    record.setCreatedSharedTime(1700000000000L);
    AccountRepository.getInstance(RuntimeEnvironment.getApplication()).saveRecord(record);

    SearchFilterOffersSectionActivity search = Robolectric.buildActivity(SearchFilterOffersSectionActivity.class,
        SearchFilterOffersSectionActivity.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
    search.getSearchFragment().onRecordSelected(record);
    Intent opened = shadowOf(search).getNextStartedActivity();
    assertEquals(11, opened.getIntExtra("objId", 0));
    RecordDetailsActivity page = Robolectric.buildActivity(RecordDetailsActivity.class, opened).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(page.isFinishing());
    assertEquals("Blood test", ((android.widget.TextView) page.findViewById(R.id.record_title)).getText().toString());
  }
}
