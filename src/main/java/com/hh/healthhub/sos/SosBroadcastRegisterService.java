/*
 * Runs as a started service that registers SOSNotificationPreferenceReceiver at runtime for
 * date-change, dismiss and initialize actions, then sends the init broadcast so the notification
 * state is applied at once. onStartCommand returns START_STICKY, so the system recreates the
 * service after killing it. onDestroy unregisters the receiver and queues
 * SOSBackgroundIntentServiceRestart. onTaskRemoved marks the PIN as needing verification and
 * starts the service again.
 */
package com.hh.healthhub.sos;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.hh.healthhub.HealthHubApplication;

import unnamed.Logger3;
import unnamed.PinEncoder;
import unnamed.SosNotificationHelper;

public class SosBroadcastRegisterService extends Service {
    public final SOSNotificationPreferenceReceiver preferenceReceiver = new SOSNotificationPreferenceReceiver();

    public final void registerActions() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.DATE_CHANGED");
        intentFilter.addAction("dismiss_sos_notification");
        intentFilter.addAction("initialize_notification");
        registerReceiver(preferenceReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger3.log("SosBroadcastRegisterService ::onDestroy() ");
        unregisterReceiver(preferenceReceiver);
        scheduleRestart();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The receiver is registered before the init broadcast goes out, so it is already
        // listening when that broadcast is sent.
        registerActions();
        SosNotificationHelper sosNotificationHelper = SosNotificationHelper.getInstance(this);
        sosNotificationHelper.sendInitBroadcast(HealthHubApplication.getAppContext());
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Logger3.log("SosBroadcastRegisterService ::onTaskRemoved() ");
        PinEncoder.setPinVerifyRequired(getApplicationContext(), true);
        startService(new Intent(this, SosBroadcastRegisterService.class));
    }

    public final void scheduleRestart() {
        SOSBackgroundIntentServiceRestart.startRestart(this, new Intent());
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
}
