/*
 * Base activity that starts app services in onCreate and manages local-broadcast receivers across
 * the lifecycle. It listens for session actions, a "finish_activity" signal, an
 * unsupported-version message and BLE connection status. The finish receiver is registered in
 * onCreate only when permissions are held and is removed in onDestroy. The session, version and
 * BLE receivers are registered in onStart, with session and BLE only when permissions are held,
 * and all three are removed in onStop. A launch from an SOS notification skips every onCreate step
 * except ImageLoaderHelper and the super call.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.libraries.places.api.Places;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;

import unnamed.ActivityCallback;
import unnamed.AlertDialogUtils;
import unnamed.AppUtils2;
import unnamed.ConfirmDialog;
import unnamed.HealthHubAnalytics;
import unnamed.ImageLoaderHelper;
import unnamed.Logger3;
import unnamed.PermissionUtils2;
import unnamed.PinEncoder;
import com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder;
import unnamed.SessionTracker;
import unnamed.StartupHelper;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.fragment.app.FragmentActivity;

public class NewAbstractBaseActivity extends AppCompatActivity {
    /**
     * Filled from the "finishOnBackPress" launch extra in onCreate; false when the extra is
     * absent.
     */
    public Boolean finishOnBackPress = Boolean.FALSE;
    public IntentFilter intentFilter;
    /**
     * Filled from the "onBackPressed" extra in registerFinishReceiver; when true the activity
     * opens with a fade transition.
     */
    public Boolean backPressed = Boolean.FALSE;

    /**
     * Registered against intentFilter's session-ended and rescue-token actions; the actual
     * handling is passed to AlertDialogUtils.
     */
    public final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AlertDialogUtils.handleIntentAction(NewAbstractBaseActivity.this, intent.getAction());
        }
    };

    /**
     * Any "finish_activity" local broadcast closes this activity through finishAllActivities,
     * which subclasses may override.
     */
    public final BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finishAllActivities();
        }
    };

    public final BroadcastReceiver versionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The extra is expected as "Version Not Supported" followed by "~" and the text to
            // show. For example, "Version Not Supported~Please update" shows "Please update".
            // Without a "~", indexOf gives -1 and substring(0) shows the whole message.
            if (intent != null && intent.hasExtra("Version Not Supported")) {
                String message = intent.getStringExtra("Version Not Supported");
                if (StringUtils.hasText(message) && message.startsWith("Version Not Supported")) {
                    int endIndex = message.indexOf("~");
                    String update_message = message.substring(endIndex + 1);
                    AppUtils2.showUpdateDialogOnUi(update_message, NewAbstractBaseActivity.this);
                }
            }
        }
    };

    public final BroadcastReceiver bleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent!=null)
                Logger3.debug("jordan:: NewAbsBaseActivity BLE broadcastReceiverForBle "+intent.getIntExtra("ble_connection_status",-1));
        }
    };

    /**
     * Besides registering the finish receiver, it also sends a screen-view hit to the app tracker.
     */
    public void registerFinishReceiver(){
        backPressed = getIntent().getBooleanExtra("onBackPressed", false);
        if (backPressed){
            AppUtils2.overrideTransition(this, android.R.anim.fade_in,
                            android.R.anim.fade_out);
        }
        HealthHubApplication application = (HealthHubApplication) this.getApplication();
        application.getTracker(HealthHubApplication.TrackerName.APP_TRACKER).send(new ScreenViewBuilder().build());
        IntentFilter filter = new IntentFilter("finish_activity");
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, filter);
    }
    /**
     * Initialises Places, the session intent filter and the finish receiver.
     *
     * @param savedInstanceState Saved state bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        ImageLoaderHelper.onActivityCreate(this);
        // A launch from an SOS notification skips startup, Places, the filter and the receivers,
        // so intentFilter stays null for that instance.
        if (getIntent() != null && getIntent().hasExtra("fromSosNotification")) {
            super.onCreate(savedInstanceState);
            return;
        }

        // The startup helper runs before super.onCreate.
        StartupHelper.init();
        super.onCreate(savedInstanceState);

        String api_key = StringDecoder.decode("");
        if (api_key.equals("")) {
            Toast.makeText(this, getString(R.string.error_api_key), Toast.LENGTH_LONG).show();
            return;
        }

        // Places is initialized only once per process; later activities reuse it.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), api_key);
        }

        finishOnBackPress = getIntent().getBooleanExtra("finishOnBackPress", false);

        intentFilter =  new IntentFilter();
        intentFilter .addAction("com.hh.healthub.SESSION_ENDED_LOG_OUT_INTENT_FILTER");
        intentFilter.addAction("com.hh.healthub.RESCUE_TOKEN_INTENT_FILTER");
        // Without permissions the finish receiver is not registered here and permissions are
        // requested instead.
        if (PermissionUtils2.hasPermissions(this))
            registerFinishReceiver();
        else
            PermissionUtils2.requestPermissions(this);

    }

    public void finishAllActivities() {
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        ImageLoaderHelper.onActivityDestroy(this);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ImageLoaderHelper.onLowMemory(getApplicationContext());
    }
    @Override
    public void onPause() {
        super.onPause();
        AppUtils2.cancelToast();
        ImageLoaderHelper.onActivityPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        HealthHubAnalytics.getInstance().recordScreen(this);
        ImageLoaderHelper.onActivityResume(this);
    }


    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and removed in onStop, which keeps each register matched by
        // one unregister.
        registerVersionReceiver();
        if (PermissionUtils2.hasPermissions(this)){
            registerBleReceiver();
            SessionTracker.getInstance(this).track(this);
            Logger3.debug("Pin Status : onStart  isUserIdleForLongTime : " + PinEncoder.isPinRequired(this));
                // Any exception while registering is logged rather than allowed to crash onStart.
                try {
                    LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, intentFilter);
                } catch(Exception e){
                    Logger3.logException(e);
                }
        }
        ImageLoaderHelper.onActivityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering runs whether or not onStart registered the receiver, and any exception is
        // logged.
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
        } catch(Exception e){
            Logger3.logException(e);
        }
        ImageLoaderHelper.onActivityStop(this);
        unregisterVersionReceiver();
        unregisterBleReceiver();

    }
    /*Registers the BLE connection status receiver*/
    public final void registerBleReceiver(){
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(bleReceiver,new IntentFilter("device_ble_connection_status"));
    }
    /**
     * Registers the version-not-supported receiver.
     */
    public final void registerVersionReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(versionReceiver, new IntentFilter("Version Not Supported"));
    }

    public void showSessionDialog(final FragmentActivity activity, final String header, final String body) {
        // Shows confirm dialog 58 with the given body; only a positive click does anything, by
        // passing the activity to PermissionUtils2.onSessionConfirmed.
        ConfirmDialog.showWithMessage(activity, new ActivityCallback() {
            @Override
            public void onNeutralClick() {}

            @Override
            public void onDismiss() { }

            @Override
            public void onPositiveClick() {
                PermissionUtils2.onSessionConfirmed(activity);
            }

            @Override
            public void onNegativeClick() {}
        }, 58, body);
    }

    /**
     * Unregisters the version-not-supported receiver.
     */
    public final void unregisterVersionReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(versionReceiver);
    }

    /*Unregisters the BLE connection status receiver*/
    public final void unregisterBleReceiver(){
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(bleReceiver);
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The menu key is consumed on key-up so it has no effect on these screens; other keys go
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /** Closes the screen; screens that must do more when they are not valid for use override it. */
    public void closeScreen() {
        finish();
    }
}
