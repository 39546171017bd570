package com.hh.healthhub;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.location.Location;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import com.hh.healthhub.changenumber.ui.ChangeNumberEnterNumberActivity;
import com.hh.healthhub.changenumber.ui.ChangeNumberEnterOtpActivity;
import com.hh.healthhub.changenumber.ui.ChangeNumberUserConsentActivity;
import com.hh.healthhub.familyprofile.ui.view.SwitchUserProfileActivity;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.myconsult.ui.whatsupconsent.WhatsUpNotificationSettingActivity;
import com.hh.healthhub.new_activity.activities.AddressBookActivity;
import com.hh.healthhub.new_activity.activities.AddressDetailsActivity;
import com.hh.healthhub.new_activity.activities.ChangePINActivity;
import com.hh.healthhub.new_activity.activities.EditProfileActivity;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.activities.ScanCodeActivity;
import com.hh.healthhub.new_activity.activities.TermsAndConditionActivity;
import com.hh.healthhub.new_activity.activities.UserProfileActivity;
import com.hh.healthhub.new_activity.custom_components.EditGenderPanel;
import com.hh.healthhub.new_activity.custom_components.EditHeightPanel;
import com.hh.healthhub.new_activity.custom_components.edit_profile.EmergencyContactPanel;
import com.hh.healthhub.new_activity.custom_components.edit_profile.InsurancePolicyLayout;
import com.hh.healthhub.new_activity.views.ContactNumberView;
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment;
import com.hh.healthhub.settings.pin.ui.ProcessPinVerificationActivity;
import com.hh.healthhub.sos.SosNotificationActionService;
import com.hh.healthhub.sos.SosNotificationSettingsActivity;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.AppPrefs;
import unnamed.ProfileDto;
import unnamed.SosNotificationHelper;
import unnamed.SosProfile;
import unnamed.UserSession;

