/*
 * Base activity that decides, from app mode, PIN, profile and permission state, whether each
 * screen may stay open, and ties session broadcasts to the activity lifecycle. onCreate builds the
 * session filter, and when the required permissions are held, initScreen registers the finish
 * receiver. onStart registers the version and switch-user receivers. With permissions, onStart
 * also registers the account-locked, BLE and session-action receivers, then calls
 * routeToNextScreen; onStop releases these receivers. routeToNextScreen and onUserInteraction
 * share the PinManager idle check, so an idle user is sent through PinManager.openHome on a 10 ms
 * main-thread post. A subclass can override closeScreen and the session callbacks.
 */
package com.hh.healthhub.newActivity.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.familyprofile.ui.view.SwitchUserProfileActivity;
import com.hh.healthhub.healthdata.ui.activity.HealthDataListActivity;
import com.hh.healthhub.myreports.ui.MyReportsActivity;
import com.hh.healthhub.newActivity.activities.startup.StartUpActivity;
import com.hh.healthhub.sharedrecords.activity.SharedFoldersListActivity;

import unnamed.AppLogger;
import unnamed.AppLifecycle;
import unnamed.AppMode;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.ActivityCallbacks;
import unnamed.BaseActivity;
import unnamed.BroadcastHelper;
import unnamed.DialogListener;
import unnamed.DialogUtils;
import unnamed.IntentKeys;
import unnamed.LocalDatabase;
import unnamed.PermissionUtils;
import unnamed.PinManager;
import unnamed.PresenceMonitor;
import unnamed.PushTopicManager;
import unnamed.ScreenTracker;
import unnamed.SessionActions;
import unnamed.SessionHelper;
import unnamed.SharedPrefs;
import unnamed.StringUtils2;
import unnamed.SyncManager;
import unnamed.TrackerConfig;
import unnamed.UpdateHost;

public class NewAbstractBaseActivity extends BaseActivity implements ActivityCallbacks
{
    /**
     * Main-looper handler used to defer openHome by 10 ms, so the call runs after the current
     * lifecycle callback has returned.
     */
    public Handler handler;
    public SessionHelper sessionHelper;
    public IntentFilter sessionFilter;
    /**
     * Read in onCreate from the IntentKeys.Key extra; it stays false when the extra is absent or
     * on the SOS launch path.
     */
    public Boolean startFromIntentFlag = false;
    /**
     * Set in initScreen from the "onBackPressed" extra; when true the screen enters with a fade
     * transition.
     */
    public Boolean onBackPressedFlag = false;
    /**
     * Tracks registration with the platform, so unregisterAccountLockedReceiver never calls
     * unregisterReceiver for a receiver that was not registered, which would throw
     * IllegalArgumentException.
     */
    private boolean accountLockedReceiverRegistered = false;

