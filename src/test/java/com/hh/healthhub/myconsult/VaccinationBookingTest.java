package com.hh.healthhub.myconsult;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.familyprofile.model.FamilyRelationshipModel;
import com.hh.healthhub.myconsult.model.VaccinationCenterModel;
import com.hh.healthhub.myconsult.model.VaccinationDoseStatusModel;
import com.hh.healthhub.myconsult.model.VaccineDoseFilterDataModel;
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity;
import com.hh.healthhub.myconsult.ui.vaccination.SelectProfileListForVaccinationBooking;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationBookingConfirmationActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationCentersListActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationDashboardActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationDoseDetailsActivity;
import com.hh.healthhub.new_activity.views.WebPageViewLayOut;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import org.apache.http.client.methods.HttpUriRequest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import unnamed.DeepLinkRouter;
import unnamed.HealthDateFormatter;
import unnamed.UserSession;

/**
 * Booking a vaccination, each step by a tap, the server's replies at the network layer (its URLs
 * are hidden): a page's link `vaccination-dashboard` opens the vaccination dashboard; its Book asks
 * for the linked profiles and opens the profile list, where the user's own profile (its eligibility,
 * booking status and dose filters answered) asks about a first dose; NO opens the dose details,
 * where a vaccine, a dose and a date (by the date dialog) are picked; Next shows the dose's info,
 * and its CONFIRM sends the dose, whose reply opens the centres list. There a finger drags the list
 * until the third centre, below the screen, is on it; tapped, it opens its slots, a slot is held,
 * and the confirmation shows the slot's time. A vaccination detail link whose web page carries its
 * own query opens that page whole.
 */
@RunWith(RobolectricTestRunner.class)
public class VaccinationBookingTest {
  private static final String PROFILES = "{status:'success',contents:{id:7,name:'Asha',jio_id:'%s',date_of_birth:'1990-04-07',%s"
      + "relationship:[{user_id:8,name:'Ravi',jio_id:'J8'}]}}";
  private static final String FILTERS = "{status:'success',contents:[{filterKey:'filter_vaccines',filterContent:["
      + "{filterId:1,displayName:'Covishield',doseNumbers:[{doseNumber:1,displayName:'First dose'}]},"
      + "{filterId:2,displayName:'Corbevax',doseNumbers:[{doseNumber:1,displayName:'First dose'},"
      + "{doseNumber:2,displayName:'Second dose'}]}]}]}";

  @Test
  public void aPageLinkOpensTheDashboardWhoseBookReachesTheCentres() throws Exception {
    SignedInUser.signIn();
    SignedInUser.session("token");
    SignedInUser.online();
    Intent pageLink = DeepLinkRouter.resolveDeepLink(RuntimeEnvironment.getApplication(), Uri.parse("https://app.example/privacy_policy"));
    Activity page = Robolectric.buildActivity(Class.forName(pageLink.getComponent().getClassName()).asSubclass(Activity.class), pageLink)
        .setup().get();
    ViewGroup content = page.findViewById(R.id.main_content_view);
    WebView web = ((WebPageViewLayOut) content.getChildAt(content.getChildCount() - 1)).getWebView();
    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "vaccination-dashboard"); // as the page's link is followed
    VaccinationDashboardActivity dashboard = opened(page, VaccinationDashboardActivity.class);

    String jioId = UserSession.primaryUserJioId; // the user's own profile
    Backend.replies.put("?force_refresh", String.format(PROFILES, jioId, "")); // the linked profiles
    RecyclerView options = dashboard.findViewById(R.id.optionsRecycler);
    Finger.tap(options.getChildAt(0)); // Book
    waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
    assertEquals("true", Backend.form(Backend.sent.get(Backend.sent.size() - 1), "force_refresh"));
    // the profile list asks again and lists them: a reply without message is no error
    Backend.replies.put("?force_refresh", String.format(PROFILES, jioId, ""));
    SelectProfileListForVaccinationBooking profiles = opened(dashboard, SelectProfileListForVaccinationBooking.class);
    RecyclerView rows = profiles.findViewById(R.id.profileRecyclerView);
    waitFor(() -> rows.getChildCount() == 2);

    // eligible and booked (one reply serves both: the booking status is its contents), then the dose filters
    Backend.replies.put("", "{status:'success',has_booking:true,contents:{status:'success',doseCount:0}}");
    int asked = Backend.sent.size();
    Finger.tap(rows.getChildAt(0)); // the user's own profile
    // the screen asks on until the booking status; unlike MainLooper.waitFor, no idle follows the last wait,
    // so the status's reply can't start the filters' request before the filters' reply is set
    for (int i = 0; i < 50 && Backend.sent.size() < asked + 2; i++) {
      shadowOf(Looper.getMainLooper()).idle();
      Thread.sleep(100);
    }
    Thread.sleep(100); // its reply read, the screen waits on the main thread to ask for the filters
    Backend.replies.put("", FILTERS);
    waitFor(() -> sheet(profiles, "VaccineFirstDoseConfirmationBottomSheet") != null);
    Finger.tap(sheet(profiles, "VaccineFirstDoseConfirmationBottomSheet").findViewById(R.id.noButton));
    VaccinationDoseDetailsActivity details = opened(profiles, VaccinationDoseDetailsActivity.class);

