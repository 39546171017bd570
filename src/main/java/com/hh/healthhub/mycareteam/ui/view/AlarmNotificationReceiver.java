/*
 * Turns an alarm broadcast into the launch of DoctorAppointmentActivity with a name. onReceive
 * takes the name from the intent's "Name" extra, or a fixed default when the extra is absent;
 * showAppointment then logs the current time and starts the activity.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.jetbrains.annotations.Nullable;

import unnamed.AppLogger;
import kotlin.jvm.internal.Intrinsics;

/**
 Receives alarm broadcasts and shows the doctor appointment screen
 */
public final class AlarmNotificationReceiver extends BroadcastReceiver {
  public final void showAppointment(Context context, String name) {
    Calendar cal = Calendar.getInstance();
    AppLogger.log("Time displayLockScreen: " + cal.getTimeInMillis());

    Intent dialog = new Intent(context, DoctorAppointmentActivity.class);
    dialog.putExtra("Name", name);
    dialog.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
    // NEW_TASK is needed because a receiver's context is not an activity, and SINGLE_TOP reuses an
    // instance already on top instead of stacking another.
    dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(dialog);
  }

  @Override public void onReceive(@Nullable Context context, @Nullable Intent intent) {
    if (intent==null) {
      Intrinsics.throwNpe();
    }
    String name;
    if (intent!=null && intent.hasExtra("Name")) {
      name = intent.getStringExtra("Name");
    }
    else {
      name = "Dr. Alex";
    }

    if (context==null) {
      Intrinsics.throwNpe();
    }
    showAppointment(context, name);
  }
}