/**
 * The account screen of a signed-in user: "PIN setting" opens the PIN change, "change number" its
 * consent and, once the PIN is verified, the number entry, where a new number with the default
 * country and with a picked one goes to the OTP request (hidden URL: its error message), and a
 * reply with an OTP id opens the OTP step with that id; logout, once confirmed, asks the backend
 * to end the session (hidden URL), so it fails with a message and the user stays signed in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

  @Before
  public void signedInUser() throws InterruptedException {
    Thread.sleep(500); // the app loads the stored (empty) session on a background thread at start
    HashMap<String, String> profile = new HashMap<>();
    profile.put("id", "7");
    profile.put("primary_user_id", "7");
    profile.put("auth_key", "key-7");
    profile.put("dob", "1990-01-01");
    profile.put("mobile_no", "9876543210");
    profile.put("country_code", "+91");
    UserSession.updateFromProfileMap(profile, RuntimeEnvironment.getApplication());
  }

  @Test
  public void pinSettingAndChangeNumberOpenAndAFailedLogoutKeepsTheSession() throws Exception {
    MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
    Finger.tap(row(account, "PIN_SETTING"));
    assertTrue(open(account, ChangePINActivity.class).findViewById(R.id.change_pin_old).isShown());

    Finger.tap(row(account, "CHANGE_NUMBER"));
    ChangeNumberUserConsentActivity consent = open(account, ChangeNumberUserConsentActivity.class);
    assertEquals("MESSAGE_CHANGE_NUMBER_DESCRIPTION", text(consent, R.id.empty_screen_title));
    consent.findViewById(R.id.proceed).performClick();
    Intent pinCheck = shadowOf(consent).getNextStartedActivity();
    assertEquals(ProcessPinVerificationActivity.class.getName(), pinCheck.getComponent().getClassName());
    shadowOf(consent).receiveResult(pinCheck, Activity.RESULT_OK, null);
    ChangeNumberEnterNumberActivity newNumber = open(consent, ChangeNumberEnterNumberActivity.class);
    assertTrue(newNumber.findViewById(R.id.phone_no_et).isShown());
    assertEquals("India", text(newNumber, R.id.country_name)); // the default country, before a pick
    requestsOtp(newNumber);
    newNumber.findViewById(R.id.country_name).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    CountryListFragment countries =
        (CountryListFragment) newNumber.getSupportFragmentManager().findFragmentByTag("dialog");
    countries.listView.performItemClick(null, 0, 0);
    assertEquals("India", text(newNumber, R.id.country_name));
    requestsOtp(newNumber);
    Backend.replies.put("", "{'status':'success','message':'sent','contents':'42'}"); // hidden URL: ""
    Finger.tap(newNumber.nextButton);
    waitFor(() -> shadowOf(newNumber).peekNextStartedActivity() != null);
    Backend.replies.clear();
    ChangeNumberEnterOtpActivity otp = open(newNumber, ChangeNumberEnterOtpActivity.class);
    assertEquals(42, otp.getIntent().getIntExtra("otpId", 0)); // the reply's OTP id
    assertEquals("+91 9700112233", text(otp, R.id.change_number_otp_message));

    ShadowToast.reset();
    Finger.tap(row(account, "LOGOUT"));
    shadowOf(Looper.getMainLooper()).idle();
    DialogFragment confirm =
        (DialogFragment) account.getSupportFragmentManager().findFragmentByTag("confirm_dialog_1");
    confirm.getDialog().findViewById(R.id.dialog_pos).performClick();
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("7", UserSession.userId);
    assertTrue(shadowOf(account).getNextStartedActivity() == null);
  }

  /**
   * The widget settings (SOS) lead to the profile, whose health card opens the scan codes, the
   * address book's new address, the terms and the profile editor, whose Save tells an empty first
   * name and a missing height on their fields, and whose insurance icon offers a photo, whose
   * "take photo" asks for the camera; the adult is asked no guardian's consent until a minor's
   * birth date is picked.
   */
  @Test
  public void widgetSettingsLeadToTheHealthCardAndWhatItOpens() {
    MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
    Finger.tap(row(account, "HEALTH_WIDGET"));
    SosNotificationSettingsActivity sos = open(account, SosNotificationSettingsActivity.class);
    assertTrue(SosNotificationHelper.getInstance(sos).isLoggedIn(sos)); // the widget's profile layout, not log-in
    sos.findViewById(R.id.add_details).performClick();
    UserProfileActivity profile = open(sos, UserProfileActivity.class);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("HEIGHT", text(profile, R.id.heightTv));
    assertFalse(profile.findViewById(R.id.name1Tv).isShown()); // no emergency contact: its slot is hidden

    Finger.tap(profile.findViewById(R.id.barcode_view));
    ScanCodeActivity codes = open(profile, ScanCodeActivity.class);
    assertNotNull(codes.findViewById(R.id.imageView_qr).getBackground()); // the QR code drawn

    Finger.tap(profile.findViewById(R.id.addressBookTv));
    AddressBookActivity addresses = open(profile, AddressBookActivity.class);
    addresses.onAddNewRequested();
    AddressDetailsActivity address = open(addresses, AddressDetailsActivity.class);
    assertEquals("USE_MY_CURRENT_LOCATION", text(address, R.id.use_current_location_tv));
    Finger.tap(address.findViewById(R.id.view_currentlocation_layout)); // asks for the location
    assertEquals("android.permission.ACCESS_FINE_LOCATION", shadowOf(address).getLastRequestedPermission().requestedPermissions[0]);
    ShadowToast.reset();
    Finger.tap(address.findViewById(R.id.search_city)); // offline: the city search can't open
    assertEquals("SERVER_CONNECTIVITY_ERROR", ShadowToast.getTextOfLatestToast());

    Finger.tap(profile.findViewById(R.id.profile_view_terms_condition));
    assertEquals(TermsAndConditionActivity.class.getName(),
        shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
    Finger.tap(profile.findViewById(R.id.action_button_llt)); // the card's edit action
    EditProfileActivity edit = open(profile, EditProfileActivity.class);
    assertEquals("EDIT_PROFILE", text(edit, R.id.toolbar_title));
    assertEquals("9876543210", ((ContactNumberView) edit.findViewById(R.id.recovery_number_pannel)).getContactNo());
    assertFalse(edit.findViewById(R.id.remove_policy_view).isShown()); // no policy yet: none to remove
    EditText firstName = edit.findViewById(R.id.first_name);
    firstName.setText("");
    edit.findViewById(R.id.toolbar_right_text).performClick();
    assertEquals("VALIDATION_FIRST_NAME_CANT_EMPTY", String.valueOf(firstName.getError()));
    firstName.setText("Asha");
    ((EditGenderPanel) edit.findViewById(R.id.gender_panel)).getValueBox().setText("Female");
    edit.findViewById(R.id.toolbar_right_text).performClick();
    EditText height = ((EditHeightPanel) edit.findViewById(R.id.height_panel)).getValueBox();
    assertEquals(edit.getString(R.string.enter_height), String.valueOf(height.getError()));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the icon ignores taps in its first second
    Finger.tap(edit.findViewById(R.id.policy_icon)); // no policy yet: its photo choice
    Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.takePhotoRL)); // no camera allowed yet: it asks
    assertEquals("android.permission.CAMERA", shadowOf(edit).getLastRequestedPermission().requestedPermissions[0]);

    View consent = edit.findViewById(R.id.userConsentCheckbox);
    assertFalse(consent.isShown()); // an adult is asked no guardian's consent
    Finger.tap(edit.findViewById(R.id.dob_text));
    DatePickerDialog birth = (DatePickerDialog) ShadowDialog.getLatestDialog();
    View header = birth.findViewById(Resources.getSystem().getIdentifier("date_picker_header_year", "id", "android"));
    ViewGroup years = birth.findViewById(Resources.getSystem().getIdentifier("date_picker_year_picker", "id", "android"));
    String minor = String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - 10);
    View year = null;
    for (int i = 0; i < 20 && year == null; i++) {
      Finger.tap(header);
      Finger.tap(header); // the years around the one picked
      year = yearRow(years, minor);
      Finger.tap(year != null ? year : years.getChildAt(years.getChildCount() - 1)); // that year, or the latest shown
    }
    Finger.tap(birth.getButton(DialogInterface.BUTTON_POSITIVE));
    assertTrue(consent.isShown()); // a minor's birth date: the box, with its label
    assertTrue(edit.findViewById(R.id.userConsentTextView).isShown());
    assertEquals("CONSENT_USER_GUARDIAN_ACCOUNT", text(edit, R.id.userConsentTextView));
  }

  /** A pin code the lookup (hidden URL) finds nothing for: the loading dialog still closes. */
  @Test
  public void aPinCodeLookupWithoutContentsClosesTheLoadingDialog() throws InterruptedException {
    AddressDetailsActivity address = Robolectric.buildActivity(AddressDetailsActivity.class).setup().get();
    Backend.replies.put("", "{'status':'success','message':'none'}"); // hidden URL: ""
    address.pinCodeField.setText("400001");
    address.lookupPincode();
    assertTrue(address.loadingDialog.isShowing());
    waitFor(() -> !address.loadingDialog.isShowing());
    Backend.replies.clear();
  }

  /** The SOS notification's SOS button starts the emergency action service with the contacts. */
  @Test
  public void theSosButtonStartsTheEmergencyService() throws Exception {
    SosProfile profile = new SosProfile();
    profile.setEmergencyContact1("9700112233");
    Application app = RuntimeEnvironment.getApplication();
    SosNotificationHelper.getInstance(app).buildEmergencyIntent(app, profile).send();
    Intent started = shadowOf(app).getNextStartedService();
    assertNotNull(started); // Android 12+ sent a broadcast to the service, which never started
    assertEquals(SosNotificationActionService.class.getName(), started.getComponent().getClassName());
    assertEquals("9700112233", started.getStringExtra("emergency_contact_1"));
  }

  /** The SOS, once a place is found for it, goes to the backend with the contacts (no phone-state permission). */
  @Test
  public void theSosWithItsPlaceIsSent() throws Exception {
    SignedInUser.signIn();
    SosNotificationActionService service = Robolectric.buildService(SosNotificationActionService.class).create().get();
    service.emergencyContact1 = "9700112233";
    Location place = new Location("gps");
    place.setLatitude(19.07);
    place.setLongitude(72.87);
    Backend.replies.put("?emergency_contact_1", "{'status':'success'}"); // hidden URL: ""
    Backend.sent.clear();
    service.onLocationChanged(place);
    Backend.replies.clear();
    assertTrue(Backend.sent.stream().anyMatch(sent -> "9700112233".equals(Backend.form(sent, "emergency_contact_1"))));
  }

  /** The NOTIFICATIONS row opens the WhatsApp setting with its texts from the app's bundled strings; its arrow unfolds the switch. */
  @Test
  public void notificationsRowOpensTheWhatsAppSetting() {
    Robolectric.buildActivity(LanguageSelectionActivity.class).create().get().loadDefaultLanguage();
    MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class).setup().get();
    Finger.tap(row(account, "NOTIFICATIONS"));
    WhatsUpNotificationSettingActivity whatsApp = open(account, WhatsUpNotificationSettingActivity.class);
    assertEquals("Get notifications on WhatsApp", text(whatsApp, R.id.consentText).trim());
    assertEquals("You can turn them off at any time.", text(whatsApp, R.id.consentSubText).trim());
    assertEquals("9876543210", text(whatsApp, R.id.mobileNumberValue));
    assertFalse(whatsApp.findViewById(R.id.consentSwitch).isShown());
    Finger.tap(whatsApp.findViewById(R.id.expandButton));
    assertTrue(whatsApp.findViewById(R.id.consentSwitch).isShown());
  }

  /**
   * A profile chosen on the home screen: the switch screen opens with its message for it; the
   * server check (hidden URL) fails, so it offers to retry.
   */
  @Test
  public void switchingProfileOpensForTheChosenProfile() throws InterruptedException {
    Intent chosen = new Intent(RuntimeEnvironment.getApplication(), SwitchUserProfileActivity.class)
        .putExtra("deviceUserId", "8")
        .putExtra("deviceJioId", "")
        .putExtra("user_profile_name", "Asha")
        .putExtra("from_dashboard", true); // as DashboardActivity.switchProfile starts it
    SwitchUserProfileActivity switching =
        Robolectric.buildActivity(SwitchUserProfileActivity.class, chosen).setup().get();
    assertEquals("SWITCHING_TO_SPECIFIC_PROFILE", text(switching, R.id.switchingMessage));
    assertEquals("8", UserSession.deviceUserIdForFamily);
    waitFor(() -> switching.getSupportFragmentManager().findFragmentByTag("alert_dialog") != null);
  }

  /** An emergency contact's stored landline with a leading zero shows whole in the profile's editor. */
  @Test
  public void theProfileEditorKeepsAnEmergencyNumbersLeadingZero() {
    AppPrefs.saveEncrypted(RuntimeEnvironment.getApplication(), ProfileDto.KEY_PROFILE_DETAILS,
        "{contactName1: 'Ravi', contactNumber1: '+390612345678'}");
    UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
    Finger.tap(profile.findViewById(R.id.action_button_llt)); // the card's edit action
    EditProfileActivity edit = open(profile, EditProfileActivity.class);
    EmergencyContactPanel contact = edit.findViewById(R.id.emergency_panel_1);
    assertEquals("0612345678", contact.getContactNoPanel().getContactNo());
  }

  /** A gender of Other given to the profile editor's gender box shows as Other, not as the female option. */
  @Test
  public void theProfileEditorKeepsTheGenderOther() {
    UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
    Finger.tap(profile.findViewById(R.id.action_button_llt)); // the card's edit action
    EditGenderPanel gender = open(profile, EditProfileActivity.class).findViewById(R.id.gender_panel);
    gender.setValue("O");
    assertEquals("Other", gender.getValue());
  }

  /** The insurance policy's camera photo is kept in the app's own files, not in the shared pictures, and taken as the policy's. */
  @Test
  public void theInsurancePhotoIsKeptInTheAppsFilesForThePolicy() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture"); // a camera app
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
    IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
    capture.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);
    UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class).setup().get();
    Finger.tap(profile.findViewById(R.id.action_button_llt)); // the card's edit action
    EditProfileActivity edit = open(profile, EditProfileActivity.class);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the icon ignores taps in its first second
    Finger.tap(edit.findViewById(R.id.policy_icon));
    forgetFileProviderRoots();
    Finger.tap(ShadowDialog.getLatestDialog().findViewById(R.id.takePhotoRL));
    Intent photo = shadowOf(edit).getNextStartedActivity();
    assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.getAction());
    assertTrue(InsurancePolicyLayout.capturedImagePath.startsWith(app.getFilesDir().getPath()));
    shadowOf(edit).receiveResult(photo, Activity.RESULT_OK, null); // the photo taken
    assertEquals(InsurancePolicyLayout.capturedImagePath, edit.insurancePolicyPath); // taken as the policy's
    waitFor(() -> edit.findViewById(R.id.policy_icon).getVisibility() == View.VISIBLE); // its upload (hidden URL) fails
    forgetFileProviderRoots();
  }

  /** The file provider keeps the folders of the first test that used it; each test has its own. */
  private static void forgetFileProviderRoots() throws ReflectiveOperationException {
    Field roots = FileProvider.class.getDeclaredField("sCache");
    roots.setAccessible(true);
    ((Map<?, ?>) roots.get(null)).clear();
  }

  /** Opens the screen that the opener started last, from the opener's intent. */
  private static <T extends Activity> T open(Activity opener, Class<T> screen) {
    Intent next = shadowOf(opener).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  /** The year picker's row of that year, if the list shows it. */
  private static View yearRow(ViewGroup years, String year) {
    for (int i = 0; i < years.getChildCount(); i++) {
      if (year.equals(((TextView) years.getChildAt(i)).getText().toString())) {
        return years.getChildAt(i);
      }
    }
    return null;
  }

  private static String text(Activity screen, int id) {
    return ((TextView) screen.findViewById(id)).getText().toString();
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

  /** A number typed and Next tapped: checked, then sent for an OTP, whose request fails (hidden URL). */
  private static void requestsOtp(ChangeNumberEnterNumberActivity screen) throws InterruptedException {
    ShadowToast.reset();
    screen.phoneNumberEdit.setText("9700112233");
    screen.nextButton.performClick();
    assertTrue(screen.progressDialog.isShowing());
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals("SERVER_CONNECTIVITY_ERROR", ShadowToast.getTextOfLatestToast());
  }
}
