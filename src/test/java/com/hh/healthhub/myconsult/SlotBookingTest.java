package com.hh.healthhub.myconsult;

import static com.hh.healthhub.MainLooper.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.hh.healthhub.Backend;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.doctorlisting.model.DoctorDataModel;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity;
import com.hh.healthhub.myconsult.model.PaymentScreenModel;
import com.hh.healthhub.myconsult.ui.confirmation.MyConsultConfirmationDetailsActivity;
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity;
import org.apache.http.client.methods.HttpUriRequest;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.DoctorListingProfileViewModel;
import unnamed.ErrorMessages;
import unnamed.LocalizedStrings;

/**
 * Booking a doctor's slot: given the doctor as the profile's reply carries it, its video-consult
 * card, under the in-clinic one, opens the slot screen; given the days as the slot reply carries them (both URLs are
 * hidden), the day's blocks stack, each centre's slots under its block's header with its count, and
 * the page scrolls to the later ones; a booked slot can't be picked, a free one asks to be held,
 * and the hold request (hidden URL) takes the code's error path: a toast, the slot free again.
 * Held at the next try, the booking opens on its Details step, the account's patients (the user
 * alone) and the slot's saved details as their replies carry them: the form filled for oneself;
 * NEW opens it (a gender picked unpicks the other) and the user is picked again; the query typed,
 * NEXT; the Confirmation's next saves them and, given the price, the payment step, showing a video consult no
 * agreement box and its address card's change label, books the slot at PAY (hidden URL) with the patient's details and no credit.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotBookingTest {

  @After
  public void clearReplies() {
    Backend.replies.clear();
  }

  @Test
  public void aFreeSlotChosenFromTheProfileIsHeldOrFreedAgain() throws Exception {
    SignedInUser.signIn();
    SignedInUser.online();
    Intent open = new Intent(RuntimeEnvironment.getApplication(), DoctorListingProfileActivity.class);
    open.putExtra("verified_doctor_id", 21L);
    open.putExtra("partner_consult_center_id", 5);
    DoctorListingProfileActivity profile =
        Robolectric.buildActivity(DoctorListingProfileActivity.class, open).setup().get();
    DoctorDataModel doctor = new Gson().fromJson("{'name':'Dr Rao','degree':'MD','specialities':[],'affiliatedHospitals':[],"
        + "'consultationFees':[{'consultType':'In-Clinic','fee':400,'feeType':2},{'consultType':'Video','fee':500,'feeType':2}]}",
        DoctorDataModel.class);
    new ViewModelProvider(profile).get(DoctorListingProfileViewModel.class).getDoctorLiveData().setValue(doctor);
    assertFalse(profile.findViewById(R.id.directions).isShown()); // no clinic given
    Finger.tap(((ViewGroup) profile.findViewById(R.id.consult_types_container)).getChildAt(1).findViewById(R.id.bookTypeButton));
    Intent booking = shadowOf(profile).getNextStartedActivity();
    assertEquals(21L, booking.<PaymentScreenModel>getParcelableExtra("payment_screen_model").bookingId);

    Backend.replies.put("", "{status:'success',contents:[{date:'2026-12-16',available_count:7,available:true," // the slots (hidden URL)
        + "block_slot_hold_time:'10',time_wise_slots:[{part_of_the_day:'Morning',center_wise_slots:[" + center("City Clinic", 1, 3)
        + "]},{part_of_the_day:'Evening',center_wise_slots:[" + center("City Clinic", 4, 1) + "," + center("Lake Clinic", 5, 3) + "]}]}]}");
    MyConsultSlotActivity slots = Robolectric.buildActivity(MyConsultSlotActivity.class, booking).setup().get();
    waitFor(() -> slots.findViewById(R.id.slotsRecyclerView) != null);
    Backend.replies.clear();
    ViewGroup blocks = slots.findViewById(R.id.slotsContainer);
    assertEquals("3 SLOTS", ((TextView) blocks.getChildAt(0).findViewById(R.id.slotsCountText)).getText().toString());
    assertEquals("4 SLOTS", ((TextView) blocks.getChildAt(1).findViewById(R.id.slotsCountText)).getText().toString());
    RecyclerView grid = blocks.getChildAt(2).findViewById(R.id.slotsRecyclerView); // the Evening's second centre
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(grid.findViewHolderForAdapterPosition(0).itemView);
    assertNull(slots.getSupportFragmentManager().findFragmentByTag("confirm_dialog_49"));

    View freeSlot = grid.findViewHolderForAdapterPosition(2).itemView;
    Finger.tap(freeSlot);
    DialogFragment hold = (DialogFragment) slots.getSupportFragmentManager().findFragmentByTag("confirm_dialog_49");
    ShadowToast.reset();
    Finger.tap(hold.getDialog().findViewById(R.id.dialog_pos));
    waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    assertEquals(ErrorMessages.DEFAULT_ERROR, ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.slotTimeText).isSelected());

    Backend.replies.put("?is_from_payment", "{status:'success',contents:{type_id:1,mode:2,slot_success_message:'Held'}}");
    Backend.replies.put("", "{status:'success',contents:{patientList:[" + patient("Tejas Naik", 7) + "]}}"); // the user alone
    Backend.replies.put("?blocked_slot_id", "{status:'success',contents:" + patient("Tejas Naik", 7) + "}");
    Finger.tap(grid.findViewHolderForAdapterPosition(2).itemView);
    Finger.tap(((DialogFragment) slots.getSupportFragmentManager().findFragmentByTag("confirm_dialog_49")).getDialog().findViewById(R.id.dialog_pos));
    waitFor(() -> shadowOf(slots).peekNextStartedActivity() != null);
    MyConsultConfirmationDetailsActivity details = Robolectric.buildActivity(MyConsultConfirmationDetailsActivity.class,
        shadowOf(slots).getNextStartedActivity()).setup().get();
    TextView name = details.findViewById(R.id.fullNameEt).findViewById(R.id.editTextCustom);
    waitFor(() -> name.getText().length() > 0 && !details.getFullScreenLoadingDialog().isShowing()); // filled for oneself
    Backend.replies.clear();
    assertFalse(details.findViewById(R.id.noInternetText).isShown()); // online
    assertFalse(details.findViewById(R.id.companionExpandableLayout).isShown()); // no companions to pick
    assertFalse(details.findViewById(R.id.othersSection).findViewById(R.id.othersRadio).isShown()); // no unlabelled radio
    Finger.tap(details.findViewById(R.id.radio_other)); // NEW opens the form
    Finger.tap(details.findViewById(R.id.femaleRadio));
    assertFalse(((RadioButton) details.findViewById(R.id.maleRadio)).isChecked());
    Finger.tap(details.findViewById(R.id.radio_self_user));
    TextView query = details.findViewById(R.id.currentIssueEt).findViewById(R.id.editTextCustom);
    Finger.tap(query);
    query.setText("Palpitations after climbing stairs since December");
    Finger.tap(details.findViewById(R.id.nextButton));
    Backend.replies.put("?patient_details", "{status:'success',contents:{baseFee:500,tax:590}}"); // saved, the price
    Finger.tap(details.findViewById(R.id.buttonNext));
    waitFor(() -> details.findViewById(R.id.payButton) != null);
    Backend.replies.clear();
    assertFalse(details.findViewById(R.id.agreeCheckbox).isShown()); // a video consult asks no agreement
    assertFalse(details.findViewById(R.id.paymentModeSwitch).isShown()); // the reception's pay-mode switch
    assertEquals(LocalizedStrings.getInstance().getString("CHANGE_ADD_ADDRESS"),
        ((TextView) details.findViewById(R.id.changeAddressButton)).getText().toString());
    Finger.tap(details.findViewById(R.id.payButton));
    waitFor(() -> Backend.sent.stream().anyMatch(request -> Backend.form(request, "use_credit") != null));
    HttpUriRequest pay = Backend.sent.stream().filter(request -> Backend.form(request, "use_credit") != null).findFirst().get();
    assertEquals("7", Backend.form(pay, "blocked_slot_id"));
    assertEquals("0", Backend.form(pay, "use_credit"));
    JSONObject patient = new JSONObject(Backend.form(pay, "patient_details"));
    assertEquals("Tejas Naik", patient.getString("name"));
    assertEquals("Palpitations after climbing stairs since December", patient.getString("currentIssue"));
  }

  /** A patient of the account, as the patients and saved-details replies carry one. */
  private static String patient(String name, int id) {
    return "{name:'" + name + "',patientId:" + id + ",gender:1,dateOfBirth:'12/03/1988',mobileNo:'9876543210',emailId:'tn@example.com'}";
  }

  /** A centre with count slots from slot_time_millis first on, the first of them booked. */
  private static String center(String name, int first, int count) {
    StringBuilder list = new StringBuilder();
    for (int i = 0; i < count; i++) {
      list.append(i == 0 ? "" : ",").append("{slot_time_millis:").append(first + i)
          .append(",start_time:'6:0").append(i).append(" PM',capacity:1,booked:").append(i == 0).append(",price:500}");
    }
    return "{center_name:'" + name + "',fee:500,consent_accepted:true,partner_name:'Partner',count:30,slot_list:[" + list + "]}";
  }
}
