/*
 * Robolectric tests that drive the medicine-reminder screens by clicking views, then read what the
 * code leaves behind: started intents, the latest dialog or toast, and the fragments the support
 * fragment manager holds. A screen opened by a click is never really started; the test builds it
 * from the recorded intent and, where the caller needs an answer, hands the result back with
 * receiveResult. The prescribed-medicines tests go through prescribed and reply, which set the
 * medicines on the activity's TrackMyMedicineViewModel rather than waiting for a network reply.
 * Many clicks are followed by idling the main looper, because fragment transactions and LiveData
 * dispatch run only then.
 */
package com.hh.healthhub.trackmymedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.trackmymedicine.model.ConsultNodeModel;
import com.hh.healthhub.trackmymedicine.model.MedicineDrugModel;
import com.hh.healthhub.trackmymedicine.model.PrescriptionModel;
import com.hh.healthhub.trackmymedicine.pickers.bottomsheets.DurationBottomSheet;
import com.hh.healthhub.trackmymedicine.pickers.bottomsheets.NotificationReminderBottomSheet;
import com.hh.healthhub.trackmymedicine.pickers.bottomsheets.TimeBottomSheet;
import com.hh.healthhub.trackmymedicine.ui.view.AddMedicineDetailsActivity;
import com.hh.healthhub.trackmymedicine.ui.view.AddNewMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MedicineBoxActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineReminderActivity;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import unnamed.LocalizedStrings;
import unnamed.TrackMyMedicineViewModel;

