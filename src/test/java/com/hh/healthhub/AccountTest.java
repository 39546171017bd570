package com.hh.healthhub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import com.hh.healthhub.new_activity.activities.ChangePINActivity;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import java.util.HashMap;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.UserSession;

/**
 * The account screen of a signed-in user: "PIN setting" opens the PIN change; logout, once
 * confirmed, asks the backend to end the session (hidden URL), so it fails with a message and the
 * user stays signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

  @Test
  public void pinSettingOpensChangePinAndAFailedLogoutKeepsTheSession() throws Exception {
    Thread.sleep(500); // the app loads the stored (empty) session on a background thread at start
    HashMap<String, String> profile = new HashMap<>();
    profile.put("id", "7");
    profile.put("primary_user_id", "7");
    profile.put("auth_key", "key-7");
    profile.put("dob", "1990-01-01");
    UserSession.updateFromProfileMap(profile, RuntimeEnvironment.getApplication());

    MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
    row(account, "PIN_SETTING").performClick();
    assertEquals(ChangePINActivity.class.getName(),
        shadowOf(account).getNextStartedActivity().getComponent().getClassName());

    row(account, "LOGOUT").performClick();
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment confirm =
        (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("confirm_dialog_1");
    confirm.getDialog().findViewById(R.id.dialog_pos).performClick();
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("7", UserSession.userId);
    assertTrue(shadowOf(account).getNextStartedActivity() == null);
  }

  private static View row(MyAccountActivity account, String label) {
    ViewGroup rows = account.findViewById(R.id.setting_view);
    for (int i = 0; i < rows.getChildCount(); i++) {
      View item = ((ViewGroup) rows.getChildAt(i)).getChildAt(0);
      TextView text = item.findViewById(R.id.setting_item_text_view);
      if (label.equals(text.getText().toString())) {
        return item;
      }
    }
    throw new AssertionError("no row " + label);
  }

  private static void waitFor(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
    assertTrue(done.getAsBoolean());
  }
}