    /**
     * Registered through Context.registerReceiver rather than BroadcastHelper, and only on main
     * screens. It reacts only when the extra named like the action carries that same value,
     * compared ignoring case.
     */
    public BroadcastReceiver accountLockedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getStringExtra("probable_account_locked_record");
            if ("probable_account_locked_record".equalsIgnoreCase(action)) {
                showLockDialogIfNeeded();
            }
        }
    };

    /**
     * Forwards each action matched by sessionFilter (session ended/log out and rescue token) to
     * SessionActions for this activity. It is registered in onStart and removed in onStop.
     */
    public BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            SessionActions.handleAction(NewAbstractBaseActivity.this, action);
        }
    };

    /**
     * Registered in initScreen and removed only in onDestroy, so a "finish_activity" broadcast
     * still reaches stopped screens and closes them through the overridable closeScreen.
     */
    public BroadcastReceiver finishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            closeScreen();
        }
    };

    /**
     * Expects an extra whose value starts with "Version Not Supported", then "~", then the URL.
     * Everything after the first "~" is handed to AppUtils.showVersionNotSupported.
     */
    public BroadcastReceiver versionNotSupportedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.hasExtra("Version Not Supported")) {
                final String updateIntent = intent.getStringExtra("Version Not Supported");
                if (StringUtils2.isNotEmpty(updateIntent)) {
                    if (updateIntent.startsWith("Version Not Supported")) {
                        // For "Version Not Supported~abc", ind is 21 and the URL is "abc". With no
                        // "~", ind is -1 and substring(0) passes the whole string.
                        int ind = updateIntent.indexOf("~");
                        final String urlString = updateIntent.substring(ind + 1);
                        AppUtils.showVersionNotSupported(urlString, NewAbstractBaseActivity.this);
                    }
                }
            }

        }
    };

    /**
     * On a switch-to-primary broadcast, returns to the dashboard when the device user already is
     * the primary user. Otherwise it opens the profile switcher with the name and ids held in
     * AppPaths.
     */
    public BroadcastReceiver switchUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (AppPaths.deviceUserId.equalsIgnoreCase(AppPaths.primaryUserId)) {
                    goToDashboard();
                }else{
                    openSwitchUserProfile(AppPaths.profileName,AppPaths.deviceUserId,AppPaths.deviceJioId);
                }
            }
        }
    };

    public BroadcastReceiver bleStatusReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent != null) {
                // The default -1 marks a broadcast without the status extra; the value is only
                // logged.
                int bleStatus = intent.getIntExtra("ble_connection_status", -1);
                AppLogger.debug("robin:: NewAbsBaseActivity BLE broadcastReceiverForBle " + bleStatus);
            }
        }
    };

    /**
     * Handler and session helper are created at construction, before onCreate, so they are
     * non-null in every lifecycle callback.
     */
    public NewAbstractBaseActivity()
    {
        handler = new Handler(Looper.getMainLooper());
        sessionHelper = new SessionHelper();
    }

    /**
     * Branches are tested in priority order and only the first match acts: PIN set, terms pending,
     * incomplete profile, profile pending while idle, then the ready/logged-in path. Each redirect
     * goes through PinManager.openHome, except the terms branch, which opens login. A screen that
     * matches a branch but is exempt stays as it is.
     */
    public final void routeToNextScreen()
    {
        // With a PIN set, every screen except start-up, help and FAQ is sent home so the PIN flow
        // can take over.
        if (AppMode.getCurrentMode() == AppMode.MODE_PIN_SET.intValue() && PinManager.isPinSet())
        {
            if (!(this instanceof StartUpActivity || this instanceof HelpSupportActivity || this instanceof FAQsActivity ))
            {
                scheduleSessionCheck();
            }
        } else if (AppMode.getCurrentMode() ==  AppMode.MODE_TERMS_PENDING.intValue())
        {
            // With terms pending, only start-up and the terms screen may stay; any other screen is
            // replaced by login.
            if (!(this instanceof StartUpActivity || this instanceof TermsAndConditionActivity))
                openLogin();
        } else if (!AppPaths.isProfileComplete())
        {
            // With an incomplete profile, any screen other than the profile screen is redirected.
            if (!(this instanceof ProfileActivity))
            {
                scheduleSessionCheck();
            }
        } else if (AppMode.getCurrentMode() == AppMode.MODE_PROFILE_PENDING.intValue() && PinManager.isUserIdle(this))
        {
            scheduleSessionCheck();
        } else if (PermissionUtils.hasPermissions(this, PermissionUtils.PERMISSIONS_REQUIRED)
                && (((AppMode.MODE_READY.intValue() == AppMode.getCurrentMode()
                && PinManager.isUserIdle(this))) || SharedPrefs.isLoggedIn())  && isNotExcludedActivity(this) && AppPaths.isConfigured())
        {
            // Behaves like scheduleSessionCheck plus a slide transition. The launching intent is
            // forwarded only when it came from a notification; otherwise null is passed.
            handler.postDelayed(new Runnable()
            {
                @Override
                public void run() {
                    if (getIntent().getBooleanExtra("isStartFromNotification", false))
                    {
                        PinManager.openHome(getIntent(), NewAbstractBaseActivity.this);
                        AppUtils.overrideTransition(NewAbstractBaseActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
                    }else{
                        PinManager.openHome(null, NewAbstractBaseActivity.this);
                        AppUtils.overrideTransition(NewAbstractBaseActivity.this, R.anim.slide_in_right, R.anim.slide_out_left);
                    }
                }
            }, 10);
        }
    }

    /**
     * this method to check session expired screen for each activity
     */
    public void initScreen()
    {
        // An idle user arriving from a notification is rerouted, and this screen finishes before
        // window setup, tracking or receiver registration.
        if(PinManager.isUserIdle(this) &&  getIntent().getBooleanExtra("isStartFromNotification", false) )
        {
            routeToNextScreen();
            finish();
            return;
        }
        AppUtils.initWindow(this);
        onBackPressedFlag = getIntent().getBooleanExtra("onBackPressed", false);
        if (onBackPressedFlag)
            AppUtils.overrideTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);

        ((HealthHubApplication) getApplication()).getTracker(HealthHubApplication.TrackerName.APP_TRACKER).send(new TrackerConfig().build());
        IntentFilter intentFilter = new IntentFilter("finish_activity");
        BroadcastHelper.getInstance(this).register(finishReceiver, intentFilter);
    }

    /**
     * Start-up, capture-record, help and FAQ screens are exempt from the ready-state redirect in
     * routeToNextScreen.
     */
    public final boolean isNotExcludedActivity(Activity activity)
    {
        return (!(activity instanceof StartUpActivity || activity instanceof CaptureRecordActivity || activity instanceof HelpSupportActivity
                || activity instanceof FAQsActivity));
    }

    /**
     * Dashboard, reports and health-data list count as main screens. Only these register the
     * account-locked receiver and show the lock dialog.
     */
    public final boolean isMainScreen()
    {
        if (this instanceof DashboardActivity) return true;
        if (this instanceof MyReportsActivity) return true;
        if (this instanceof HealthDataListActivity) return true;
        return false;
    }
    public final void registerBleReceiver(){
        BroadcastHelper.getInstance(this).register(bleStatusReceiver, new IntentFilter("device_ble_connection_status"));
    }

    public final void registerAccountLockedReceiver()
    {
        // The flag is set right after registration, keeping it in step with what
        // unregisterAccountLockedReceiver checks.
        if (isMainScreen())
        {
            IntentFilter intentFilter = new IntentFilter("probable_account_locked_record");
            registerReceiver(accountLockedReceiver, intentFilter);
            accountLockedReceiverRegistered = true;
        }
    }

    public final void registerSwitchUserReceiver()
    {
        IntentFilter intentFilter = new IntentFilter("switch_to_primary_user");
        BroadcastHelper.getInstance(this).register(switchUserReceiver, intentFilter);
    }

    public final void registerVersionReceiver(){
        IntentFilter intentFilter = new IntentFilter("Version Not Supported");
        BroadcastHelper.getInstance(this).register(versionNotSupportedReceiver, intentFilter);
    }

    /**
     * Confirming opens the app store page through host; cancel, reset and view-reset do nothing
     * here.
     */
    public void showUpdateDialog(final UpdateHost host,final String msg, final String errorMsg){
        DialogListener listener = new DialogListener() {
            @Override
            public void resetViewsCallback() {

            }

            @Override
            public void onDialogConfirm() {
                PermissionUtils.openAppStore(host);
            }

            @Override
            public void onDialogCancel() {

            }

            @Override
            public void onResetRequested() {

            }
        };

        DialogUtils.showUpdateDialog(host, listener, 58, errorMsg);
    }


    /**
     * No-op ActivityCallbacks hooks; a subclass can override them to react to session changes.
     */
    @Override
    public void onSessionCleared()
    {

    }

    @Override
    public void onSessionStarted()
    {

    }

    @Override
    public void onSessionRefreshed()
    {

    }

    /**
     * Override this method to provide business logic to execute when the screen is not valid for use
     */
    public void closeScreen()
    {
        finish();
    }

    /**
     * Checks if the lock dialog needs to be shown or not and shows it
     */
    public final void showLockDialogIfNeeded()
    {
        // Non-main screens do nothing. On a main screen, a locked account shows the lock dialog
        // while pref_show_lock_dialog is true (its default). Every outcome of the dialog sets that
        // preference to false, so the dialog appears once. When the account is not locked or the
        // preference is false, the session lock check runs instead.
        if(isMainScreen())
        {
            if (LocalDatabase.instance().isAccountLocked()
                    && SharedPrefs.getBoolean(this, "pref_show_lock_dialog", true))
            {
                DialogUtils.showLockDialog(this, new DialogListener()
                {
                    @Override
                    public void resetViewsCallback()
                    {
                    }

                    @Override
                    public void onDialogConfirm()
                    {
                        // Cleared before opening the ID wallet screen, so later resumes of this
                        // screen skip the dialog.
                        SharedPrefs.putBoolean(NewAbstractBaseActivity.this, "pref_show_lock_dialog", false);
                        // Built with the application context, but started from this activity, so
                        // no new-task flag is needed.
                        Intent i = new Intent(HealthHubApplication.getAppContext(), IdWalletActivity.class);
                        startActivity(i);
                    }

                    @Override
                    public void onDialogCancel()
                    {
                        SharedPrefs.putBoolean(NewAbstractBaseActivity.this, "pref_show_lock_dialog", false);
                    }

                    @Override
                    public void onResetRequested()
                    {
                        SharedPrefs.putBoolean(NewAbstractBaseActivity.this, "pref_show_lock_dialog", false);
                    }
                }, 2);
            }
            else
                SessionActions.checkSessionLock(this);
        }
    }

    /**
     * Reorder-to-front brings an existing login instance forward instead of stacking a new one;
     * this screen is then finished.
     */
    private void openLogin()
    {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        finish();
    }

    /**
     * Starts the dashboard as the root of a fresh task. finishAffinity then closes this activity
     * and those below it in the task that share its affinity.
     */
    public final void goToDashboard()
    {
        Intent intent = new Intent(this, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        AppUtils.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
        finishAffinity();
    }

    /**
     * Posting instead of calling directly lets the calling lifecycle method, such as onStart,
     * complete first. The isStartFromNotification extra decides whether the current intent is
     * forwarded to openHome.
     */
    public final void scheduleSessionCheck()
    {
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run() {
                if (getIntent().getBooleanExtra("isStartFromNotification", false))
                    PinManager.openHome(getIntent(), NewAbstractBaseActivity.this);
                else
                    PinManager.openHome(null, NewAbstractBaseActivity.this);
            }
        }, 10);
    }

    /**
     * Does nothing unless all three values are non-empty. Otherwise it sets is_switch_user, passes
     * the values as extras, and finishes this screen after starting the switcher.
     */
    public final void openSwitchUserProfile(String profilename, String deviceUserId, String deviceJioId) {
        if (StringUtils2.isNotEmpty(profilename) && StringUtils2.isNotEmpty(deviceUserId) &&
                StringUtils2.isNotEmpty(deviceJioId))
        {
            SharedPrefs.putBoolean(this, "is_switch_user", true);
            Intent i = new Intent(this, SwitchUserProfileActivity.class);
            i.putExtra("deviceUserId", deviceUserId);
            i.putExtra("deviceJioId", deviceJioId);
            i.putExtra("user_profile_name", profilename);
            startActivity(i);
            AppUtils.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
            finish();
        }

    }

    public final void unregisterBleReceiver(){
        BroadcastHelper.getInstance(this).unregister(bleStatusReceiver);
    }

    /**
     * Both conditions must hold, matching the case in which registerAccountLockedReceiver actually
     * registered.
     */
    public final void unregisterAccountLockedReceiver()
    {
        if (isMainScreen() && accountLockedReceiverRegistered)
        {
            unregisterReceiver(accountLockedReceiver);
            accountLockedReceiverRegistered = false;
        }
    }

    public final void unregisterSwitchUserReceiver()
    {
        BroadcastHelper.getInstance(this).unregister(switchUserReceiver);
    }

    public final void unregisterVersionReceiver(){
        BroadcastHelper.getInstance(this).unregister(versionNotSupportedReceiver);
    }

    /**
     * Sets up the session intent filter and initializes the screen once permissions are granted
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // AppLifecycle is notified before super.onCreate on every path.
        AppLifecycle.onActivityCreate(this);
        // SOS-notification launches skip screen tracking, the session filter and the permission
        // handling, so sessionFilter stays null on this path.
        if(getIntent()!=null&&getIntent().hasExtra("fromSosNotification"))
        {
            super.onCreate(savedInstanceState);
        }else {
            ScreenTracker.trackScreen(this);

            super.onCreate(savedInstanceState);

            startFromIntentFlag = getIntent().getBooleanExtra(IntentKeys.Key.getExtraName(), false);

            sessionFilter = new IntentFilter();
            sessionFilter.addAction("com.hh.healthub.SESSION_ENDED_LOG_OUT_INTENT_FILTER");
            sessionFilter.addAction("com.hh.healthub.RESCUE_TOKEN_INTENT_FILTER");

            final String[] permissions = PermissionUtils.PERMISSIONS_REQUIRED;
            // Without the permissions, initScreen is skipped and the permissions are requested
            // instead.
            if (PermissionUtils.hasPermissions(this, permissions))
            {
               initScreen();
            }else {
                PermissionUtils.requestPermissions(this);
            }
        }

    }

    /**
     * Handles de-registration from receivers.
     */
    @Override
    public void onDestroy()
    {
        // finishReceiver is removed here rather than in onStop, so finish broadcasts still reach
        // screens that are stopped in the back stack.
        super.onDestroy();
        BroadcastHelper.getInstance(this).unregister(finishReceiver);
        AppLifecycle.onActivityDestroy(this);
    }

    /**
     * Suppresses the options menu.
     *
     * @param keyCode The value in event.getKeyCode().
     * @param event   The key event
     * @return Returns true if event was handled or else delegates to super.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_MENU)
            return true;

        return super.onKeyUp(keyCode, event);
    }

    /**
     * Release memory when the process is in background or almost out
     * of memory
     */
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        AppLifecycle.onLowMemory(getApplicationContext());
    }

    /**
     * Dismisses any active popups when the app is paused for HealthHub
     */
    @Override
    public void onPause()
    {
        super.onPause();
        AppUtils.dismissPopups();
        AppLifecycle.onActivityPause(this);
    }

    /**
     * Handles the user session to determine if the activity should be loaded
     */
    @Override
    public void onResume()
    {
        super.onResume();
        // While a shared flow is active, the reports and shared-folder screens skip the lock
        // check; every other case re-checks it on each resume.
        if((this instanceof MyReportsActivity || this instanceof SharedFoldersListActivity)
                && SharedPrefs.isSharedFlowActive()) {
            //do not show the lock dialog
        }else{
            showLockDialogIfNeeded();
        }
        PushTopicManager.getInstance().onActivityResumed(this);
        AppLifecycle.onActivityResume(this);
    }

    /**
     * Handles session termination due to invalid token by logging out of HealthHub
     */
    @Override
    public void onStart()
    {
        super.onStart();

        // Version and switch-user receivers are registered whatever the permission state; sync
        // starts on every screen except start-up.
        registerVersionReceiver();
        registerSwitchUserReceiver();
        if(!(this instanceof StartUpActivity))
        SyncManager.getInstance().startSync();
        final String[] permissions = PermissionUtils.PERMISSIONS_REQUIRED;
        // Account-lock, BLE, presence monitoring, routing and session actions start only when all
        // required permissions are held.
        if (PermissionUtils.hasPermissions(this, permissions))
        {
            registerAccountLockedReceiver();
            registerBleReceiver();
            PresenceMonitor.getInstance(this).startMonitoring(this);
            AppLogger.debug("Pin Status : onStart  isUserIdleForLongTime : " + PinManager.isUserIdle(this));
            // Runs on every start, so coming back to a screen re-evaluates where the user belongs.
            routeToNextScreen();
            try
            {
                // Failures to register are logged and do not stop onStart.
                BroadcastHelper.getInstance(this).register(actionReceiver, sessionFilter);
            }
            catch (Exception e)
            {
                AppLogger.error(e);
            }
        }

        AppLifecycle.onActivityStart(this);

    }

    /**
     * Unregister the receiver for marking the activity as stopped for HealthHub
     */
    @Override
    public void onStop()
    {
        super.onStop();
        unregisterSwitchUserReceiver();
        // The account-locked receiver is released only if onStart registered it.
        unregisterAccountLockedReceiver();
        PresenceMonitor.getInstance(this).stopMonitoring(this);

        try
        {
            BroadcastHelper.getInstance(this).unregister(actionReceiver);
        }
        catch (Exception e)
        {
            AppLogger.error(e);
        }
        AppLifecycle.onActivityStop(this);

        unregisterVersionReceiver();
        unregisterBleReceiver();
    }

    @Override
    public void onTrimMemory(int trimLevel) {
        super.onTrimMemory(trimLevel);
    }

    /**
     * Records user activity for HealthHub, or reroutes when the user has been idle too long
     */
    @Override
    public void onUserInteraction()
    {
        // Screens launched from a notification neither record activity nor reroute. Otherwise a
        // non-idle user's interaction time is recorded, while an idle user is sent through
        // routeToNextScreen.
        super.onUserInteraction();
        AppLogger.debug("Pin Status : onUserInteraction " + System.currentTimeMillis());
        if(getIntent().getBooleanExtra("isStartFromNotification", false))
            return;

        if (!PinManager.isUserIdle(this))
            PinManager.recordUserActivity(this, System.currentTimeMillis());
        else
            routeToNextScreen();
    }
}
