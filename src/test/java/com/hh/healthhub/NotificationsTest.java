package com.hh.healthhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import com.google.firebase.messaging.RemoteMessage;
import com.hh.healthhub.fcm.FCMMessagingService;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.new_activity.activities.NotificationProcessorActivity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Notifications: a broadcast message from FCM is posted as a notification (its image URL is
 * absent, so the text style is used) and shakes the bell icon; tapping a notification without a
 * signed-in session opens the language choice instead of the notification's target.
 */
@RunWith(RobolectricTestRunner.class)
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
    assertTrue(shadowOf(app).getBroadcastIntents().stream()
        .anyMatch(i -> "shake_bell_icon".equals(i.getAction())));

    NotificationProcessorActivity tapped =
        Robolectric.buildActivity(NotificationProcessorActivity.class, new Intent()).setup().get();
    assertEquals(LanguageSelectionActivity.class.getName(),
        shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
    assertTrue(tapped.isFinishing());
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }
}
