/*
 * Opens the lock screen when an alarm broadcast arrives. onReceive takes the name from the
 * intent's "Name" extra, or a fixed default name when that extra is absent. It then passes the
 * name to showLockScreen, which logs the current time and starts LockScreenActivity with the name
 * in the same "Name" extra.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;

import org.jetbrains.annotations.Nullable;

import unnamed.AppLogger;
import unnamed.LockScreenActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmNotificationReceiver extends BroadcastReceiver {
   public final void showLockScreen(Context context, String extra) {
      Calendar calendar = Calendar.getInstance();
      Intrinsics.checkNotNull(calendar, "Calendar.getInstance()");
      long timeInMillis = calendar.getTimeInMillis();
      String message = "Time displayLockScreen: " + timeInMillis;
      AppLogger.log(message);
      // The receiver's context is not an Activity, so NEW_TASK is required to start an activity
      // from it. SINGLE_TOP hands the intent to an instance already at the top instead of stacking
      // a second lock screen.
      Intent lockScreenIntent = new Intent(context, LockScreenActivity.class);
      lockScreenIntent.putExtra("Name", extra);
      lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      context.startActivity(lockScreenIntent);
   }

   @Override
   public void onReceive(@Nullable Context context, @Nullable Intent intent) {
      if (intent == null) {
         Intrinsics.throwNpe();
      }

      // Used only when the broadcast carries no "Name" extra.
      CharSequence extra = (CharSequence)"Dr. Morgan";
      String name;
      if (intent != null && intent.hasExtra("Name")) {
         name = intent.getStringExtra("Name");
         // getStringExtra returns null when the extra holds something other than a String, and
         // this check then throws rather than passing null on.
         Intrinsics.checkNotNull(name, "intent!!.getStringExtra(\"Name\")");
      } else {
         name = (String)extra;
      }

      // A null context ends the broadcast with an exception before any activity is started.
      if (context == null) {
         Intrinsics.throwNpe();
      }

      this.showLockScreen(context, name);
   }
}
