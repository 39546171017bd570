/*
 * Sends the reminder alarm's broadcast to its receiver, then builds the appointment screen from
 * the activity the receiver started and checks the doctor's name and the close button.
 */
package com.hh.healthhub.mycareteam.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;
import com.hh.healthhub.Finger;
import com.hh.healthhub.SignedInUser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import unnamed.ViewIds2;

/**
 * The appointment reminder: the alarm's broadcast reaches the registered receiver, which opens the
 * appointment screen naming the doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointmentReminderTest {

  @Test
  public void theAlarmShowsTheDoctorsAppointment() throws Exception {
    SignedInUser.signIn();

    Intent alarm = new Intent(RuntimeEnvironment.getApplication(), AlarmNotificationReceiver.class);
    // The receiver reads the doctor's name from the "Name" extra.
    alarm.putExtra("Name", "Dr. Rao");
    RuntimeEnvironment.getApplication().sendBroadcast(alarm);
    // Idling delivers the broadcast, so the receiver has run before the started activity is read.
    shadowOf(Looper.getMainLooper()).idle();

    // The receiver starts the screen from the application context, so the intent is read from the
    // application's shadow.
    Intent shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    DoctorAppointmentActivity appointment =
        Robolectric.buildActivity(DoctorAppointmentActivity.class, shown).setup().get();
    TextView doctor = appointment.findViewById(ViewIds2.tvDoctorNme);
    assertEquals("Dr. Rao", doctor.getText().toString());
    Finger.tap(appointment.findViewById(ViewIds2.closeBtnIV));
    // Tapping close only has to put the screen into finishing.
    assertTrue(appointment.isFinishing());
  }
}
