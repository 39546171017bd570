package com.hh.healthhub.myconsult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.doctorlisting.model.DoctorDataModel;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingProfileActivity;
import com.hh.healthhub.myconsult.model.AllBookingSlotsCenterWiseDataModel;
import com.hh.healthhub.myconsult.model.AllBookingSlotsDataModel;
import com.hh.healthhub.myconsult.model.AllBookingSlotsListDataModel;
import com.hh.healthhub.myconsult.model.AllBookingSlotsTimeWiseDataModel;
import com.hh.healthhub.myconsult.model.PaymentScreenModel;
import com.hh.healthhub.myconsult.ui.slot.MyConsultSlotActivity;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import unnamed.DoctorListingProfileViewModel;
import unnamed.ErrorMessages;
import unnamed.MyConsultSlotViewModel;

/**
 * Booking a doctor's slot: given the doctor as the profile's reply carries it, its video-consult
 * card, under the in-clinic one, opens the slot screen; given the days as the slot reply carries them (both URLs are
 * hidden), the day's slots show, a booked slot can't be picked, a free one asks to be held, and
 * the hold request (hidden URL) takes the code's error path: a toast, the slot free again.
 */
@RunWith(RobolectricTestRunner.class)
public class SlotBookingTest {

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
    Finger.tap(((ViewGroup) profile.findViewById(R.id.consult_types_container)).getChildAt(1).findViewById(R.id.bookTypeButton));
    Intent booking = shadowOf(profile).getNextStartedActivity();
    assertEquals(21L, booking.<PaymentScreenModel>getParcelableExtra("payment_screen_model").bookingId);

    MyConsultSlotActivity slots = Robolectric.buildActivity(MyConsultSlotActivity.class, booking).setup().get();
    awaitToast(); // the slot request's failure
    ShadowToast.reset();
    AllBookingSlotsListDataModel taken = new AllBookingSlotsListDataModel(1L, "10:00 AM", 1, true, 500);
    AllBookingSlotsListDataModel free = new AllBookingSlotsListDataModel(2L, "10:30 AM", 1, false, 500);
    AllBookingSlotsCenterWiseDataModel clinic = new AllBookingSlotsCenterWiseDataModel("City Clinic", 500,
        false, true, "", "Partner", 30, new ArrayList<>(Arrays.asList(taken, free)));
    AllBookingSlotsDataModel day = new AllBookingSlotsDataModel("2026-12-16", 1, new ArrayList<>(Arrays.asList(
        new AllBookingSlotsTimeWiseDataModel("Morning", 0, new ArrayList<>(Arrays.asList(clinic))))),
        "10", "", "", true, "");
    new ViewModelProvider(slots).get(MyConsultSlotViewModel.class).availableSlots()
        .setValue(new ArrayList<>(Arrays.asList(day)));
    RecyclerView grid = slots.findViewById(R.id.slotsRecyclerView);
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(grid.findViewHolderForAdapterPosition(0).itemView);
    assertNull(slots.getSupportFragmentManager().findFragmentByTag("confirm_dialog_49"));

    View freeSlot = grid.findViewHolderForAdapterPosition(1).itemView;
    Finger.tap(freeSlot);
    DialogFragment hold = (DialogFragment) slots.getSupportFragmentManager().findFragmentByTag("confirm_dialog_49");
    Finger.tap(hold.getDialog().findViewById(R.id.dialog_pos));
    awaitToast();
    assertEquals(ErrorMessages.DEFAULT_ERROR, ShadowToast.getTextOfLatestToast());
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.slotTimeText).isSelected());
  }

  private static void awaitToast() throws InterruptedException {
    for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
      Thread.sleep(100);
      shadowOf(Looper.getMainLooper()).idle();
    }
  }
}