/**
 * The steps of the reminders that MedicineRemindersTest doesn't reach, from their openers: the
 * list's month calendar and medicine box (toolbar), and the add-medicine form's pickers: duration
 * sheet, the start date picked in its dialog, the dose raised in the dosage details and handed
 * back, the schedule details with its time sheet, the
 * notification details with the reminder sheet. Prescribed medicines (the consultation page's medicine reminder) become
 * reminders only when one is picked.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineFormTest {

  @Test
  public void calendarBoxAndTheFormsPickersOpen() throws Exception {
    Context context = SignedInUser.signIn();
    MyMedicineReminderActivity list = Robolectric.buildActivity(MyMedicineReminderActivity.class).setup().get();
    // Runs the screen's posted setup work before its toolbar icons are clicked.
    shadowOf(Looper.getMainLooper()).idle();
    list.findViewById(R.id.calenderImageView).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, list.findViewById(R.id.calendar_view).getVisibility());
    list.findViewById(R.id.medicineBox).performClick();
    // Pops the intent Robolectric recorded; the box screen is then built from it by hand.
    Intent box = shadowOf(list).getNextStartedActivity();
    assertEquals(MedicineBoxActivity.class.getName(), box.getComponent().getClassName());
    assertNotNull(Robolectric.buildActivity(MedicineBoxActivity.class, box).setup().get().findViewById(R.id.item_list));

    AddNewMedicineActivity form = Robolectric.buildActivity(AddNewMedicineActivity.class,
        new Intent(context, AddNewMedicineActivity.class)).setup().get();
    // Each field is an included layout with the same child ids, so the click area is looked up
    // inside the field it belongs to.
    form.findViewById(R.id.duration_field).findViewById(R.id.field_click_area).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // sheet only checks that a DurationBottomSheet fragment was added, which needs the idle above
    // to commit the transaction.
    assertTrue(sheet(form, DurationBottomSheet.class));
    form.findViewById(R.id.begin_taking_field).findViewById(R.id.field_click_area).performClick();
    DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
    // The positive button keeps the date the dialog opened on, which the assertion below expects
    // to be today in day, short month and year form.
    date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    assertEquals(new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date()), ((TextView) form.findViewById(R.id.begin_taking_field).findViewById(R.id.field_input)).getText().toString());

    form.findViewById(R.id.dosage_field).findViewById(R.id.field_click_area).performClick();
    Intent toDosage = shadowOf(form).getNextStartedActivity();
    AddMedicineDetailsActivity dosage = Robolectric.buildActivity(AddMedicineDetailsActivity.class, toDosage).setup().get();
    // One increment, and the assertion expects a dose of 2, so the dosage screen opens on 1.
    dosage.findViewById(R.id.btn_increment).performClick();
    dosage.findViewById(R.id.btn_save).performClick();
    // Feeds the dosage screen's result to the form under the same request intent, as if it had
    // returned.
    shadowOf(form).receiveResult(toDosage, Activity.RESULT_OK, shadowOf(dosage).getResultIntent());
    assertEquals("2 " + LocalizedStrings.getInstance().getString("TABLET"),
        ((TextView) form.findViewById(R.id.dosage_field).findViewById(R.id.field_input)).getText().toString());

    form.findViewById(R.id.schedule_field).findViewById(R.id.field_click_area).performClick();
    Intent schedule = shadowOf(form).getNextStartedActivity();
    // The default 0 makes the check fail when the extra is missing.
    assertEquals(3, schedule.getIntExtra("edit_medicine_intent_extra", 0));
    AddMedicineDetailsActivity details = Robolectric.buildActivity(AddMedicineDetailsActivity.class, schedule).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView times = details.findViewById(R.id.schedule_item_list);
    // With no times yet, row 0 is the add-time row.
    times.getChildAt(0).findViewById(R.id.addTimeButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(sheet(details, TimeBottomSheet.class));

    form.findViewById(R.id.notifications_field).findViewById(R.id.field_click_area).performClick();
    AddMedicineDetailsActivity notifications = Robolectric.buildActivity(AddMedicineDetailsActivity.class,
        shadowOf(form).getNextStartedActivity()).setup().get();
    Finger.tap(notifications.findViewById(R.id.in_app_row).findViewById(R.id.row_layout));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(sheet(notifications, NotificationReminderBottomSheet.class));
  }

  @Test
  public void prescribedMedicinesBecomeRemindersOnlyWhenOneIsPicked() throws Exception {
    MyMedicineActivity prescribed = prescribed("Paracetamol");
    // The provider returns the instance already stored for this activity, so a value set on it
    // later reaches the screen's observers.
    TrackMyMedicineViewModel model = new ViewModelProvider(prescribed).get(TrackMyMedicineViewModel.class);
    RecyclerView rows = prescribed.findViewById(R.id.clicked_by_list);
    rows.getChildAt(0).findViewById(R.id.medicineCheckBox).performClick();
    // Cleared so that the toast read below can only come from this press.
    ShadowToast.reset();
    prescribed.findViewById(R.id.clicked_by_text).performClick();
    assertEquals(LocalizedStrings.getInstance().get("PLEASE_SELECT_MEDICINE"), ShadowToast.getTextOfLatestToast());
    // Setting the save result is what moves the screen on to the reminders list.
    model.getSaveFromPrescriptionResult().setValue("saved");
    assertEquals(MyMedicineReminderActivity.class.getName(),
        shadowOf(prescribed).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void anUncheckedMedicineStaysUncheckedWhenScrolledBackTo() throws Exception {
    // Thirty rows so that the list runs past its visible height and has to recycle views.
    String[] names = new String[30];
    Arrays.setAll(names, i -> "Medicine " + i);
    RecyclerView rows = prescribed(names).findViewById(R.id.clicked_by_list);
    Finger.tap(rows.getChildAt(0).findViewById(R.id.medicineCheckBox));
    // The drags total 600 one way and 800 back; row 0's holder may be rebound, so its checkbox
    // must be set from the stored state.
    for (int dy : new int[] {-200, -200, -200, 200, 200, 200, 200}) {
      Finger.drag(rows, dy);
    }
    // Throws a NullPointerException if row 0 isn't laid out after the drags.
    assertFalse(((CheckBox) rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.medicineCheckBox)).isChecked());
  }

  @Test
  public void aReplyWithoutMedicinesTakesTheListedOnesAway() throws Exception {
    MyMedicineActivity prescribed = prescribed("Paracetamol");
    // No names: the reply carries an empty medicine list.
    reply(prescribed); // the reply fetched again on resume
    assertEquals(0, ((RecyclerView) prescribed.findViewById(R.id.clicked_by_list)).getChildCount());
  }

  @Test
  public void theDurationSheetShowsTheRowOfEachWheel() throws Exception {
    Context context = SignedInUser.signIn();
    AddNewMedicineActivity form = Robolectric.buildActivity(AddNewMedicineActivity.class,
        new Intent(context, AddNewMedicineActivity.class)).setup().get();
    form.findViewById(R.id.duration_field).findViewById(R.id.field_click_area).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // shown throws NoSuchElementException when no sheet of that type is showing.
    Dialog sheet = shown(form, DurationBottomSheet.class);
    for (int wheel : new int[] {R.id.recyclerValue, R.id.RecyclerType}) {
      RecyclerView rows = sheet.findViewById(wheel);
      // seen is ORed across the rows, so a wheel with no children, or with no row wholly on
      // screen, fails with its id's entry name.
      boolean seen = false;
      for (int i = 0; i < rows.getChildCount(); i++) {
        seen |= Finger.wholeOnScreen(rows.getChildAt(i));
      }
      assertTrue(sheet.getContext().getResources().getResourceEntryName(wheel) + " shows a row", seen);
    }
  }

  @Test
  public void aTimeAddedAfterAnEditWasCancelledIsAddedNotWrittenOverTheEditedOne() throws Exception {
    Context context = SignedInUser.signIn();
    AddNewMedicineActivity form = Robolectric.buildActivity(AddNewMedicineActivity.class,
        new Intent(context, AddNewMedicineActivity.class)).setup().get();
    form.findViewById(R.id.schedule_field).findViewById(R.id.field_click_area).performClick();
    AddMedicineDetailsActivity details = Robolectric.buildActivity(AddMedicineDetailsActivity.class,
        shadowOf(form).getNextStartedActivity()).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView times = details.findViewById(R.id.schedule_item_list);
    times.getChildAt(0).findViewById(R.id.addTimeButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // Saving without turning a wheel adds the time the sheet opened on.
    Finger.tap(shown(details, TimeBottomSheet.class).findViewById(R.id.saveButton)); // the time it opens on
    String first = ((TextView) times.getChildAt(0).findViewById(R.id.timeText)).getText().toString();

    times.getChildAt(0).findViewById(R.id.itemLayout).performClick(); // edit the first time
    shadowOf(Looper.getMainLooper()).idle();
    // The edit is cancelled; the next add must insert a new time, not overwrite row 0.
    Finger.tap(shown(details, TimeBottomSheet.class).findViewById(R.id.cancelButton));
    // Row 0 now holds the saved time, so the add-time row is at index 1.
    times.getChildAt(1).findViewById(R.id.addTimeButton).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    Dialog sheet = shown(details, TimeBottomSheet.class);
    // Found by position, the third child of topView's first child; a change to the sheet's layout
    // breaks this lookup.
    RecyclerView halfOfDay = (RecyclerView) ((ViewGroup) ((ViewGroup) sheet.findViewById(R.id.topView)).getChildAt(0)).getChildAt(2);
    int row = halfOfDay.getChildAt(0).getHeight();
    boolean morning = Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM; // the sheet opens on the time now
    // One row's height moves the wheel by one entry: at 9 AM morning is true, the drag is -row and
    // the new time should end in PM.
    Finger.drag(halfOfDay, morning ? -row : row); // to the other half of the day
    Finger.tap(sheet.findViewById(R.id.saveButton));

    // A duplicate add would leave 3 too, so the next assertion checks row 0 kept its text.
    assertEquals(3, times.getAdapter().getItemCount()); // two times and the add-time row
    assertEquals(first, ((TextView) times.getChildAt(0).findViewById(R.id.timeText)).getText().toString());
    String second = ((TextView) times.getChildAt(1).findViewById(R.id.timeText)).getText().toString();
    // The text is passed as the message so a failure shows the time that was added.
    assertTrue(second, second.endsWith(morning ? "PM" : "AM"));
  }

  /** The prescribed medicines' screen (the consultation page's medicine reminder) showing its reply's medicines. */
  private static MyMedicineActivity prescribed(String... names) throws Exception {
    Context context = SignedInUser.signIn();
    MyMedicineActivity prescribed = Robolectric.buildActivity(MyMedicineActivity.class,
        new Intent(context, MyMedicineActivity.class).putExtra("order_id", "41")).setup().get();
    reply(prescribed, names);
    return prescribed;
  }

  /** Hands the screen its medicines request's reply, listing medicines of those names. */
  private static void reply(MyMedicineActivity prescribed, String... names) {
    List<PrescriptionModel> medicines = new ArrayList<>();
    for (String name : names) {
      PrescriptionModel medicine = new PrescriptionModel();
      medicine.setName(name);
      medicines.add(medicine);
    }
    new ViewModelProvider(prescribed).get(TrackMyMedicineViewModel.class).getMedicineDrug()
        .setValue(new MedicineDrugModel(medicines, new ConsultNodeModel()));
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** The dialog of the sheet of that type that shows. */
  private static Dialog shown(FragmentActivity activity, Class<?> type) {
    // Only sheets whose dialog exists and is showing count; a dismissed sheet still held by the
    // manager is skipped.
    return activity.getSupportFragmentManager().getFragments().stream()
        .filter(f -> type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())
        .map(f -> ((DialogFragment) f).getDialog()).findFirst().get();
  }

  /**
   * True as soon as a fragment of the type is in the manager, whether or not its dialog shows.
   */
  private static boolean sheet(FragmentActivity activity, Class<?> type) {
    return activity.getSupportFragmentManager().getFragments().stream().anyMatch(type::isInstance);
  }
}
