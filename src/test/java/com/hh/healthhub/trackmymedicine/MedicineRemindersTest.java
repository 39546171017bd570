/*
 * Drives the medicine-reminder screens under Robolectric by parsing a canned JSON list reply with
 * MedicineJsonParser, pushing it into the list's view model and MedicineReminderScheduler, then
 * checking the screens, alarms and notifications that follow. The state shared across cases is the
 * scheduler's static notificationModels map. The later cases read it after calling
 * scheduleReminders, and the first case clears it so only this reply's alarms are pending. The
 * timing cases rewrite the dose time in REPLY and pick models by that timing string, so models
 * left behind with other times are ignored.
 */
package com.hh.healthhub.trackmymedicine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Calendar;
import java.util.TimeZone;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.R;
import com.hh.healthhub.SignedInUser;
import com.hh.healthhub.trackmymedicine.model.LocalNotificationModel;
import com.hh.healthhub.trackmymedicine.model.ReminderListModel;
import com.hh.healthhub.trackmymedicine.receiver.MedicineReminderReceiver;
import com.hh.healthhub.trackmymedicine.ui.view.AddNewMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MissedMedicineActivity;
import com.hh.healthhub.trackmymedicine.ui.view.MyMedicineReminderActivity;
import com.hh.healthhub.trackmymedicine.ui.view.SelectMedicineImageActivity;
import com.hh.healthhub.trackmymedicine.ui.view.TrackMyMedicineIntroActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import unnamed.DeepLinkRouter;
import unnamed.LocalizedStrings;
import unnamed.MedicineJsonParser;
import unnamed.MedicineReminderScheduler;
import unnamed.TrackMyMedicineViewModel;

