/*
 * Drives the SOS notification settings screen: a switch turns the SOS notification on or off, and
 * a read-only card shows the user's emergency profile. The shared state is the
 * "SOS_NOTIFICATION_ENABLE" preference in AppPrefs, which the switch is synced from on create, on
 * a new intent and whenever the local broadcast receiver fires. Turning the switch on needs every
 * permission in PermissionUtils2.requiredPermissions. If they are all held, it saves the
 * preference, sends an initialize broadcast and asks for location settings at once; otherwise it
 * requests them with code 100, and onRequestPermissionsResult does the rest. Turning it off saves
 * false and cancels the notification through SosNotificationHelper.
 */
package com.hh.healthhub.sos;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.common.api.Status;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.MyAccountActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.UserProfileActivity;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;

import unnamed.AlertDialogUtils;
import unnamed.AppPrefs;
import unnamed.ConfirmDialog;
import unnamed.ActivityCallback;
import unnamed.HealthHubAnalytics;
import unnamed.HealthTipRepository;
import unnamed.IntentKeys;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalizedStrings;
import unnamed.LocationHelper;
import unnamed.LocationResultListener;
import unnamed.Logger3;
import unnamed.PermissionUtils2;
import unnamed.SosNotificationHelper;
import unnamed.SosProfile;

public class SosNotificationSettingsActivity extends NewAbstractBaseActivity {

    /**
     * Created at the end of onCreate; requestLocationSettings does nothing while this is still
     * null.
     */
    public LocationHelper locationManager;

    public SwitchCompat sosSwitch;

    public TextView sosSwitchText;

    public TextView addDetailsView;

    public Unbinder unbinder;

    /**
     * Created in init, registered with LocalBroadcastManager in onCreate and unregistered in
     * onDestroy.
     */
    public LockUnLockBroadCastReceiver lockReceiver;

    /**
     * Set by readFromAccountExtra; decides whether back navigation returns to MyAccountActivity or
     * finishes this screen.
     */
    public boolean startedFromAccount;

    /**
     * This field and the eight after it are filled by ButterKnife.bind in onCreate and set back to
     * null by unbinder.unbind in onDestroy, so they may only be used in between.
     */
    @BindView(R.id.details)
    public TextView mDetailsTv;

    @BindView(R.id.name_title)
    public TextView mNameTv;

    @BindView(R.id.name_blood_group)
    public TextView mBloodGrpTv;

    @BindView(R.id.age)
    public TextView mAgeTv;

    @BindView(R.id.gender)
    public TextView mGenderTv;

    @BindView(R.id.number)
    public TextView mNumberTv;

    @BindView(R.id.allergies)
    public TextView mAllergiesTv;

    @BindView(R.id.conditions)
    public TextView mConditionsTv;

    @BindView(R.id.add_details)
    public TextView mAddDetailsTv;

    /**
     * Kept so onDestroy can dismiss the permission dialog if it is still showing.
     */
    public AlertDialogFragment alertDialog;

