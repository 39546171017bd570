package com.hh.healthhub;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.LoginActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppPrefs;

/**
 * Sign-in with a mobile number: the login screen (opened on logout) refuses an empty or malformed
 * number itself; a valid one is sent for an OTP, whose backend URL is hidden, so the request fails
 * and the screen shows the error, with its OK alone, and stays on the number entry.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

  @Test
  public void numberIsCheckedThenTheOtpRequestTakesTheErrorPath() throws Exception {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    EditText number = login.findViewById(R.id.phone_no_et);
    for (String refused : new String[] {"", "98765", "98765abcde"}) {
      number.setText(refused);
      login.findViewById(R.id.login_send_otp).performClick();
      assertEquals("ENTER_VALID_MOBILE_NUMBER", ShadowToast.getTextOfLatestToast());
      assertEquals(login.stateLoginInput, login.getCurrentState());
    }

    ShadowToast.reset();
    number.setText("9876543210");
    login.findViewById(R.id.login_send_otp).performClick();
    waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);
    Fragment error = login.getSupportFragmentManager().findFragmentByTag("alert_dialog");
    assertNotNull(error);
    assertFalse(((DialogFragment) error).getDialog().findViewById(R.id.dialog_pos).isShown()); // its OK alone, no pair
    assertEquals(login.stateLoginInput, login.getCurrentState());
    assertTrue(login.getPendingStatus() == -1);
  }

  /** The server ends the session: the dialog's OK signs out and opens the shell's login. */
  @Test
  public void anEndedSessionsOkSignsOut() {
    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    LocalBroadcastManager.getInstance(login)
        .sendBroadcast(new Intent("com.hh.healthub.SESSION_ENDED_LOG_OUT_INTENT_FILTER"));
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment ended =
        (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("alert_dialog");
    TextView message = ended.getDialog().findViewById(R.id.dialog_text);
    assertEquals("MESSAGE_SESSION_ENDED_LOGIN_AGAIN", message.getText().toString());
    Finger.tap(ended.getDialog().findViewById(R.id.dialog_neutral));
    assertTrue(AppPrefs.getBooleanFromContext(login, "has_user_loggedout", false));
    Intent next = shadowOf(login).getNextStartedActivity();
    assertEquals(WeCareTokenWebViewActivity.class.getName(), next.getComponent().getClassName());
  }
}