/**
 * Medicine reminders: the intro opens from its deep link and its Skip opens the reminders list, whose
 * add menu opens the add-medicine screen; a list reply (the list request has a hidden URL, so the
 * test hands the reply) shows its reminder, which opens the edit form and the picture picker; its
 * reminders are put on AlarmManager, and the alarm's receiver posts the reminder notification,
 * whose tap opens the missed doses; a dose at 12:30 is scheduled from 12:30 (noon), not 00:30; a list
 * without missed or duplicate medicines keeps its reminders; a course ends at its last dose's local time.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicineRemindersTest {

  /**
   * One reminder with a single daily 08:00 dose and a course ending late in 2099, so its next
   * alarm lies ahead of the test clock. The cases build variants with String.replace on "08:00" or
   * on the missed and duplicate suffix, so those substrings must stay exactly as written here.
   */
  private static final String REPLY = "{\"contents\":{\"data\":[{\"id\":\"m1\",\"drug_name\":\"Paracetamol\","
      + "\"formulation\":\"Tablet\",\"strength\":\"500\",\"strength_type\":\"mg\",\"quantity\":\"1\","
      + "\"medication_start_date\":\"2020-01-01\",\"medication_end_date\":\"2099-12-31\",\"schedule_days\":[],"
      + "\"schedule_intervals\":{\"every\":1},\"timings\":[\"08:00\"],\"isNotificationActive\":true,"
      + "\"isCourseActive\":true,\"medicineNotificationTime\":{\"JHHAPP\":0},\"stockNotificationTime\":{}}],"
      + "\"missed_medicines\":[],\"duplicate_medicines\":[]}}";

  @Test
  public void remindersAreScheduledAndTheAlarmPostsTheReminder() throws Exception {
    Context context = SignedInUser.signIn();
    // the static map keeps models from earlier cases (the noon dose), whose alarms could come first
    MedicineReminderScheduler.notificationModels.clear();
    // The router turns the path from the deep-link string resource into an intent, and the intro
    // activity is built from whatever intent it returns.
    Intent intent = DeepLinkRouter.resolveDeepLink(context,
        Uri.parse("https://hh.example" + context.getString(R.string.deeplink_track_my_medicine)));
    TrackMyMedicineIntroActivity intro =
        Robolectric.buildActivity(TrackMyMedicineIntroActivity.class, intent).setup().get();
    Finger.tap(intro.findViewById(R.id.skipButton)); // Proceed shows on the last slide only
    // getNextStartedActivity removes the intent from the shadow's queue, so each later check on
    // this activity sees only starts made after it.
    Intent toList = shadowOf(intro).getNextStartedActivity();
    assertEquals(MyMedicineReminderActivity.class.getName(), toList.getComponent().getClassName());

    MyMedicineReminderActivity list = Robolectric.buildActivity(MyMedicineReminderActivity.class, toList).setup().get();
    // Idling runs the work that setup posted to the main looper before the add button is tapped.
    shadowOf(Looper.getMainLooper()).idle();
    Finger.tap(list.findViewById(R.id.add_medicine_button));
    Finger.tap(list.findViewById(R.id.menu_manual_item));
    assertEquals(AddNewMedicineActivity.class.getName(),
        shadowOf(list).getNextStartedActivity().getComponent().getClassName());

    ReminderListModel reply = MedicineJsonParser.Companion.parseReminderListModel(new JSONObject(REPLY));
    // ViewModelProvider with the same owner returns the activity's own view model, so setting the
    // LiveData value makes the list's observer render the reply. The idle that follows lets the
    // RecyclerView lay out its row.
    new ViewModelProvider(list).get(TrackMyMedicineViewModel.class).getReminderList().setValue(reply);
    shadowOf(Looper.getMainLooper()).idle();
    // With one reminder in the reply, child 0 is the Paracetamol row.
    View row = ((RecyclerView) list.findViewById(R.id.reminder_recycler_view)).getChildAt(0);
    assertEquals("Paracetamol", ((TextView) row.findViewById(R.id.drug_name)).getText().toString());
    Finger.tap(row.findViewById(R.id.stop_reminder_view));
    AddNewMedicineActivity edit = Robolectric.buildActivity(AddNewMedicineActivity.class,
        shadowOf(list).getNextStartedActivity()).setup().get();
    assertEquals("Paracetamol", ((TextView) edit.findViewById(R.id.medicine_field).findViewById(R.id.field_input)).getText().toString());
    // The edit-form start was already consumed, so the next started activity is the picture picker
    // opened from this row.
    Finger.tap(row.findViewById(R.id.medicine_view));
    SelectMedicineImageActivity pictures = Robolectric.buildActivity(SelectMedicineImageActivity.class,
        shadowOf(list).getNextStartedActivity()).setup().get();
    View tablet = ((RecyclerView) pictures.findViewById(R.id.recycler_view)).getChildAt(0);
    assertEquals(LocalizedStrings.getInstance().getString("TABLET"),
        ((TextView) tablet.findViewById(R.id.medicine_select_title)).getText().toString());
    assertNotNull(((ImageView) tablet.findViewById(R.id.medicine_select_icon)).getDrawable());
    // Selecting the first cell and saving sets the picker's result, whose extra carries the tablet
    // icon's local URL.
    Finger.tap(tablet.findViewById(R.id.container));
    Finger.tap(pictures.findViewById(R.id.save_button));
    assertEquals("local://healthhub/ic_medicine_tablet", shadowOf(pictures).getResultIntent().getStringExtra("selected_image_url"));

    // Only the first alarm the shadow reports is checked, which is why stale models are cleared at
    // the start of this case.
    MedicineReminderScheduler.instance.scheduleReminders(reply.getReminderModelList(), context);
    list.rescheduleAlarms();
    ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
    assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
    // Robolectric does not fire alarms, so the PendingIntent's saved intent is taken and handed to
    // the receiver by hand.
    Intent fired = shadowOf(alarm.operation).getSavedIntent();
    assertEquals(MedicineReminderReceiver.class.getName(), fired.getComponent().getClassName());

    new MedicineReminderReceiver().onReceive(context, fired);
    NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification reminder = shadowOf(notifications).getAllNotifications().get(0);
    // The title joins the reply's fields: drug_name "Paracetamol", quantity "1" with formulation
    // "Tablet", and strength "500" with strength_type "mg".
    assertEquals("Paracetamol, 1 Tablet, 500 mg", reminder.extras.getString("android.title"));
    // Building the activity from the notification's contentIntent plays the part of tapping the
    // notification.
    MissedMedicineActivity missed = Robolectric.buildActivity(MissedMedicineActivity.class,
        shadowOf(reminder.contentIntent).getSavedIntent()).setup().get();
    assertEquals(LocalizedStrings.getInstance().getString("MISSED_MEDICINE_DOSE"),
        ((TextView) missed.findViewById(R.id.title_text)).getText().toString());
  }

  @Test
  public void aNoonDoseIsRemindedAtNoon() throws Exception {
    Context context = SignedInUser.signIn();
    // If 12:30 were read on a 12-hour clock it would become 00:30 and give HOUR_OF_DAY 0, not the
    // 12 asserted below.
    ReminderListModel reply = MedicineJsonParser.Companion.parseReminderListModel(new JSONObject(REPLY.replace("08:00", "12:30")));
    MedicineReminderScheduler.instance.scheduleReminders(reply.getReminderModelList(), context);
    int noonDoses = 0;
    // Exactly one matching model is expected, so a dose scheduled twice for this reply would be
    // caught.
    for (LocalNotificationModel model : MedicineReminderScheduler.notificationModels.values()) {
      if ("12:30".equals(model.getTiming())) {
        Calendar dose = Calendar.getInstance();
        // startTime is in epoch millis, and Calendar reads it in the default zone, matching the
        // local dose time.
        dose.setTimeInMillis(model.startTime); // the start date at the dose's time
        assertEquals(12, dose.get(Calendar.HOUR_OF_DAY));
        noonDoses++;
      }
    }
    assertEquals(1, noonDoses);
  }

  @Test
  public void aListWithoutMissedOrDuplicateMedicinesKeepsItsReminders() throws Exception {
    // Stripping both arrays checks that the parser still yields the reminder when those keys are
    // absent.
    ReminderListModel reply = MedicineJsonParser.Companion.parseReminderListModel(new JSONObject(
        REPLY.replace(",\"missed_medicines\":[],\"duplicate_medicines\":[]", "")));
    assertEquals("Paracetamol", reply.getReminderModelList().get(0).getDrugName());
  }

  @Test
  public void aCourseEndsAtItsLocalDoseTime() throws Exception {
    // The default zone is saved and restored in finally, so later cases in the same JVM keep their
    // zone.
    TimeZone zone = TimeZone.getDefault();
    // Kolkata is UTC+5:30, so 20:30 local on 2099-12-31 is 15:00 UTC that same day and reads back
    // as day 31, hour 20. An end time built at 20:30 UTC would read back as 02:00 on the next day,
    // failing both asserts.
    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
    try {
      Context context = SignedInUser.signIn();
      ReminderListModel reply = MedicineJsonParser.Companion.parseReminderListModel(new JSONObject(REPLY.replace("08:00", "20:30")));
      MedicineReminderScheduler.instance.scheduleReminders(reply.getReminderModelList(), context);
      int doses = 0;
      for (LocalNotificationModel model : MedicineReminderScheduler.notificationModels.values()) {
        if ("20:30".equals(model.getTiming())) {
          Calendar end = Calendar.getInstance();
          // The model's alarm time is expected to hold the course's end date combined with the
          // dose's time.
          end.setTimeInMillis(model.getAlarmTime()); // the course's end date at the dose's time
          assertEquals(31, end.get(Calendar.DAY_OF_MONTH));
          assertEquals(20, end.get(Calendar.HOUR_OF_DAY));
          doses++;
        }
      }
      assertEquals(1, doses);
    } finally {
      TimeZone.setDefault(zone);
    }
  }
}
