package com.hh.healthhub;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.data.db.HealthHubDatabase;
import org.robolectric.shadows.ShadowDialog;
import unnamed.InAppNotificationItem;
import java.util.Arrays;
import androidx.fragment.app.Fragment;
import com.hh.healthhub.notification.ui.view.NotificationActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.hh.healthhub.fcm.FCMMessagingService;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.new_activity.activities.LoginActivity;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.NotificationProcessorActivity;
import com.hh.healthhub.new_activity.utils.Downloader;
import com.hh.healthhub.trackmymedicine.ui.view.MissedMedicineActivity;
import java.util.function.BooleanSupplier;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import unnamed.AccountRepository;
import unnamed.CategoryConstants;
import unnamed.Notification2;
import unnamed.NotificationHelper;
import unnamed.NotificationIntentHelper;
import unnamed.RecordHolder;
import unnamed.SyncManager;

/**
 * Notifications: a broadcast message from FCM is posted as a notification (its image URL is
 * absent, so the text style is used) and shakes the bell icon; tapping a notification without a
 * signed-in session opens the language choice instead of the notification's target, and with a
 * signed-in user and a tracked medicine reminder it opens the missed medicines; the summary
 * notification shows each stored line once, or one alert's big text, and its tap opens the shell; a tap on a report whose record is gone opens the reports page; the notification screen's tabs each show their own list, and its mark-all-as-read shows a stored notification read.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the notification's logo is decoded as a device does
public class NotificationsTest {

  @Test
  public void broadcastMessageIsPostedAndATapWithoutSessionStartsAtLanguage() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    FCMMessagingService service = Robolectric.buildService(FCMMessagingService.class).create().get();
    service.onMessageReceived(new RemoteMessage.Builder("sender@fcm.googleapis.com")
        .addData("type", "broadcast")
        .addData("title", "Health checkup offer")
        .addData("description", "20% off this week")
        .build());

    NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    waitFor(() -> !shadowOf(manager).getAllNotifications().isEmpty());
    Notification posted = shadowOf(manager).getAllNotifications().get(0);
    assertEquals("Health checkup offer", posted.extras.getString(Notification.EXTRA_TITLE));
    assertNotNull(posted.getLargeIcon());
    assertTrue(shadowOf(app).getBroadcastIntents().stream()
        .anyMatch(i -> "shake_bell_icon".equals(i.getAction())));

    NotificationProcessorActivity tapped =
        Robolectric.buildActivity(NotificationProcessorActivity.class, new Intent()).setup().get();
    Intent next = shadowOf(tapped).getNextStartedActivity();
    assertEquals(LanguageSelectionActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(tapped.isFinishing());
    assertFalse(Robolectric.buildActivity(LanguageSelectionActivity.class, next).setup().get().isFinishing());

    // signed in (no profile photo) with a medicine reminder tracked: the tap opens the missed medicines
    SignedInUser.signIn();
    RecordHolder reminder = new RecordHolder();
    reminder.setLabel("{}");
    reminder.setPriority(77);
    SyncManager.getInstance().handleResponse(reminder);
    tapped = Robolectric.buildActivity(NotificationProcessorActivity.class, new Intent()).setup().get();
    next = shadowOf(tapped).getNextStartedActivity();
    assertEquals(MissedMedicineActivity.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void aTapOnAFailedDownloadOnlyFinishes() {
    NotificationProcessorActivity tapped = Robolectric.buildActivity(NotificationProcessorActivity.class,
        new Intent().putExtra(Downloader.extraKey, "downloadFailed")).setup().get();
    assertTrue(tapped.isFinishing());
    for (Intent next; (next = shadowOf(tapped).getNextStartedActivity()) != null; )
      assertNull(next.getComponent()); // only the system's permission dialog
  }

  @Test
  public void summaryNotificationShowsEachStoredLineOnce() throws Exception {
    Context app = SignedInUser.signIn();
    // the login's last step marks the app loaded
    Robolectric.buildActivity(LoginActivity.class).setup().get().onProfileInfoLoaded(new JSONObject().put("contents",
        new JSONObject("{\"id\":7,\"auth_key\":\"key-7\",\"name\":\"Ravi\",\"gender\":\"2\"}")));
    String[][] stored = {{"12", "Prescription renewed", "Metformin 500 refill approved"},
        {"13", "Clinic closed on Friday", "Open again Monday"}, {"14", "Refill reminder", "Metformin runs out in 3 days"}};
    String[] lines = {"", "[Clinic closed on Friday, Open again Monday, Prescription renewed, Metformin 500 refill approved]",
        "[Refill reminder, Metformin runs out in 3 days, Clinic closed on Friday, Open again Monday, Prescription renewed, Metformin 500 refill approved]"};
    for (int i = 0; i < 3; i++) { // one alert, then a notice and a reminder more
      Notification2 alert = new Notification2(0, Integer.parseInt(stored[i][0]), 0, 1);
      alert.setKey(new JSONObject().put("title", stored[i][1]).put("message", stored[i][2]).toString());
      AccountRepository.getInstance(app).handleNotification(alert);
      NotificationHelper.getInstance().showNotification(app, true); // as SyncManager.flushPending after a sync
      Notification summary = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(CategoryConstants.NOTIFY_ID);
      if (i == 0) // a title and a body: its big text
        assertEquals("Metformin 500 refill approved", String.valueOf(summary.extras.getCharSequence(Notification.EXTRA_BIG_TEXT)));
      else // each line once
        assertEquals(lines[i], Arrays.toString(summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES)));
    }
    // its tap: the alerts name no action, so the shell opens (the lock dialog's fallback)
    Intent tap = shadowOf(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(CategoryConstants.NOTIFY_ID).contentIntent).getSavedIntent();
    NotificationProcessorActivity tapped = Robolectric.buildActivity(NotificationProcessorActivity.class, tap).setup().get();
    assertEquals(WeCareTokenWebViewActivity.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
    NotificationHelper.getInstance().clearNotifications(); // the repository outlives the test
  }

  @Test
  public void aTapOnAReportWhoseRecordIsGoneOpensTheReports() throws Exception {
    Context app = SignedInUser.signIn();
    Notification2 report = new Notification2(NotificationIntentHelper.ACTION_OPEN_REPORT, 0, 0, 1);
    report.setObjectId(404); // a record deleted since, none stored under this id
    AccountRepository.getInstance(app).handleNotification(report);
    NotificationProcessorActivity tapped = Robolectric.buildActivity(NotificationProcessorActivity.class, new Intent()).setup().get();
    Intent next = shadowOf(tapped).getNextStartedActivity();
    assertEquals(WeCareTokenWebViewActivity.class.getName(), next.getComponent().getClassName());
    assertEquals(6, next.getIntExtra("SSO_TYPE", 0)); // the reports page
  }

  @Test
  public void notificationTabsSwitchTheList() {
    NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
    View all = screen.findViewById(R.id.category_all_notification);
    View feeds = screen.findViewById(R.id.category_native_notification);
    assertTrue(all.isSelected());
    Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
    Finger.tap(feeds);
    assertTrue(feeds.isSelected());
    assertFalse(all.isSelected());
    assertNotSame(shown, screen.getSupportFragmentManager().findFragmentById(R.id.container));
  }

  @Test
  public void markAllAsReadShowsTheStoredNotificationRead() throws Exception {
    long now = System.currentTimeMillis();
    HealthHubDatabase.getInstance(SignedInUser.signIn()).itemStore()
        .addItem(new InAppNotificationItem(51, false, 0, 7, 1, "", "{}", 1, "Your lab report is ready", now, now));
    NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    BooleanSupplier unread = () -> {
      list.measure(0, 0);
      list.layout(0, 0, 1080, 1920);
      TextView message = list.getChildAt(0).findViewById(R.id.notification_message);
      return message.getTypeface() != null && message.getTypeface().isBold();
    };
    waitFor(() -> list.getAdapter().getItemCount() > 0 && unread.getAsBoolean()); // unread: bold
    Finger.tap(screen.findViewById(R.id.notification_mark_as_read_toolbar));
    Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pos));
    waitFor(() -> !unread.getAsBoolean());
    assertTrue(HealthHubDatabase.getInstance(screen).itemStore().getItemId(51).getReadStatus());
  }
}