    Finger.tap(details.findViewById(R.id.selectVaccineView));
    View vaccines = sheet(details, "");
    Finger.tap(((RecyclerView) vaccines.findViewById(R.id.recyclerView)).getChildAt(1)); // Corbevax
    Finger.tap(vaccines.findViewById(R.id.confirmButton));
    assertEquals("Corbevax", label(details, R.id.selectVaccineView));
    Finger.tap(details.findViewById(R.id.selectDoseView));
    View doses = sheet(details, "");
    Finger.tap(((RecyclerView) doses.findViewById(R.id.recyclerView)).getChildAt(1)); // Second dose
    Finger.tap(doses.findViewById(R.id.confirmButton));
    assertEquals("Second dose", label(details, R.id.selectDoseView));
    Finger.tap(details.findViewById(R.id.dateImg));
    Dialog dates = ShadowDialog.getLatestDialog();
    ViewGroup picker = (ViewGroup) ((ViewGroup) ((ViewGroup) dates.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    DatePicker day = (DatePicker) picker.getChildAt(0);
    int thisYear = Calendar.getInstance().get(Calendar.YEAR);
    Finger.drag(day.findViewById(Resources.getSystem().getIdentifier("year", "id", "android")), 100); // a year or more back
    Finger.tap(((ViewGroup) picker.getChildAt(1)).getChildAt(1)); // OK
    String date = ((TextView) details.findViewById(R.id.dateTitleTextView)).getText().toString();
    assertTrue(date, Integer.parseInt(date.substring(6)) < thisYear);

    Backend.replies.put("?vaccination_date", "{status:'success',contents:{status:'success',vaccineName:'Corbevax',vaccineId:2,doseNumber:2}}"); // the dose sent
    Finger.tap(details.findViewById(R.id.nextButtonForVaccineStatus));
    Finger.tap(sheet(details, "VaccinationDoseInfoBottomSheet1").findViewById(R.id.confirmButton));
    waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
    HttpUriRequest dose = Backend.sent.get(Backend.sent.size() - 1);
    assertEquals("2", Backend.form(dose, "dose_number"));
    assertEquals(date, Backend.form(dose, "vaccination_date"));
    Intent centres = shadowOf(details).getNextStartedActivity();
    assertEquals(VaccinationCentersListActivity.class.getName(), centres.getComponent().getClassName());
    assertTrue(centres.getBooleanExtra("has_dose_status_model", false));
    assertEquals(2, centres.<VaccinationDoseStatusModel>getParcelableExtra("vaccination_dose_status_model").doseNumber);
    assertEquals("Asha", centres.<FamilyRelationshipModel>getParcelableExtra("FAMILY_MEMBER").getName());

    // the centres list: the city, the dose's status, no corporate tags and three centres
    Backend.replies.put("?service_type_name", "{status:'success',contents:{cityName:'Wardha',latitude:20.74,longitude:78.6}}");
    Backend.replies.put("?dose_number", "{status:'success',contents:{status:'success',vaccineName:'Corbevax',vaccineId:2,"
        + "doseNumber:2,doseName:'Second dose'}}");
    Backend.replies.put("", "{status:'success',contents:[]}");
    Backend.replies.put("?page_number", "{status:'success',contents:{code:3,centers:["
        + "{centerName:'Civil Hospital',address:'Bajaj Square',distance:'1.2',doctorId:51,partnerConsultCenterId:11,centerImageUrl:''},"
        + "{centerName:'Sevagram Clinic',address:'Sevagram Road',distance:'4.0',doctorId:52,partnerConsultCenterId:12,centerImageUrl:''},"
        + "{centerName:'Arvi Naka Centre',address:'Arvi Naka',distance:'5.3',doctorId:53,partnerConsultCenterId:13,centerImageUrl:''}]}}");
    VaccinationCentersListActivity list = Robolectric.buildActivity(VaccinationCentersListActivity.class, centres).setup().get();
    RecyclerView centreRows = list.findViewById(R.id.center_recycler);
    waitFor(() -> centreRows.getAdapter().getItemCount() == 3);
    Backend.replies.clear();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(wholeOnScreen(centreRows, 2)); // the third centre lies below the screen
    for (int i = 0; i < 5 && !wholeOnScreen(centreRows, 2); i++) {
      Finger.drag(centreRows, -100); // up, as a finger scrolls the list on
    }
    Finger.tap(centreRows.findViewHolderForAdapterPosition(2).itemView);

    Backend.replies.put("?booking_id", "{status:'success',contents:[{date:'2027-02-09',available_count:1,available:true,"
        + "block_slot_hold_time:'10',time_wise_slots:[{part_of_the_day:'Morning',center_wise_slots:[{center_name:'Arvi Naka Centre',"
        + "fee:0,consent_accepted:true,partner_name:'Partner',count:1,slot_list:[{slot_time_millis:72,start_time:'11:50 AM',"
        + "capacity:1,booked:false,price:0}]}]}]}]}");
    MyConsultSlotActivity slots = opened(list, MyConsultSlotActivity.class);
    assertEquals("Arvi Naka Centre", slots.getIntent().<VaccinationCenterModel>getParcelableExtra("vaccination_center_model").centerName);
    waitFor(() -> slots.findViewById(R.id.slotsRecyclerView) != null);
    RecyclerView grid = slots.findViewById(R.id.slotsRecyclerView);
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(grid.findViewHolderForAdapterPosition(0).itemView); // 11:50 AM
    Backend.replies.put("?is_from_payment", "{status:'success',contents:{type_id:1,mode:1,slot_success_message:'Slot held'}}");
    Backend.replies.put("?patient_details", "{status:'success',contents:{baseFee:0}}"); // the price
    Finger.tap(((DialogFragment) slots.getSupportFragmentManager().findFragmentByTag("confirm_dialog_49"))
        .getDialog().findViewById(R.id.dialog_pos));
    waitFor(() -> shadowOf(slots).peekNextStartedActivity() != null);
    VaccinationBookingConfirmationActivity confirmation = opened(slots, VaccinationBookingConfirmationActivity.class);
    shadowOf(Looper.getMainLooper()).idle();
    TextView time = confirmation.findViewById(R.id.timeLayout).findViewById(R.id.value);
    assertEquals(HealthDateFormatter.getInstance().timeAmPmFormat.format(new GregorianCalendar(2027, Calendar.FEBRUARY, 9, 11, 50).getTime()),
        time.getText().toString()); // the held slot's time as the confirmation formats it
  }

  /** The vaccine sheet open when the device turns: the screen made anew closes it, its list and listener gone. */
  @Test
  public void aVaccineSheetOpenWhenTheDeviceTurnsCloses() throws Exception {
    ActivityController<VaccinationDoseDetailsActivity> details = doseDetails();
    Finger.tap(details.get().findViewById(R.id.selectVaccineView));
    details.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(details.get().getSupportFragmentManager().findFragmentByTag(""));
  }

  /** The dose sheet open when the device turns: the screen made anew closes it, its list and listener gone. */
  @Test
  public void aDoseSheetOpenWhenTheDeviceTurnsCloses() throws Exception {
    ActivityController<VaccinationDoseDetailsActivity> details = doseDetails();
    Finger.tap(details.get().findViewById(R.id.selectVaccineView));
    View vaccines = sheet(details.get(), "");
    Finger.tap(((RecyclerView) vaccines.findViewById(R.id.recyclerView)).getChildAt(1)); // Corbevax
    Finger.tap(vaccines.findViewById(R.id.confirmButton));
    Finger.tap(details.get().findViewById(R.id.selectDoseView));
    details.recreate();
    shadowOf(Looper.getMainLooper()).idle();
    assertNull(details.get().getSupportFragmentManager().findFragmentByTag(""));
  }

  /** Whether the list's row at that position is laid out and whole on the screen. */
  static boolean wholeOnScreen(RecyclerView list, int position) {
    RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
    return row != null && Finger.wholeOnScreen(row.itemView);
  }

  @Test
  public void aDetailLinkKeepsItsWebPageWhole() throws Exception {
    SignedInUser.signIn();
    String page = "Vaccination/my-appointment/details?appointmentId=5&type=corporate";
    Intent detail = DeepLinkRouter.resolveDeepLink(RuntimeEnvironment.getApplication(), Uri.parse(
        "https://app.example/vaccination_consult_detail?appointment_id=5&web_nav_page=" + Uri.encode(page)));
    assertEquals(page, detail.getStringExtra("nav_page_link_for_we_care"));
  }

  @After
  public void forgetReplies() {
    Backend.replies.clear();
  }

  private static <T extends Activity> T opened(Activity from, Class<T> screen) {
    Intent next = shadowOf(from).getNextStartedActivity();
    assertEquals(screen.getName(), next.getComponent().getClassName());
    return Robolectric.buildActivity(screen, next).setup().get();
  }

  /** The dose details as the profile list opens them, with the vaccines of FILTERS. */
  private static ActivityController<VaccinationDoseDetailsActivity> doseDetails() throws InterruptedException {
    SignedInUser.signIn();
    ArrayList<VaccineDoseFilterDataModel> filters = new Gson().fromJson(JsonParser.parseString(FILTERS).getAsJsonObject()
        .get("contents"), new TypeToken<ArrayList<VaccineDoseFilterDataModel>>() {}.getType());
    return Robolectric.buildActivity(VaccinationDoseDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
        VaccinationDoseDetailsActivity.class).putParcelableArrayListExtra("vaccine_dose_filter_data_model_list", filters)).setup();
  }

  private static View sheet(FragmentActivity screen, String tag) {
    DialogFragment shown = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
    return shown == null ? null : shown.getView();
  }

  private static String label(Activity screen, int selector) {
    return ((TextView) screen.findViewById(selector).findViewById(R.id.filterName)).getText().toString();
  }
}
