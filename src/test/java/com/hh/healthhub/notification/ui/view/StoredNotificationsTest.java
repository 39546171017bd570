package com.hh.healthhub.notification.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.data.db.HealthHubDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.InAppNotificationItem;

/**
 * The app database (HealthHubDatabase) opens and its in-app notification DAO keeps the
 * notifications: when the server can't be reached, the notification screen lists the stored ones.
 */
@RunWith(RobolectricTestRunner.class)
public class StoredNotificationsTest {

  @Test
  public void storedNotificationIsListedWhenTheServerCannotBeReached() throws Exception {
    long now = System.currentTimeMillis();
    HealthHubDatabase.getInstance(SignedInUser.signIn()).itemStore()
        .addItem(new InAppNotificationItem(41, false, 0, 7, 1, "", "{}", 1, "Your lab report is ready", now, now));

    NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    for (int i = 0; i < 50 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);
    TextView message = list.getChildAt(0).findViewById(R.id.notification_message);
    assertEquals("Your lab report is ready", message.getText().toString());
  }
}
