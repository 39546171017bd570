package org.galsavik.meet.conference.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;
import java.util.Objects;

/**
 * Turns phone-state and outgoing-call broadcasts into start, end and missed-call callbacks.
 * Subclasses override only the hooks they need.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

    //The receiver will be recreated whenever android feels like it.  We need a static variable to remember data between instantiations
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date callStartTime;
    private static boolean isIncoming;
    /**
     * The off-hook branch reports whatever number this holds. It is set by the outgoing-call
     * broadcast and overwritten when a call rings.
     */
    private static String savedNumber;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null  ||  intent.getExtras() == null)
            return ;

        // A null action throws here instead of returning. Only the outgoing-call action stores a
        // number; every other action is treated as a phone-state change.
        if (Objects.requireNonNull(intent.getAction()).equals("android.intent.action.NEW_OUTGOING_CALL")) {
            savedNumber = intent.getExtras().getString("android.intent.extra.PHONE_NUMBER");
        } else {
            String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
            String number = intent.getExtras().getString(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // 0 equals CALL_STATE_IDLE, so a missing or unrecognised state string is handled as
            // idle.
            int state = 0;
            if (stateStr != null) {
                if (stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)){
                        state = TelephonyManager.CALL_STATE_IDLE;
                } else if (stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK))
                    state = TelephonyManager.CALL_STATE_OFFHOOK;
                else if (stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING))
                    state = TelephonyManager.CALL_STATE_RINGING;
            }
            onCallStateChanged(context, state, number);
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
        if(lastState == state){
            //No change, debounce extras
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // The idle branch later picks the incoming or outgoing end callback from this
                // flag.
                isIncoming = true;
                callStartTime = new Date();
                savedNumber = number;
                onIncomingCallStarted(context, number, callStartTime);
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                if(lastState != TelephonyManager.CALL_STATE_RINGING){
                    // Off-hook reached from idle rather than ringing is taken as an outgoing call,
                    // and the call start time is taken here.
                    isIncoming = false;
                    callStartTime = new Date();
                    onOutgoingCallStarted(context, savedNumber, callStartTime);
                }

                break;
            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if(lastState == TelephonyManager.CALL_STATE_RINGING){
                    //Ring but no pickup-  a miss
                    onMissedCall(context, savedNumber, callStartTime);
                }
                else if(isIncoming) {
                    onIncomingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                else{
                    onOutgoingCallEnded(context, savedNumber, callStartTime, new Date());
                }
                break;
        }
        // This is updated only after dispatch, so the branches above can still compare against the
        // previous state.
        lastState = state;
    }
}
