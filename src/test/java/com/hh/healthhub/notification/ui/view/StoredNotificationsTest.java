package com.hh.healthhub.notification.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.MainLooper;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.data.db.HealthHubDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import unnamed.InAppNotificationItem;
import unnamed.ItemStore;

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

  /** Scrolled to the end of the first ten stored notifications, the list goes on with the next ones below them. */
  @Test
  public void theNextStoredNotificationsFollowAtTheEndOfTheList() throws Exception {
    long now = System.currentTimeMillis();
    ItemStore store = HealthHubDatabase.getInstance(SignedInUser.signIn()).itemStore();
    for (int id = 1; id <= 15; id++) {
      store.addItem(new InAppNotificationItem(id, false, 0, 7, 1, "", "{}", 1, "Notification " + id, now, now));
    }

    NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
    RecyclerView list = screen.findViewById(R.id.recycler_view);
    MainLooper.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
    list.measure(0, 0);
    list.layout(0, 0, 1080, 400);
    list.scrollBy(0, 100000); // to the end of the first ten
    MainLooper.waitFor(() -> list.getAdapter().getItemCount() > 10); // the next ones after the ten
    list.layout(0, 0, 1080, 400);
    int lastShown = ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition();
    assertTrue(lastShown >= 9); // still where it was scrolled to, not back at the top
  }
}