    /**
     * When opened from My Account it launches MyAccountActivity and this branch does not call
     * finish(). Otherwise, a widget launch first starts the activity chosen by
     * AppPrefs.startActivity, and then this screen finishes.
     */
    @Override
    public void onBackPressed() {
        if (startedFromAccount) {
            MyAccountActivity.launch(SosNotificationSettingsActivity.this);
        } else {
            if (getIntent().getBooleanExtra("SETTING_START_FROM_HEALTH_WIDGET", false)) {
                AppPrefs.startActivity(this, true);
            }
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: binding must come before init, because applyLocalizedLabels writes to the
        // bound fields, and init must come before registerLockReceiver, because init creates
        // lockReceiver.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sos_notification_settings);
        unbinder = ButterKnife.bind(this);
        setupToolbar();
        init();
        loadProfile(this);
        registerLockReceiver();
        readFromAccountExtra();
        refreshSettingsState();
        locationManager = new LocationHelper();
        // The helper is null-checked here before keeping its service running.
        SosNotificationHelper helper = SosNotificationHelper.getInstance(this);
        if (helper != null) {
            helper.ensureServiceRunning(this);
        }
    }

    @Override
    public void onDestroy() {
        // unbind throws if called twice, so the null check only guards the case where binding
        // never happened.
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        unregisterLockReceiver();
        if (alertDialog != null && alertDialog.isVisible()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent() would still return the first intent, and
        // refreshSettingsState would read stale widget extras.
        setIntent(intent);
        refreshSettingsState();
    }

    /**
     * Re-reads the stored SOS flag into the switch, then shows the confirm dialog only when SOS is
     * off and the intent carries the widget cancel-button extra. If the stored value differs from
     * the switch, setChecked also notifies checkedChangeListener.
     */
    public final void refreshSettingsState() {
        syncToggleState();
        // Opened from the widget's cancel button while SOS is off: show the confirmation dialog
        if (sosSwitch != null && !sosSwitch.isChecked()
                && getIntent().getBooleanExtra("SETTING_START_FROM_CANCEL_BUTTON_HEALTH_WIDGET", false)) {
            ConfirmDialog.show(this, new ActivityCallback() {
                @Override
                public void onPositiveClick() {
                }

                @Override
                public void onNegativeClick() {
                }

                @Override
                public void onNeutralClick() {
                }

                @Override
                public void onDismiss() {
                }
            }, 23);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 is the one passed by requestRuntimePermissions, so only this screen's own
        // request takes this branch. Other codes go to the base class.
        if (requestCode == 100) {
            // A permanently denied permission leads to the system-settings dialog. A plain denial
            // of fine location leads instead to the retry dialog from showPermissionMessage.
            if (PermissionUtils2.isPermanentlyDenied(this, permissions)) {
                PermissionUtils2.showPermissionSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                        getString(R.string.permission_location)));
            } else if (!hasLocationPermission()) {
                showPermissionMessage(LocalizedStrings.getInstance().getString("SOS_LOCATION_PERMISSION_MSG"));
            }
            // This runs whatever the grant result was. If the switch is still checked, the flag is
            // saved and the notification initialized, and requestLocationSettings then checks the
            // location permission again itself.
            boolean startService = false;
            if (sosSwitch.isChecked()) {
                AppPrefs.putBooleanInContext(this, "SOS_NOTIFICATION_ENABLE", true);
                enableSosNotification();
                startService = true;
            }
            if (startService) {
                requestLocationSettings();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }

    }

    /**
     * Finds the switch views by id and syncs them from the preference before attaching the
     * listener. That way the first setChecked runs no toggle handling, such as analytics,
     * permission requests or broadcasts.
     */
    public final void init() {
        lockReceiver = new LockUnLockBroadCastReceiver();
        addDetailsView = (TextView) findViewById(R.id.add_details);
        addDetailsView.setOnClickListener(addDetailsClickListener);
        sosSwitchText = (TextView) findViewById(R.id.sos_switch_text_view);
        sosSwitch = (SwitchCompat) findViewById(R.id.switch_sos_unlocked);
        syncToggleState();
        sosSwitch.setOnCheckedChangeListener(checkedChangeListener);
        applyLocalizedLabels();
    }


    /**
     * Field initializers run when the object is constructed, before onCreate. So both listeners
     * already exist when init attaches them.
     */
    public final View.OnClickListener addDetailsClickListener = view -> onAddDetailsClicked(view);

    public final CompoundButton.OnCheckedChangeListener checkedChangeListener
            = (compoundButton, isChecked) -> onSosToggled(compoundButton, isChecked);

    private void onAddDetailsClicked(View view) {
        HealthHubAnalytics.getInstance().recordNamedEvent("Widget Add Details Clicked");
        Intent intent = new Intent(SosNotificationSettingsActivity.this, UserProfileActivity.class);
        startActivity(intent);
    }

    /**
     * Calls detachProfileListener in both directions before the id check. When turned on with
     * every permission held, it asks for location settings, then saves true and sends the
     * initialize broadcast. With a permission missing it only requests permissions, and
     * onRequestPermissionsResult finishes the work. When turned off, it saves false and removes
     * the notification and its service.
     */
    private void onSosToggled(CompoundButton view, boolean isChecked) {
        detachProfileListener();
        if (view.getId() == R.id.switch_sos_unlocked) {
            if (isChecked) {
                HealthHubAnalytics.getInstance().recordNamedEvent("Widget Unlocked Toggled On");
                if (hasAllPermissions()) {
                    requestLocationSettings();
                    AppPrefs.putBooleanInContext(this, "SOS_NOTIFICATION_ENABLE", true);
                    enableSosNotification();
                } else {
                    requestRuntimePermissions();
                }
            } else {
                HealthHubAnalytics.getInstance().recordNamedEvent("Widget Unlocked Toggled Off");
                AppPrefs.putBooleanInContext(this, "SOS_NOTIFICATION_ENABLE", false);
                removeSosCallbacks();
            }
            // Runs for both on and off so the label always names the opposite action.
            updateToggleText();
        }
    }

    public final void requestRuntimePermissions() {
        PermissionUtils2.requestPermissions(this,
                PermissionUtils2.requiredPermissions,
                100);
    }

    /**
     * Checks only ACCESS_FINE_LOCATION and records "GPS Allowed" or "GPS Denied" on each call. So
     * every permission check from a dialog, a permission result or requestLocationSettings logs an
     * event.
     */
    public boolean hasLocationPermission() {
        boolean gpsPermissionApproved = PermissionUtils2.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        if (gpsPermissionApproved) {
            HealthHubAnalytics.getInstance().recordNamedEvent("GPS Allowed");
        } else {
            HealthHubAnalytics.getInstance().recordNamedEvent("GPS Denied");
        }
        return gpsPermissionApproved;
    }

    /**
     * Returns false at the first missing permission. An empty requiredPermissions list yields
     * true.
     */
    public final boolean hasAllPermissions() {
        for (String permission : PermissionUtils2.requiredPermissions) {
            if (!PermissionUtils2.hasPermission(this, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Initializes HealthTipRepository first, then sends an explicit broadcast with action
     * "initialize_notification" to SOSNotificationPreferenceReceiver, which builds the
     * notification.
     */
    public final void enableSosNotification() {
        HealthTipRepository.getInstance().initialize(this);
        Intent intent = new Intent(this, SOSNotificationPreferenceReceiver.class);
        intent.setAction("initialize_notification");
        sendBroadcast(intent);
    }

    /**
     * Adds " : " after the field labels used as "label : value" rows. Allergies and the two
     * details texts get no separator.
     */
    public final void applyLocalizedLabels() {
        mDetailsTv.setText(LocalizedStrings.getInstance().getString("ADD_DETAILS_WIDGET"));
        mNameTv.setText(LocalizedStrings.getInstance().getString("NAME") + " : ");
        mBloodGrpTv.setText(LocalizedStrings.getInstance().getString("BLOOD_GROUP") + " : ");
        mAgeTv.setText(LocalizedStrings.getInstance().getString("AGE") + " : ");
        mGenderTv.setText(LocalizedStrings.getInstance().getString("GENDER") + " : ");
        mNumberTv.setText(LocalizedStrings.getInstance().getString("CONTACT_NUMBER") + " : ");
        mAllergiesTv.setText(LocalizedStrings.getInstance().getString("ALLERGIES"));
        mConditionsTv.setText(LocalizedStrings.getInstance().getString("CONDITIONS") + " : ");
        mAddDetailsTv.setText(LocalizedStrings.getInstance().getString("ADD_DETAILS"));
    }

    /**
     * Hides the action bar's own title in favour of the custom toolbar_title view. The navigation
     * icon is routed to onBackPressed, so both back paths behave the same.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(LocalizedStrings.getInstance().getString("HEALTH_WIDGET"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(view -> onNavigationClicked(view));
    }


    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    /**
     * Keeps the switch in line when the SOS notification is dismissed elsewhere. Unlike
     * syncToggleState, this reads the preference with a default of true, so a missing key shows
     * the switch as on.
     */
    public class LockUnLockBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("ACTION_UPDATE_TOGGEL_ON_NOTIFICAION_DISSMIS")) {
                if (sosSwitch != null) {
                    sosSwitch.setChecked(AppPrefs.getBooleanFromContext(context, "SOS_NOTIFICATION_ENABLE", true));
                }
                updateToggleText();
            }
        }
    }

    /**
     * Does nothing for a null profile, leaving every value view with its layout text.
     */
    public final void loadProfile(Context context) {
        SosProfile profile = SosNotificationHelper.getInstance(this).getProfile(context);
        if (profile != null) {
            bindName(profile);
            bindBloodGroup(profile);
            bindGender(profile);
            bindAge(profile);
            bindNumber(profile);
            bindAllergies(profile);
            bindConditions(profile);
        }
    }

    /**
     * Name, gender and age keep their layout text when empty. Blood group, allergies and
     * conditions show a localized "add" prompt instead.
     */
    public final void bindName(SosProfile profile) {
        TextView nameTv = (TextView) findViewById(R.id.name_val);
        if (!TextUtils.isEmpty(profile.getName())) {
            nameTv.setText(profile.getName());
        }
    }

    public final void bindGender(SosProfile profile) {
        TextView genderTv = (TextView) findViewById(R.id.gender_val);
        if (!TextUtils.isEmpty(profile.getGender())) {
            genderTv.setText(profile.getGender());
        }
    }

    public final void bindBloodGroup(SosProfile profile) {
        TextView bloodGrpTv = (TextView) findViewById(R.id.blood_group_val);
        if (!TextUtils.isEmpty(profile.getBloodGroup())) {
            bloodGrpTv.setText(profile.getBloodGroup());
        } else {
            bloodGrpTv.setText(LocalizedStrings.getInstance().getString("ADD_BLOOD_GROUP"));
        }
    }

    public final void bindAge(SosProfile profile) {
        TextView ageTv = (TextView) findViewById(R.id.age_val);
        if (!TextUtils.isEmpty(profile.getAge())) {
            ageTv.setText(profile.getAge());
        }
    }

    /**
     * Falls back from the contact number to the alternate number, then to a prompt. For example,
     * an empty contact number with alternate "12345" shows "12345", and both empty show
     * ADD_NUMBER_TO_ACTIVATE_SOS.
     */
    public final void bindNumber(SosProfile profile) {
        TextView numberTv = (TextView) findViewById(R.id.number_val);
        if (!TextUtils.isEmpty(profile.getContactNumber())) {
            numberTv.setText(profile.getContactNumber());
        } else if (!TextUtils.isEmpty(profile.getAlternateNumber())) {
            numberTv.setText(profile.getAlternateNumber());
        } else {
            numberTv.setText(LocalizedStrings.getInstance().getString("ADD_NUMBER_TO_ACTIVATE_SOS"));
        }
    }

    public final void bindAllergies(SosProfile profile) {
        TextView allergiesTv = (TextView) findViewById(R.id.allergy_val);
        if (!TextUtils.isEmpty(profile.getAllergies())) {
            allergiesTv.setText(profile.getAllergies());
        } else {
            allergiesTv.setText(LocalizedStrings.getInstance().getString("ADD_ALLERGIES"));
        }
    }

    public final void bindConditions(SosProfile profile) {
        TextView conditionsTv = (TextView) findViewById(R.id.condition_val);
        if (!TextUtils.isEmpty(profile.getConditions())) {
            conditionsTv.setText(profile.getConditions());
        } else {
            conditionsTv.setText(LocalizedStrings.getInstance().getString("ADD_CONDITIONS"));
        }
    }

    /**
     * The label names the action the switch would take, so a checked switch shows TURN_OFF and an
     * unchecked one shows TURN_ON.
     */
    public final void updateToggleText() {
        if (sosSwitch != null && sosSwitchText != null) {
            if (sosSwitch.isChecked()) {
                sosSwitchText.setText(LocalizedStrings.getInstance().getString("TURN_OFF"));
            } else {
                sosSwitchText.setText(LocalizedStrings.getInstance().getString("TURN_ON"));
            }
        }
    }

    // Asks the user to switch on location services when permission is granted but GPS is off
    public final void requestLocationSettings() {
        // All four checks must pass: a location helper exists, fine location is granted, Play
        // Services is available and GPS is off. Only then does it start the helper, which may
        // report that user resolution is needed.
        if (locationManager != null && hasLocationPermission()
                && locationManager.isPlayServicesAvailable(this)
                && !locationManager.isGpsEnabled(this)) {
            locationManager.start(this, new LocationResultListener() {
                @Override
                public void onLocationReceived(double latitude, double longitude) {
                }

                @Override
                public void onResolutionRequired(Status status) {
                    if (status != null) {
                        try {
                            // Shows the system dialog for enabling location. It reuses request
                            // code 100 for the activity result.
                            status.startResolutionForResult(SosNotificationSettingsActivity.this, 100);
                        } catch (IntentSender.SendIntentException e) {
                            Logger3.logException(e);
                        }
                    }
                }
            });
        }
    }

    /**
     * Any exception is logged rather than thrown, so onDestroy always completes.
     */
    public final void unregisterLockReceiver() {
        try {
            if (lockReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(lockReceiver);
            }
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }


    /**
     * Despite the name, this starts the helper's register service. It runs on every switch change,
     * before the direction is checked.
     */
    public final void detachProfileListener() {
        SosNotificationHelper.getInstance(this).startRegisterService(this);
    }

    /**
     * Tolerates a null helper. Otherwise it cancels the visible notification and stops the
     * register service.
     */
    public final void removeSosCallbacks() {
        SosNotificationHelper helper = SosNotificationHelper.getInstance(this);
        if (helper != null) {
            helper.cancelNotification(this);
            helper.stopRegisterService(this);
        }
    }

    public final void showPermissionMessage(String message) {
        // Posting to the main looper shows the dialog on the UI thread, after the current
        // permission callback has returned.
        new Handler(Looper.getMainLooper()).post(() -> showPermissionDialog(message));
    }

    private void showPermissionDialog(String message) {
        // The positive (RETRY) button requests permissions again only if fine location is still
        // missing. The other buttons just close the dialog.
        alertDialog = AlertDialogUtils.showAlertDialogWithIcon(this, new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                if (!hasLocationPermission()) {
                    requestRuntimePermissions();
                }
            }

            @Override
            public void onNegativeClick() {

            }

            @Override
            public void onNeutralClick() {

            }

            @Override
            public void onDismiss() {

            }
        }, R.drawable.dialog_alert,
                LocalizedStrings.getInstance().getString("PERMISSION_REQUIRED"),
                message,
                LocalizedStrings.getInstance().getString("RETRY"),
                LocalizedStrings.getInstance().getString("I_AM_SURE"));
        // The dialog cannot be cancelled, so the user must pick one of its two buttons.
        alertDialog.setCancelable(false);
    }

    /**
     * A missing preference counts as off here.
     */
    public final void syncToggleState() {
        if (sosSwitch != null) {
            sosSwitch.setChecked(AppPrefs.getBooleanFromContext(this, "SOS_NOTIFICATION_ENABLE", false));
        }
        updateToggleText();
    }

    /**
     * A missing extra leaves the flag false, so back navigation just finishes the screen.
     */
    public final void readFromAccountExtra() {
        if (getIntent().hasExtra(IntentKeys.START_FROM_MY_ACCOUNT)) {
            startedFromAccount = getIntent().getBooleanExtra(IntentKeys.START_FROM_MY_ACCOUNT, false);
        } else {
            startedFromAccount = false;
        }
    }

    /**
     * Listens only for the dismiss-update action. Failures are logged, and the screen works
     * without live updates.
     */
    public final void registerLockReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("ACTION_UPDATE_TOGGEL_ON_NOTIFICAION_DISSMIS");
            LocalBroadcastManager.getInstance(this).registerReceiver(lockReceiver, filter);
        } catch (Exception e) {
            Logger3.logException(e);
        }
    }
}
