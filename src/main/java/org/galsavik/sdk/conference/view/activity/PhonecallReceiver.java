package org.galsavik.sdk.conference.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.Objects;

/**
 * Turns telephony broadcasts into started, ended and missed call callbacks. The static fields are
 * shared by every instance and subclass.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

  //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations

  private static int lastState = TelephonyManager.CALL_STATE_IDLE;
  private static Date callStartTime;
  private static boolean isIncoming;
  private static String savedNumber;  //because the passed incoming is only valid in ringing

  @Override public void onReceive(Context context, Intent intent) {
    //We listen to two intents.  The new outgoing call only tells us of an outgoing call.  We use it to get the number.
    if (intent != null && intent.getExtras() != null) {
      // Intents without extras are ignored above. An intent whose action is null throws
      // NullPointerException here.
      if (Objects.requireNonNull(intent.getAction())
          .equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
        savedNumber = intent.getExtras()
            .getString(Intent.EXTRA_PHONE_NUMBER);
      } else {
        String stateStr = intent.getExtras()
            .getString(TelephonyManager.EXTRA_STATE);
        String number = intent.getExtras()
            .getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
        // Starts at 0, the value of CALL_STATE_IDLE, so a missing or unrecognised state string is
        // treated as idle.
        int state = 0;
        if (stateStr != null) {
          if (!stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
            if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
              state = TelephonyManager.CALL_STATE_OFFHOOK;
            } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
              state = TelephonyManager.CALL_STATE_RINGING;
            }
          }
        }
        onCallStateChanged(context, state, number);
      }
    }
  }

  //Derived classes should override these to respond to specific events of interest
  public void onIncomingCallStarted(Context ctx, String number, Date start) {
  }

  public void onOutgoingCallStarted(Context ctx, String number, Date start) {
  }

  public void onIncomingCallEnded(Context ctx, String number, Date start, Date end) {
  }

  public void onOutgoingCallEnded(Context ctx, String number, Date start, Date end) {
  }

  public void onMissedCall(Context ctx, String number, Date start) {
  }

  //Deals with actual events
  public void onCallStateChanged(Context context, int state, String number) {
    // When the same state is broadcast again, no callback fires and the stored state stays as it
    // is.
    if (lastState == state) {
      //No change, debounce extras
      return;
    }
    switch (state) {
      case TelephonyManager.CALL_STATE_RINGING:
        isIncoming = true;
        callStartTime = new Date();
        // This overwrites any number saved earlier from an outgoing-call intent.
        savedNumber = number;
        onIncomingCallStarted(context, number, callStartTime);
        break;
      case TelephonyManager.CALL_STATE_OFFHOOK:
        //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
        if (lastState != TelephonyManager.CALL_STATE_RINGING) {
          isIncoming = false;
          callStartTime = new Date();
          // savedNumber here holds whatever the last outgoing-call intent supplied, or null if
          // none has arrived.
          onOutgoingCallStarted(context, savedNumber, callStartTime);
        }
        break;
      case TelephonyManager.CALL_STATE_IDLE:
        //Went to idle-  this is the end of a call.  What type depends on previous state(s)
        if (lastState == TelephonyManager.CALL_STATE_RINGING) {
          //Ring but no pickup-  a miss
          onMissedCall(context, savedNumber, callStartTime);
        } else if (isIncoming) {
          // A ringing call that was answered ends up here, because isIncoming stays true through
          // the offhook step.
          onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
        } else {
          onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
        }
        break;
    }
    // lastState is updated after the callbacks, so hooks still see the previous state.
    lastState = state;
  }
}
