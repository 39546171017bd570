/*
 * These tests drive the PIN screens under Robolectric for a user whom the @Before signs in with
 * the device PIN 1234. Each test builds its screen with buildActivity(...).setup() and enters
 * digits through type, which sets a PinEntryView's text and then idles the main looper so the
 * screen's reaction runs before the assertions. A screen reached from another is built by open
 * from the intent that the opener started, so the extras it passed arrive too. Where the outcome
 * comes from a request that fails off the main thread, the test polls with waitFor instead of
 * asserting at once.
 */
package com.hh.healthhub;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.new_activity.activities.ChangePINActivity;
import com.hh.healthhub.new_activity.activities.CreatePinActivity;
import com.hh.healthhub.new_activity.activities.ForgotPinActivity;
import com.hh.healthhub.new_activity.activities.HelpSupportActivity;
import com.hh.healthhub.new_activity.activities.VerifyPinActivity;
import com.hh.healthhub.new_activity.views.PinEntryView;
import com.hh.healthhub.settings.pin.ui.MpinSettingActivity;
import java.util.HashMap;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBiometricManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppPrefs;
import unnamed.UserSession;

/**
 * The app PIN: checked on the device for the signed-in user (kept in the session by the profile
 * answer of sign-in); creating one and loading the lock timer options go to the backend, whose
 * URLs are hidden. From the PIN screen, help lists its options, and the forgotten-PIN steps (date of
 * birth, OTP, new PIN) check their input; their requests have hidden URLs.
 */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

  /**
   * Runs before each test. The map holds what sign-in's profile answer would give UserSession:
   * user_mpin is the PIN that the verify and change screens compare against, and country_code with
   * mobile_no feed the lock settings' recovery number.
   */
  @Before
  public void signedInUserWithPin() throws InterruptedException {
    // the app loads the stored (empty) session on a background thread when it starts
    Thread.sleep(500);
    Application app = RuntimeEnvironment.getApplication();
    HashMap<String, String> profile = new HashMap<>();
    profile.put("id", "7");
    profile.put("primary_user_id", "7");
    profile.put("auth_key", "key-7");
    profile.put("dob", "1990-01-01");
    profile.put("mobile_no", "9876543210");
    profile.put("country_code", "+91");
    profile.put("email_id", "user@example.com");
    profile.put("user_mpin", "1234");
    UserSession.updateFromProfileMap(profile, app);
  }

  @Test
  public void pinIsCreatedVerifiedAndChangedUnderTheCodesChecks() {
    CreatePinActivity create = Robolectric.buildActivity(CreatePinActivity.class).setup().get();
    type(create, R.id.pin_digit_txt, "1234");
    // Moves focus to the confirm field's edit text before typing into it, as a finger would.
    Finger.tap(((PinEntryView) create.findViewById(R.id.pin_confirm_txt)).getPinEditText());
    type(create, R.id.pin_confirm_txt, "4321");
    Finger.tap(create.findViewById(R.id.pin_create_next));
    // The two entries, 1234 and 4321, differ, so next is refused with the mismatch toast.
    assertEquals("VALIDATION_NEW_CONFIRM_MISMATCH_ERROR", ShadowToast.getTextOfLatestToast());

    VerifyPinActivity verify = Robolectric.buildActivity(VerifyPinActivity.class).setup().get();
    // 1111 is not the profile's 1234, so one failed attempt is counted, the toast shows and the
    // screen stays open.
    type(verify, R.id.pin_entry_view, "1111");
    assertEquals(1, UserSession.deviceMpinAttemptCount);
    assertEquals("INCORRECT_PIN_TRY_AGAIN", ShadowToast.getTextOfLatestToast());
    assertFalse(verify.isFinishing());
    // The right PIN sets the counter back to 0 and ends the screen with RESULT_OK.
    type(verify, R.id.pin_entry_view, "1234");
    assertEquals(0, UserSession.deviceMpinAttemptCount);
    assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

    ChangePINActivity change = Robolectric.buildActivity(ChangePINActivity.class).setup().get();
    // The new PIN and its confirmation agree (5678), but the old PIN 1111 is not 1234, so the
    // status line reports the old PIN.
    type(change, R.id.change_pin_old, "1111");
    type(change, R.id.change_pin_new, "5678");
    type(change, R.id.change_pin_confirm, "5678");
    change.findViewById(R.id.change_pin_save_change).performClick();
    assertEquals("OLD_PIN_ENTERED_INCORRECT",
        ((TextView) change.findViewById(R.id.change_pin_status)).getText().toString());
  }

  @Test
  public void aPinChangeThatFailsTellsTheUser() throws Exception {
    // The change screen checks for a network with INTERNET before it sends, so the device is put
    // online first.
    SignedInUser.online();
    ChangePINActivity change = Robolectric.buildActivity(ChangePINActivity.class).setup().get();
    type(change, R.id.change_pin_old, "1234");
    type(change, R.id.change_pin_new, "5678");
    type(change, R.id.change_pin_confirm, "5678");
    change.findViewById(R.id.change_pin_save_change).performClick();
    // Right after the click there is no toast yet: the failure comes later, which is why the next
    // step polls.
    assertEquals(null, ShadowToast.getTextOfLatestToast());
    // the change's URL is hidden, so the request fails
    waitFor(() -> "SERVER_CONNECTIVITY_ERROR".equals(ShadowToast.getTextOfLatestToast()));
    // the request log shows neither the new PIN nor the device's auth key
    assertFalse(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("5678") || log.msg.contains("key-7")));
  }

  @Test
  public void theVerifyScreenOffersTheFingerprintPromptWhenTheUserTurnedItOn() {
    // Both conditions are set before the screen is built: the user's stored choice, and a
    // biometric manager that reports that it can authenticate.
    AppPrefs.putBooleanInPrefs("touch_face_id_settings", true); // the choice, as the app-lock settings store it
    ((ShadowBiometricManager) Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(BiometricManager.class)))
        .setCanAuthenticate(true);
    VerifyPinActivity verify = Robolectric.buildActivity(VerifyPinActivity.class).setup().get();
    // Lets the prompt's fragment transaction commit so that the lookup by tag can find it.
    shadowOf(Looper.getMainLooper()).idle();
    assertNotNull(verify.getSupportFragmentManager().findFragmentByTag("androidx.biometric.BiometricFragment"));
  }

  @Test
  public void lockSettingsShowTheRecoveryNumberAndTheTimerRequestFails() throws Exception {
    MpinSettingActivity settings = Robolectric.buildActivity(MpinSettingActivity.class).setup().get();
    TextView mobile = settings.findViewById(R.id.emergency_mob_no);
    // country_code followed by mobile_no from the @Before: "+91" + "9876543210".
    assertEquals("+919876543210", mobile.getText().toString()); // the recovery number, with its country code
    waitFor(() -> "SERVER_CONNECTIVITY_ERROR".equals(ShadowToast.getTextOfLatestToast()));
    settings.findViewById(R.id.change_pin_view).performClick();
    // open consumes the intent that the settings screen started, and checks that it names
    // ChangePINActivity.
    ChangePINActivity change = open(settings, ChangePINActivity.class);
    assertTrue(change.findViewById(R.id.change_pin_old).isShown());
  }

  @Test
  public void lockSettingsTurnedWithTheDeviceShowOneSettingsPage() {
    ActivityController<MpinSettingActivity> settings = Robolectric.buildActivity(MpinSettingActivity.class).setup();
    // Exactly one child afterwards shows that the restored state and the new onCreate did not both
    // add the settings fragment.
    settings.recreate(); // the device turned: the screen is made anew from its saved state
    shadowOf(Looper.getMainLooper()).idle();
    ViewGroup container = settings.get().findViewById(R.id.fragment_container);
    assertEquals(1, container.getChildCount());
  }

  @Test
  public void forgotPinStepsAndHelpOpenFromTheVerifyScreen() {
    VerifyPinActivity verify = Robolectric.buildActivity(VerifyPinActivity.class).setup().get();
    verify.findViewById(R.id.helpBtn).performClick();
    HelpSupportActivity help = open(verify, HelpSupportActivity.class);
    RecyclerView options = help.findViewById(R.id.recycler_view);
    assertEquals(3, options.getAdapter().getItemCount()); // FAQs, WhatsApp, e-mail; no videos here

    // The help intent was already taken by open above, so the next started activity is the
    // forgotten-PIN screen.
    verify.findViewById(R.id.forgot_pin_txt).performClick();
    ForgotPinActivity forgot = open(verify, ForgotPinActivity.class);
    assertEquals("IN", text(forgot, R.id.country_name)); // the default country, as a pick shows it
    assertEquals("+91", text(forgot, R.id.country_phone_code_et));
    assertEquals("REGISTERED_EMAIL_IS u**r@example.com", text(forgot, R.id.masked_email));
    // No date of birth has been entered, so sending the OTP is refused with that message.
    forgot.findViewById(R.id.send_otp).performClick();
    assertEquals("ENTER_DATE_OF_BIRTH", text(forgot, R.id.error_txt));

    // the OTP request's answer (its URL is hidden) hands on to the OTP step
    forgot.onOtpResult(5, "9876543210", "+91", "01-01-1990", "");
    shadowOf(Looper.getMainLooper()).idle();
    // The OTP field is still empty, so next asks for six digits.
    forgot.findViewById(R.id.forgot_pin_otp_next).performClick();
    assertEquals("ENTER_SIX_DIGIT_OTP", text(forgot, R.id.forgot_pin_otp_status));

    // Hands in a verified six-digit OTP, which moves the screen on to setting the new PIN.
    forgot.onOtpVerified("123456");
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("SET_NEW_PIN", text(forgot, R.id.set_new_pin));
  }

  @Test
  public void theFailedOtpRequestIsShown() throws Exception {
    VerifyPinActivity verify = Robolectric.buildActivity(VerifyPinActivity.class).setup().get();
    verify.findViewById(R.id.forgot_pin_txt).performClick();
    ForgotPinActivity forgot = open(verify, ForgotPinActivity.class);
    ((TextView) forgot.findViewById(R.id.pin_dob_text)).setText("01/01/1990");
    ((TextView) forgot.findViewById(R.id.phone_no_et)).setText("9876543210"); // no e-mail
    forgot.findViewById(R.id.send_otp).performClick();
    // The error text is written when the request's failure arrives, so the test polls until it is
    // non-empty.
    waitFor(() -> !text(forgot, R.id.error_txt).isEmpty());
    assertEquals("SOMETHING_WENT_WRONG_TRY_AGAIN", text(forgot, R.id.error_txt)); // the request's failure
  }

  @Test
  public void theFailedPinResetIsShown() throws Exception {
    VerifyPinActivity verify = Robolectric.buildActivity(VerifyPinActivity.class).setup().get();
    verify.findViewById(R.id.forgot_pin_txt).performClick();
    ForgotPinActivity forgot = open(verify, ForgotPinActivity.class);
    // Both steps are handed in one after the other, and a single idle runs what they posted, so
    // the screen arrives at the new-PIN step.
    forgot.onOtpResult(5, "9876543210", "+91", "01-01-1990", "");
    forgot.onOtpVerified("123456");
    shadowOf(Looper.getMainLooper()).idle();
    type(forgot, R.id.pin_digit_txt, "5678");
    // The two entries match, so saving sends the reset request, whose failure the error line then
    // shows.
    type(forgot, R.id.pin_confirm_txt, "5678");
    forgot.findViewById(R.id.save_pin).performClick();
    waitFor(() -> !text(forgot, R.id.error_txt).isEmpty());
    assertEquals("SOMETHING_WENT_WRONG_TRY_AGAIN", text(forgot, R.id.error_txt)); // the request's failure
  }

  /** Opens the screen that the opener started last, from the opener's intent. */
  private static <T extends Activity> T open(Activity opener, Class<T> screen) {
    // getNextStartedActivity removes the intent from the opener's queue, so a second call returns
    // the activity started after it.
    Intent next = shadowOf(opener).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    // Built from the opener's intent, so the new screen gets the extras that the opener put in it.
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
  }

  private static void type(Activity screen, int id, String text) {
    ((PinEntryView) screen.findViewById(id)).getPinEditText().setText(text);
    // Without this idle, work that the screen posts in answer to the text would not have run when
    // the caller asserts.
    shadowOf(Looper.getMainLooper()).idle();
  }
}
