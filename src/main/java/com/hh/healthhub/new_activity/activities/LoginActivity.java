/*
 * Runs the sign-in screen: one RelativeLayout container swaps between phone-entry, profile, OTP
 * and wait views according to an integer state, while a LoginPresenter makes the requests and
 * calls back through the view and callback interfaces this activity implements. A user enters a
 * number and then receives or types an OTP. On validation the stored profile is updated, and push
 * registration leads into PIN creation or verification. At creation the launch state decides
 * whether to go straight to PIN registration, run a device-status sync or open the profile screen.
 * Sync progress is shown as numbered steps on the wait view, and the flow ends by launching the
 * startup or profile activity.
 */
package com.hh.healthhub.new_activity.activities;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.AppCompatActivity;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.startup.StartUpActivity;
import com.hh.healthhub.new_activity.fragments.ui.CountryListFragment;
import com.hh.healthhub.new_activity.utils.SmsReceiver;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.AlertDialogUtils;
import com.hh.healthhub.new_activity.fragments.ui.AlertDialogFragment;
import unnamed.ActivityCallback;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.HealthHubAnalytics;
import unnamed.ScreenNames;
import unnamed.TextUtils2;
import unnamed.UserSession;
import unnamed.PinEncoder;
import androidx.core.text.HtmlCompat;
import com.google.android.gms.analytics.HitBuilders;
import unnamed.AppCleanupHelper;
import unnamed.ApiRequestHelper;
import unnamed.RequestTracker;
import unnamed.ApiService;
import unnamed.ServiceInitializer;
import unnamed.LocalizedStrings;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.ProfileData;
import unnamed.LoadingDialog;
import unnamed.LoginCallbacks;
import unnamed.HttpConfig;
import unnamed.WaitLayout;
import unnamed.DateFormatter;
import unnamed.ProfileLayout;
import unnamed.PhoneLayout;
import unnamed.AppSessionState;
import unnamed.OtpLayout;
import unnamed.ActivityInitializer;
import unnamed.StartupChecker;
import unnamed.AppStartCallback;
import unnamed.ActivityCallback;
import unnamed.Analytics;
import unnamed.ConfigRepository;
import unnamed.ApiCallbacks;
import unnamed.ScreenObserver;
import unnamed.OtpCallbacks;
import unnamed.LoginView;
import unnamed.PermissionHelper;
import unnamed.ActivityCallback;
import unnamed.LoginPresenter;
import unnamed.PushRegistrar;
import unnamed.LaunchState;
import unnamed.StringUtils;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.DataStore;
import unnamed.RegistrationCallback;
import unnamed.ContactItem;
import unnamed.AppUtils;
import unnamed.AnalyticsConstants;
import unnamed.ServiceCleaner;
import timber.log.Timber;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Implements the presenter's view contract and the dialog and layout listener interfaces, so this
 * one instance is passed as the callback to alert dialogs and as the listener for the phone and
 * OTP layouts.
 */
public class LoginActivity extends AppCompatActivity implements LoginView,
        View.OnClickListener, LoginCallbacks, ActivityCallback, OtpCallbacks,
        PhoneLayout.PhoneInputListener, OtpLayout.OtpInputListener {

    /**
     * Built in initTracker during onCreate with the session-ended and rescue-token actions;
     * onStart relies on it existing before it registers sessionReceiver.
     */
    public IntentFilter sessionIntentFilter;
    /**
     * Holds at most one of the four sub-layouts at a time, because showLayout clears it before
     * adding the view for the chosen state.
     */
    public RelativeLayout contentLayout;
    public PhoneLayout phoneLayout;
    public ProfileLayout profileLayout;
    public OtpLayout otpLayout;
    public WaitLayout waitLayout;
    /**
     * These codes serve both as currentState values and as the showLayout switch cases; -1 means
     * no state has been chosen yet.
     */
    public final int stateLoginInput = 0;
    public final int stateProfile = 1;
    public final int stateOtp = 2;
    public final int stateWait = 3;
    /**
     * Holds the most recently shown alert, and each new dialog overwrites it; dismissDialog closes
     * it when an OTP arrives by intent.
     */
    public AlertDialogFragment dialog;
    /**
     * Main-looper handler created in initTracker; until then setProgressStep drops its updates.
     */
    public Handler handler;
    public LayoutInflater layoutInflater;

    /**
     * A value of -1 means no OTP is awaited. onNewIntent reads an OTP extra only while this holds
     * another value, which the presenter sets through setPendingStatus; onDataInitializing clears
     * it again.
     */
    public int pendingStatus = -1;
    /**
     * Set in startResendTimer and cleared when resetOtpInput or onResendEnabled re-enables the
     * resend button.
     */
    public boolean resendInProgress = false;

    public LoginPresenter loginPresenter;

    /**
     * Matches the SMS Retriever broadcast action; setIntentFilterPriority changes its priority,
     * which only counts if it runs before registerSmsReceiver.
     */
    public final IntentFilter smsIntentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    public final SmsReceiver smsReceiver = new SmsReceiver();

    public boolean otpCancelled = false;
    /**
     * Written before the layout swap is posted, so getCurrentState and onBackPressed see the new
     * state even before the view changes.
     */
    public int currentState = -1;
    /**
     * Set together with versionMessage by handleSyncError; while it is set, onResume reopens the
     * update link each time the screen comes back.
     */
    public boolean versionNotSupported = false;
    public LoadingDialog loadingDialog;
    public String versionMessage;
    /**
     * Shared by the two ConfigRepository instances built in loadConfigData and loadDataList.
     */
    public final RequestTracker requestTracker = new RequestTracker();




    /**
     * Each of the three launchers passes a result to the presenter only when it is RESULT_OK with
     * data, tagged with that launcher's own fixed request code so the presenter can tell them
     * apart; cancelled or empty results are dropped.
     */
    public final ActivityResultLauncher<Intent> createPinLauncher =
            registerForActivityResult(new StartActivityForResult(), result -> {
                handleAuthResult(result);
            });


    public final ActivityResultLauncher<Intent>loginResultLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> {
                handleSmsResult(result);
            });


    /**
     * launchStartUp and openProfileActivity both launch through here, so results from
     * StartUpActivity and from ProfileActivity arrive under the same code.
     */
    public final ActivityResultLauncher<Intent>startUpLauncher = registerForActivityResult(new StartActivityForResult(),
            result -> {
                handleSessionResult(result);
            });


    private void handleSessionResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            loginPresenter.handleActivityResult(100, Activity.RESULT_OK, result.getData());
        }
    }

    private void handleSmsResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            loginPresenter.handleActivityResult(11110, Activity.RESULT_OK, result.getData());
        }
    }

    private void handleAuthResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            loginPresenter.handleActivityResult(10002, Activity.RESULT_OK, result.getData());
        }
    }

    /**
     * Registered on the local broadcast manager only between onStart and onStop; the received
     * action name goes unchanged to AlertDialogUtils.
     */
    public final BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String logoutAction = intent.getAction();
            AlertDialogUtils.handleIntentAction(LoginActivity.this, logoutAction);
        }
    };
    /**
     * Flag for double back to exit: the first back press outside the OTP state sets it, and a
     * delayed runnable clears it three seconds later.
     */
    public boolean exitPending = false;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_android_go);
        // Both shared session collections are emptied before any presenter or view setup runs.
        AppSessionState.Companion.getSessionItems().clear();
        AppSessionState.Companion.getSessionCache().clear();
        initAnalytics();
        // The order matters: the presenter must exist before initTracker calls
        // loginPresenter.init(), and the views must exist before initTracker may show the wait
        // screen or swap layouts.
        initLoginPresenter();
        initializeViews();
        initTracker();
        HealthHubAnalytics.getInstance().recordScreen(this);
        ScreenNames.logScreen(11);
    }

    /**
     * Marks push registration as not done, installs the callback and then registers. Success
     * continues into startPinFlow. Failure goes through handleSyncError, so a
     * version-not-supported message opens the update link.
     */
    public void registerGcmForPin() {
        Timber.tag("Login Activity").d("registerGCMForPin");
        PushRegistrar.setRegistered(this, false);
        PushRegistrar.setCallback(new RegistrationCallback() {
            @Override
            public void onSuccess() {
                startPinFlow();
            }

            @Override
            public void onFailure(final String exception) {
                LoginActivity.invokeSyncError(LoginActivity.this, exception);
            }
        });
        PushRegistrar.register(this, PushRegistrar.DEFAULT_TYPE);
    }

    public final void logResendOtpClicked() {
        Analytics.trackEvent(AnalyticsConstants.RESEND_OTP_CLICKED, AnalyticsConstants.SIGN_IN_CATEGORY, null, 0L);
        HealthHubAnalytics.getInstance().recordNamedEvent("Sign In Resend OTP Clicked");
    }

    /**
     * Passes every result, whatever its code or result code, to the presenter; unlike the three
     * launchers it filters out neither cancelled nor empty results.
     */
    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        loginPresenter.handleActivityResult(requestCode, responseCode, data);
    }

    @Override
    public void onDestroy() {
        // Clears the force-logout flag so a later onStart does not log out again, and stops any
        // running resend countdown so its ticks no longer touch the OTP view.
        AppPrefs.putBooleanInContext(getApplicationContext(), "state_force_logout", false);
        if (resendTimer != null) {
            resendTimer.cancel();
        }
        // The receiver may never have been registered, or may already have been unregistered; the
        // IllegalArgumentException this raises is logged rather than thrown.
        try {
            unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            Timber.e(e);
        }
        super.onDestroy();
    }

    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showSessionEndedDialog() {
        ActivityCallback callback = new ActivityCallback() {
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

            @Override
            public void onCancel() {
                // Only the cancel path resets the visible-dialog and force-logout flags; the three
                // button handlers leave them as they are.
                AppPrefs.putBooleanInContext(getApplicationContext(), "is_session_dialog_visible", false);
                AppPrefs.putBooleanInContext(getApplicationContext(), "state_force_logout", false);
            }
        };

        AlertDialogUtils.showAlertDialogBasic(LoginActivity.this, callback, R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("MESSAGE_SESSION_ENDED_LOGIN_AGAIN"),
                LocalizedStrings.getInstance().getString("OK")).setCancelable(false);
    }

    public final void initLoginPresenter() {
        loginPresenter = new LoginPresenter();
        // Gives the presenter this activity as its view; every later loginPresenter call depends
        // on this having run.
        loginPresenter.attachView(this);
    }

    @Override
    public void showToast(String msg) {
        // May be called from any thread, because the toast is posted to the UI thread.
        runOnUiThread(() -> {
            showErrorToast(msg);
        });
    }

    @Override
    public void setResendEnabled(final boolean enabled) {
        if (otpLayout != null) {
            otpLayout.setResendButtonEnable(enabled);
        }
    }

    @Override
    public Intent getLaunchIntent() {
        return getIntent();
    }

    @Override
    public void fetchFcmToken() {
        // Starts the Play services SMS Retriever. Both listeners are empty, so success or failure
        // is not acted on here; a matching message comes in as the broadcast smsIntentFilter
        // listens for.
        Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();
        task.addOnSuccessListener((OnSuccessListener<Void>) v -> {
        });
        task.addOnFailureListener(exception -> {
        });
    }

    @Override
    public void setProfileData(ProfileData profileData) {
        if (phoneLayout != null) {
            phoneLayout.setProfileData(profileData);
        }
    }

    @Override
    public void registerSmsReceiver() {
        // Registered on this activity's context, so it has to be unregistered in the same
        // activity; onDestroy and the cancel-OTP dialog do so.
        registerReceiver(smsReceiver, smsIntentFilter);
    }

    @Override
    public void resetPhoneLayout() {
        if (phoneLayout != null) {
            phoneLayout.clearPhoneNumber();
        }
        if (otpLayout != null) {
            otpLayout.clearOtpFocus();
        }
         // After clearing the typed number and the OTP focus, this shows the profile view rather
         // than the phone view.
         setCurrentState(stateProfile);
    }

    public final void setCurrentState(final int state) {
        currentState = state;
        showLayoutOnUiThread(state);
    }

    /**
     * Posting to the UI thread lets presenter callbacks on background threads change the state;
     * the swap itself runs later on the UI thread.
     */
    public final void showLayoutOnUiThread(final int layout) {
        runOnUiThread(() -> {
            showLayoutDelegate(layout);
        });
    }

    @Override
    public void setPendingStatus(final int pending_status) {
        this.pendingStatus = pending_status;
    }

    @Override
    public void unregisterSmsReceiver() {
        unregisterReceiver(smsReceiver);
    }

    @Override
    public void setOtpPending(final boolean otpPending) {
        this.otpPending = otpPending;
    }

    @Override
    public void resetOtpInput() {
        if (waitLayout != null) {
            waitLayout.setWaitLayoutVisibility(View.INVISIBLE);
        }
        // The OTP state is set only when the OTP layout exists; the resend button is re-enabled
        // and the keyboard hidden either way.
        if (otpLayout != null) {
            otpLayout.stopProgress();
            otpLayout.setOtpText("");
            setCurrentState(stateOtp);
        }

        if (otpLayout != null) {
            otpLayout.setResendButtonEnable(true);
        }
        resendInProgress = false;
        hideKeyboard();
    }

    /**
     * Asks whether to stop waiting for the OTP. Yes clears the OTP text, stops listening for the
     * SMS, cancels the resend countdown and returns to phone entry; No does nothing.
     * setCancelable(false) means the dialog can only be left by a button.
     */
    public void showCancelOtpDialog() {
        ActivityCallback dialogCallback = new ActivityCallback() {
            @Override
            public void onPositiveClick() {
                LoginActivity.setOtpCancelled(LoginActivity.this, false);
                if (LoginActivity.getOtpLayout(LoginActivity.this) != null) {
                    LoginActivity.getOtpLayout(LoginActivity.this).setOtpText("");
                }

                unregisterReceiver(LoginActivity.getSmsReceiver(LoginActivity.this));
                LoginActivity.cancelResendTimerExternal(LoginActivity.this);

                //Show phone layout
                LoginActivity.this.showPhoneLayout();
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

            @Override
            public void onCancel() {

            }
        };

        dialog = AlertDialogUtils.showConfirmationDialog(LoginActivity.this, dialogCallback, R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("CONFIRMATION_OTP_WAITING_MOBILE_NUMBER"),
                LocalizedStrings.getInstance().getString("YES"), LocalizedStrings.getInstance().getString("NO"));
        dialog.setCancelable(false);
    }

    @Override
    public void showPhoneLayout() {
        setCurrentState(stateLoginInput);
        if (phoneLayout != null) {
            phoneLayout.requestPhoneFocus();
        }
    }

    @Override
    public void showServerError(String message) {
        // Being offline takes priority: whatever message was passed in is replaced by the
        // connectivity text when no network is available.
        if (!AppUtils2.isNetworkAvailable(getApplicationContext())) {
            message = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
        }
        final String msg = message;
        runOnUiThread(() -> showErrorDialog(msg));
    }

    private void showErrorToast(final String errorAlertMessage) {
        AppUtils2.showShortToast(getApplicationContext(), errorAlertMessage);
    }

    @Override
    public void showProgressMessage(final String message) {
    }

    @Override
    public void enableOtpValidation() {
        if (otpLayout != null) {
            otpLayout.setNextOtpValidationButtonEnabled(true);
        }
    }

    public boolean otpPending;

    @Override
    public void setIntentFilterPriority(final int priority) {
        smsIntentFilter.setPriority(priority);

    }

    @Override
    public void updateWaitProgress(final long current, final long max, final String message) {
        if (waitLayout != null) {
            waitLayout.setDownloadProgress(current, max);
        }
    }


    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);

        // An OTP delivered as the "OTP" extra of a new intent is used only while pendingStatus is
        // set. It closes any open dialog, fills in the field and tells the presenter an OTP
        // arrived.
        if (pendingStatus != -1) {

            String otp = intent.getStringExtra("OTP");
            if (otp != null) {
                dismissDialog();
                if (otpLayout != null) {
                    otpLayout.setOtpText(otp);
                    otpLayout.clearOtpFocus();
                }

                loginPresenter.onOtpReceived();

            }
        }
    }

    public final void createWaitLayout() {
        waitLayout = new WaitLayout(this, layoutInflater);
    }

    /**
     * Reached after the validated response has no "contents" object: the screen goes back to an
     * empty OTP entry with no OTP request pending.
     */
    private void retryOtpRequest() {
        setWaitVisible(true);
        otpPending = false;
    }

    public final void handleSyncError(String message) {
        Timber.d("inside error while sync");

        // A message that starts with "Version Not Supported" carries a link after its first "~",
        // so "Version Not Supported~X" opens X; with no "~", indexOf gives -1 and the whole
        // message is used. Any other message, null included, shows the retry dialog on the UI
        // thread.
        if (StringUtils.hasText(message) && message.startsWith("Version Not Supported")) {
            versionNotSupported = true;
            versionMessage = message;
            String url = message.substring(message.indexOf("~") + 1);
            AppUtils2.openPlayStoreOrUrl(url, this);
        } else {
            runOnUiThread(this::showDataErrorDialog);

        }
    }

    @Override
    public void setWaitVisible(final boolean wait) {
        // true shows an empty OTP entry through resetOtpScreen, and false shows the profile view;
        // neither branch shows the wait layout.
        if (wait) {
            resetOtpScreen();
        } else {
            setCurrentState(stateProfile);
        }
    }

    /**
     * Runs five seconds after checkProfileInfoStatus finds an incomplete profile. It moves the bar
     * to 80% and then 99%, then launches the next screen.
     */
    private void onUpdateDelayElapsed() {
        setProgressStep(5);
        finishProgressAndLaunch();
    }

    public final void finishProgressAndLaunch() {
        setProgressStep(6);
        // Posting to the wait view queues the launch behind the progress updates already posted;
        // waitLayout must be non-null at this point.
        waitLayout.post(() -> launchStartUp());
    }

    @Override
    public int getPendingStatus() {
        return pendingStatus;
    }

    @Override
    public void onDismiss() {
        onOtpRefresh();
    }

    /**
     * Runs on resume, after this activity's dialogs are dismissed or cancelled, and when resend is
     * re-enabled. It gives focus back to the OTP field if the layout asks for it and refreshes the
     * phone view.
     */
    @Override
    public void onOtpRefresh() {
        if (otpLayout != null) {
            if (otpLayout.needsFocus()) {
                otpLayout.requestOtpFocus();
            }
        }
        if (phoneLayout != null) {
            phoneLayout.refreshState();
        }
    }


    @Override
    public void onCancel() {
        onOtpRefresh();
    }

    public void showDataErrorDialog() {
        // Returns early while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (isFinishing()) {
            return;
        }
        ActivityCallback dialogCallback = new ActivityCallback() {
            @Override
            public void onNegativeClick() {
                // Cancel ends the whole process with exit status 1 instead of returning to any
                // screen.
                System.exit(1);
            }

            @Override
            public void onNeutralClick() {
            }

            @Override
            public void onPositiveClick() {

                // Retry re-runs the device check from the start and removes focus from the phone
                // field.
                LoginActivity.invokeCheckDeviceStatus(LoginActivity.this);
                if (LoginActivity.getPhoneLayout(LoginActivity.this) != null) {
                    LoginActivity.getPhoneLayout(LoginActivity.this).setFocusOnTextView(false);
                }
            }

            @Override
            public void onDismiss() {

            }

            @Override
            public void onCancel() {

            }

        };

        dialog = AlertDialogUtils.showConfirmationDialog(LoginActivity.this, dialogCallback,
                R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("ERROR_OCCURRED_RETRIEVING_DATA"),
                LocalizedStrings.getInstance().getString("RETRY"), LocalizedStrings.getInstance().getString("CANCEL"));

        dialog.setCancelable(false);
    }


    /**
     * Starts the sync chain. With no MPIN yet it goes to push registration and then PIN handling.
     * With an MPIN it moves the bar to 60% and registers the device, whose success loads data and
     * asks for the profile. Error and cancel both show the retry dialog on the UI thread.
     */
    public final void checkDeviceStatus() {
        StartupChecker.check(this, new AppStartCallback() {
            @Override
            public void onSuccess(final Context context) {
                Timber.d("response received occurred");
                final boolean isPinSet = UserSession.hasMpin(LoginActivity.this);
                if (!isPinSet) {
                    registerGcmForPin();
                } else {
                    setProgressStep(3);
                    invokeRegisterDevice(LoginActivity.this);
                }
            }

            @Override
            public void onError(final Context context) {
                runOnUiThread(LoginActivity.this::showDataErrorDialog);
            }

            @Override
            public void onCancel(final Context context) {
                runOnUiThread(LoginActivity.this::showDataErrorDialog);
            }
        }, true);
    }

    /**
     * Static forwarders like this one let anonymous callbacks reach the activity's methods through
     * an explicit instance argument.
     */
    public static void invokeCheckDeviceStatus(LoginActivity activity) {
        activity.checkDeviceStatus();
    }

    /**
     * Calls showLayout directly rather than through runOnUiThread, so it must run on the UI
     * thread; setupViews calls it during onCreate.
     */
    public final void resetToPhoneLayout() {
        currentState = stateLoginInput;
        showLayout(stateLoginInput);
    }

    /**
     * A complete profile leads to StartUpActivity and an incomplete one to ProfileActivity. Both
     * use the fade transition and report back through startUpLauncher.
     */
    private void launchStartUp() {
        final boolean isProfileComplete = UserSession.isProfileComplete();
        if (isProfileComplete) {
            final Intent intent = new Intent(this, StartUpActivity.class);
            startUpLauncher.launch(intent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else {
            openProfileActivity();
        }
    }

    public final void openProfileActivity() {
        final Intent intent = new Intent(this, ProfileActivity.class);
        final Intent launchedIntent = getIntent();

        // The isUpgrading extra is copied only when the launching intent has it, so a missing
        // extra stays distinct from an explicit false.
        if (launchedIntent.hasExtra("isUpgrading")) {
            intent.putExtra("isUpgrading", launchedIntent.getBooleanExtra("isUpgrading", false));
        }

        startUpLauncher.launch(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Without an MPIN it opens CreatePinActivity, whose result comes through createPinLauncher.
     * With one it asks PinEncoder to start verification with request code 10001.
     */
    public final void startPinFlow() {
        final boolean isPinCreated = UserSession.hasMpin(this);
        if (!isPinCreated) {
            final Intent intent = new Intent(this, CreatePinActivity.class);
            createPinLauncher.launch(intent);
        } else {
            PinEncoder.launchVerifyPinForResult(this, 10001);
        }
    }

    //update all progress step in wait layout
    private void updateProgress(int step) {
        // Steps map to fixed percentages: 0 to 0%, 1 to 20%, 2 to 40%, 3 to 60%, 5 to 80% and 6 to
        // 99%. Step 4, or any other value, leaves the bar unchanged.
        switch (step) {
            case 1:
                waitLayout.setProgress(20, "20%");
                break;

            case 2:
                waitLayout.setProgress(40, "40%");
                break;

            case 3:
                waitLayout.setProgress(60, "60%");
                break;

            case 5:
                waitLayout.setProgress(80, "80%");
                break;

            case 6:
                waitLayout.setProgress(99, "99%");
                break;

            case 0:
                waitLayout.setProgress(0, "0%");
                break;
        }

    }

    @Override
    public void showWaitScreenAsync() {
        // Lets presenter callbacks from any thread switch to the wait screen.
        runOnUiThread(this::showWaitScreen);
    }

    private void showWaitScreen() {
        // Setting the state posts the swap to the wait view; the direct visibility call then makes
        // sure the view is shown once it is attached.
        setCurrentState(stateWait);
        if (otpLayout != null) {
            otpLayout.stopProgress();
        }
        if (waitLayout != null) {
            waitLayout.setWaitLayoutVisibility(View.VISIBLE);
        }
        showProgressMessage("");
    }

    /**
     * Hides the wait view and returns to an empty, focused OTP entry; nothing changes state when
     * the OTP layout is missing.
     */
    public final void resetOtpScreen() {
        if (waitLayout != null) {
            waitLayout.setWaitLayoutVisibility(View.INVISIBLE);
        }
        if (otpLayout != null) {
            otpLayout.stopProgress();
            otpLayout.setOtpText("");
            setCurrentState(stateOtp);
            otpLayout.requestOtpFocus();

        }
    }

    public static LoginPresenter getLoginPresenter(LoginActivity activity) {
        return activity.loginPresenter;
    }

    public static void invokeLoadConfigData(LoginActivity activity) {
        activity.loadConfigData();
    }

    public static void invokeLoadDataList(LoginActivity activity) {
        activity.loadDataList();
    }

    public static void invokeInitializeServices(LoginActivity activity, Context context) {
        activity.initializeServices(context);
    }

    public static void invokeRegisterDevice(LoginActivity activity) {
        activity.registerDeviceForPush();
    }

    public static void invokeStartPinFlow(LoginActivity activity) {
        activity.startPinFlow();
    }

    public static void invokeSyncError(LoginActivity activity, String message) {
        activity.handleSyncError(message);
    }

    /**
     * On success it starts the config and item-list fetches, moves the bar to 80%, initialises and
     * clears services, and finally asks the presenter for profile info. On failure it goes through
     * handleSyncError, just like PIN registration does.
     */
    public final void registerDeviceForPush() {
        PushRegistrar.setCallback(new RegistrationCallback() {
            @Override
            public void onFailure(final String exception) {
                invokeSyncError(LoginActivity.this, exception);
            }

            @Override
            public void onSuccess() {
                Timber.d("inside device registred successfully");
                invokeLoadConfigData(LoginActivity.this);
                invokeLoadDataList(LoginActivity.this);
                setProgressStep(5);
                invokeInitializeServices(LoginActivity.this, LoginActivity.this);
                getLoginPresenter(LoginActivity.this).fetchProfileInfo();
            }
        });
        PushRegistrar.register(this, PushRegistrar.DEFAULT_TYPE);
    }

    /**
     * A null context does nothing. Otherwise services are initialised first, and then the app
     * cache and both service clearers run in that order.
     */
    public final void initializeServices(final Context context) {
        if (context != null) {

            ServiceInitializer.initialize(context);

            AppCleanupHelper.clearCache(context);
            ServiceCleaner.clearForActivity(LoginActivity.this);
            ServiceCleaner.clear(context);
        }
    }

    public final void onStartComplete() {
        setProgressStep(0);
    }

    @Override
    public boolean isNetworkAvailable() {
        return (AppUtils2.isNetworkAvailable(getContext()));
    }

    @Override
    public boolean isResendInProgress() {
        return resendInProgress;
    }

    /**
     * May be called from any thread, because the update is posted to the main-looper handler. The
     * step is dropped if the handler or wait layout does not exist yet.
     */
    @Override
    public void setProgressStep(final int step) {
        if (handler != null && waitLayout != null) {
            handler.post(() -> updateProgress(step));
        }
    }

    /**
     * Length of the resend countdown in seconds; server delays of this value or more are not
     * accepted.
     */
    private static final int RETRY_PERIOD = 30;
    /**
     * Fallback delay in milliseconds, used whenever the server delay falls outside 1 to 29
     * seconds.
     */
    private static final int DEFAULT_RETRY_MILLIS = 10000;

    @Override
    public void onVersionError(String url, Object databaseHelper) {
        // Uses the same "~" split as handleSyncError: the text after the first "~" is opened, or
        // the whole string if there is none.
        String storeUrl = url.substring(url.indexOf("~") + 1);
        AppUtils2.openPlayStoreOrUrl(storeUrl, this);
    }

    private void showErrorDialog(String message) {
        dialog = AlertDialogUtils.showAlertDialogBasic(this, this, R.drawable.dialog_alert, message, LocalizedStrings.getInstance().getString("OK"));
    }

    @Override
    public void showInfoDialog(final String title, final String message) {
        dialog = AlertDialogUtils.showAlertDialogBasic(this, this, R.drawable.dialog_alert, title, message);
    }

    /**
     * Disables resend and starts a 30-second countdown that ticks once a second. When initial is
     * 1, the presenter is notified on a tick whose remaining time lies just under initialElapsed.
     * For example, remaining 12 gives 30000 - 12000 = 18000, so a tick with between 17000 and
     * 18000 ms left, about 12 seconds in, triggers it.
     */
    @Override
    public void startResendTimer(final int initial, final long remaining) {
        resendInProgress = true;
        if (otpLayout != null) {
            otpLayout.setResendButtonEnable(false);
        }

        final long resendPeriod = RETRY_PERIOD * 1000L;
        // point of the countdown at which the presenter is notified
        final long initialElapsed = resendPeriod - computeRetryDelay(remaining);

        resendTimer = new CountDownTimer(resendPeriod, 1000L) {
            @Override
            public void onTick(final long millisUntilFinished) {

                // The localized label is normalised into a format string and filled with the whole
                // seconds left, so 17999 ms shows as 17; the result is parsed as legacy HTML into
                // styled text.
                final String retryMsg = String.format(
                        TextUtils2.normalizeFormat(LocalizedStrings.getInstance().getString("MESSAGE_TIMER_DYNAMIC_LABEL")), millisUntilFinished / 1000L);
                final Spanned s = HtmlCompat.fromHtml(retryMsg, HtmlCompat.FROM_HTML_MODE_LEGACY);

                if (initial == 1 && (initialElapsed - 1000L < millisUntilFinished && millisUntilFinished < initialElapsed)) {
                    getLoginPresenter(LoginActivity.this).onResendTimerStarted();
                }

                if (otpLayout != null) {
                    otpLayout.setTimerText(s);
                }
            }

            @Override
            public void onFinish() {

                // When the countdown ends the layout is told first. Resend is re-enabled only if
                // no OTP request is pending; otherwise the button stays disabled.
                if (otpLayout != null) {
                    otpLayout.onTimerFinished();
                    if (!isOtpRequestPending(LoginActivity.this)) {
                        otpLayout.setResendButtonEnable(true);
                        onResendEnabled();
                    }
                }
            }

        }.start();
    }

    public void onResendEnabled() {
        if (otpLayout != null) {
            otpLayout.setResendButtonEnable(true);
        }
        resendInProgress = false;
        onOtpRefresh();
    }

    /**
     * Converts seconds to milliseconds for delays strictly between 0 and 30, so 12 gives 12000.
     * Zero, negative values and anything from 30 up give 10000.
     */
    public final long computeRetryDelay(long serverDelay) {

        return (serverDelay > 0 && serverDelay < RETRY_PERIOD) ? serverDelay * 1000L : DEFAULT_RETRY_MILLIS;

    }

    public CountDownTimer resendTimer;
    public static boolean isOtpRequestPending(LoginActivity activity) {
        return activity.otpPending;
    }

    public static void cancelResendTimerExternal(LoginActivity activity) {
        activity.cancelResendTimer();
    }

    public static SmsReceiver getSmsReceiver(LoginActivity activity) {
        return activity.smsReceiver;
    }

    public static OtpLayout getOtpLayout(LoginActivity activity) {
        return activity.otpLayout;
    }

    public static PhoneLayout getPhoneLayout(LoginActivity activity) {
        return activity.phoneLayout;
    }

    public static boolean setOtpCancelled(LoginActivity activity, boolean cancelled) {
        activity.otpCancelled = cancelled;
        return cancelled;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LoginActivity getActivity() {
        return this;
    }

    /**
     * Needs startResendTimer to have run first, since resendTimer stays null until then.
     */
    public final void cancelResendTimer() {
        resendTimer.cancel();
    }

    @Override
    public void onBackPressed() {
        // In the OTP state, back only offers to cancel, and only while the OTP cart view is not
        // INVISIBLE; otherwise the press is ignored.
        if (getCurrentState() == stateOtp) {
            if (otpLayout != null && otpLayout.getOtpCartVisibility() != View.INVISIBLE) {
                showCancelOtpDialog();
            }
        } else {
            // Outside the OTP state, the first press shows a hint and arms exitPending; a second
            // press within three seconds finishes the activity.
            if (exitPending) {
                finish();
            } else {
                Toast.makeText(this, LocalizedStrings.getInstance().getString("PRESS_BACK"), Toast.LENGTH_SHORT).show();
                exitPending = true;

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetBackPressed();
                    }
                }, 3000L);

            }

        }
    }

    public final int getCurrentState() {
        return currentState;
    }

    private void resetBackPressed() {
        exitPending = false;
    }

    /**
     * Runs first in onCreate: resets the request helper, runs the activity initialiser and checks
     * permissions before any view exists.
     */
    public final void initAnalytics() {
        ApiRequestHelper.reset();
        ActivityInitializer.init(this);
        PermissionHelper.checkPermissions(this);
    }

    /**
     * The inflater must be set before the sub-layouts are built, because each constructor receives
     * it. The phone layout is shown last as the starting view.
     */
    public final void setupViews() {
        loadingDialog = new LoadingDialog(this);
        layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentLayout = (RelativeLayout) findViewById(R.id.parentLayoutContent);
        initPhoneLayout();
        initProfileLayout();
        initOtpLayout();
        createWaitLayout();
        resetToPhoneLayout();
    }

    public final void initializeViews() {
        setupViews();
    }

    public final void loadConfigData() {
        final ApiService apiService = new ApiService(new HttpConfig());
        final ConfigRepository repository = new ConfigRepository(apiService, requestTracker);

        // The fetched config string is not used here, and errors are only printed.
        repository.fetchConfig(new ApiCallbacks.StringCallback() {

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onResult(String result) {
            }
        });
    }

    public final void loadDataList() {
        final ApiService apiService = new ApiService(new HttpConfig());
        final ConfigRepository repository = new ConfigRepository(apiService, requestTracker);

        // A failed fetch stores an empty list, so DataStore gets a fresh list after either
        // outcome; a successful result is copied into a new ArrayList before it is stored.
        repository.fetchItems(new ApiCallbacks.ListCallback() {

            @Override
            public void onSuccess(final List<ContactItem> result) {
                DataStore.setItems(new ArrayList<>(result));
            }

            @Override
            public void onError(final Throwable throwable) {
                throwable.printStackTrace();
                DataStore.setItems(new ArrayList<>());
            }
        });
    }

    public final void initProfileLayout() {
        profileLayout = new ProfileLayout(this, layoutInflater);
    }

    /**
     * Sets up the session filter, initialises the presenter and creates the main handler, then
     * branches on the launch state before sending a screen-view hit.
     */
    public final void initTracker() {
        sessionIntentFilter = new IntentFilter();
        sessionIntentFilter.addAction("com.hh.healthub.SESSION_ENDED_LOG_OUT_INTENT_FILTER");
        sessionIntentFilter.addAction("com.hh.healthub.RESCUE_TOKEN_INTENT_FILTER");
        loginPresenter.init();
        handler = new Handler(Looper.getMainLooper());
        final int launchState = LaunchState.getState();
        // Register-PIN state shows the wait screen and goes straight to push registration. Sync
        // state records the profile state, runs the device check, shows the wait screen and resets
        // the bar to 0%. Profile state opens ProfileActivity. Any other state leaves phone entry
        // in place.
        if (launchState == LaunchState.STATE_REGISTER_PIN.intValue()) {
            showWaitScreenAsync();
            registerGcmForPin();
        } else if (launchState == LaunchState.STATE_SYNC.intValue()) {
            showProgressMessage("");
            setCurrentState(stateProfile);
            checkDeviceStatus();
            showWaitScreenAsync();
            onStartComplete();
        } else if (launchState == LaunchState.STATE_PROFILE.intValue()) {
            openProfileActivity();
        }
        ((HealthHubApplication) getApplication()).getTracker(HealthHubApplication.TrackerName.APP_TRACKER).send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The Get OTP analytics are recorded before the presenter sends the number.
     */
    public final void onSendMobileNo() {
        requestOtp();
        loginPresenter.sendMobileNumber();
    }

    public final void requestOtp() {
        Analytics.trackEvent(AnalyticsConstants.GET_OTP_CLICKED, AnalyticsConstants.SIGN_IN_CATEGORY, null, 0L);
        HealthHubAnalytics.getInstance().recordNamedEvent("Sign In Get OTP Clicked");
    }

    public void onProfileComplete() {
    }

    public final void initPhoneLayout() {
        phoneLayout = new PhoneLayout(this, layoutInflater);
        phoneLayout.setEditorListener(this);
        phoneLayout.setButtonClickListener(this);
    }

    public final void initOtpLayout() {
        otpLayout = new OtpLayout(this, layoutInflater);
        otpLayout.setActionListener(this);
    }

    /**
     * A value of -1 leaves the container as it is. Any other value clears it first, so an unknown
     * state code leaves it empty.
     */
    public final void showLayout(int layout) {
        if (contentLayout != null) {
            if (layout != -1) {
                contentLayout.removeAllViews();
            }
            switch (layout) {
                case stateLoginInput:
                    contentLayout.addView(phoneLayout);
                    break;

                case stateProfile:
                    contentLayout.addView(profileLayout);
                    break;

                case stateOtp:
                    contentLayout.addView(otpLayout);
                    break;

                case stateWait:
                    contentLayout.addView(waitLayout);
                    break;
            }
        }
    }

    /**
     * Stores the profile from the "contents" object, then registers for push, which leads into the
     * PIN flow. If "contents" is missing, a connectivity toast is shown and the OTP entry is reset
     * on the UI thread.
     */
    @Override
    public void onOtpValidated(final JSONObject response) {
        Timber.tag("Login Activity").d("populateAccountData");
        Timber.d("inside otp validation success");

        try {
            Timber.d("inside otp validation success try");

            UserSession.updateFromProfileJson(response.getJSONObject("contents"), this);

            registerGcmForPin();

        } catch (JSONException e) {
            Timber.d("inside otp validation success try");

            showToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            runOnUiThread(this::retryOtpRequest);
        }
    }

    @Override
    public void showLoading(String message) {

    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onInvalidOtp() {
        Analytics.trackEvent(AnalyticsConstants.INVALID_OTP_ENTERED, AnalyticsConstants.SIGN_IN_CATEGORY, null, 0L);
        HealthHubAnalytics.getInstance().recordNamedEvent("Sign In Invalid OTP Entered");

    }

    @Override
    public void showMessage(String message) {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onOtpTimeout() {
        if (otpLayout != null) {
            otpLayout.setNextOtpValidationButtonEnabled(true);
        }
        setWaitVisible(true);
        otpPending = false;
    }

    @Override
    public String getPhoneNumber() {
        // Returns the empty string when there is no phone layout or no text; otherwise returns the
        // typed number after AppUtils2.stripLeadingZeros.
        final String phoneNo = (phoneLayout != null) ? phoneLayout.getPhoneNoText()
                : "";

        if (StringUtils.hasText(phoneNo)) {
            return AppUtils2.stripLeadingZeros(phoneNo);

        } else {
            return "";
        }
    }

    @Override
    public String getCountryCode() {
        return (phoneLayout != null) ? phoneLayout.getCountryCode()
                : "";
    }

    @Override
    public String getFullPhoneNumber() {
        return (phoneLayout != null) ? phoneLayout.getUserPhoneNumberWithCountryCode()
                : "";
    }

    @Override
    public String getOtpNumber() {
        return (otpLayout != null) ? otpLayout.getOtpNo()
                : "";
    }

    /**
     * Clears any old OTP and puts the current phone number into the prompt before switching to the
     * OTP state and focusing the field.
     */
    @Override
    public void showOtpScreen() {
        if (otpLayout != null) {
            otpLayout.setOtpText("");
            otpLayout.setOtpMessage(getPhoneNumber());
        }
         setCurrentState(stateOtp);
        if (otpLayout != null) {
            otpLayout.requestOtpFocus();
        }
    }

    @Override
    public void hideKeyboard() {
        // Uses the phone field's window token; with no phone layout nothing is hidden.
        if (phoneLayout != null) {
            final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(phoneLayout.getPhoneNoView().getWindowToken(), 0);
        }
    }

    @Override
    public int getDeviceType() {

        return DateFormatter.getDeviceType(this);
    }

    private void showLayoutDelegate(int layout) {
        showLayout(layout);
    }


    @Override
    public void onResume() {
        super.onResume();
        onOtpRefresh();
        // While the version flag is set, every resume opens the update link again, so the screen
        // cannot be used past an unsupported-version message.
        if (versionNotSupported && StringUtils.hasText(versionMessage) && versionMessage.startsWith("Version Not Supported")) {
            String url = versionMessage.substring(versionMessage.indexOf("~") + 1);
            AppUtils2.openPlayStoreOrUrl(url, this);
        }
    }

    /**
     * The "not received" link behaves like back, so in the OTP state it brings up the cancel
     * dialog.
     */
    @Override
    public void onLoginOtpNotRecevedClicked(View v) {
        onBackPressed();
        HealthHubAnalytics.getInstance().recordNamedEvent("Sign In Change Number Clicked");
    }

    @Override
    public void onResendButtonClicked(View v) {
        Timber.d("###mResendOtpButton clicked");
        // The button stays disabled until resetOtpInput, onResendEnabled, setResendEnabled or the
        // end of the countdown turns it back on.
        if (otpLayout != null) {
            otpLayout.setResendButtonEnable(false);
        }
        logResendOtpClicked();
        loginPresenter.resendOtp();
    }

    @Override
    public void onOtpValidationButtonClicked(View v) {
        Timber.d("###mNextOtpValidationButton clicked");
        // Disabling the button first keeps a second tap from validating again before
        // enableOtpValidation or onOtpTimeout re-enables it.
        if (otpLayout != null) {
            otpLayout.setNextOtpValidationButtonEnabled(false);
        }
        loginPresenter.validateOtp();
        //reset the otp layout
        if (otpLayout != null) {
            otpLayout.clearOtpFocus();
        }
        HealthHubAnalytics.getInstance().recordNamedEvent("Sign In Verify OTP Clicked");
    }

    @Override
    public void onTermsAndConditionClick(View v) {
        if (v != null) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Sign In T&C Clicked");
            TermsAndConditionActivity.launch(this, true);

        }
    }

    @Override
    public void onSendMobileNoClick(View v) {
        onSendMobileNo();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Dispatches on the field's view id. The phone field sends the number. The OTP field
        // disables the button, tells the presenter an OTP arrived and validates it. Other views
        // return false so default editor handling applies.
        switch (v.getId()) {
            case R.id.phone_no_et:
                onSendMobileNo();
                break;

            case R.id.login_otp_txt:
                //set the Otp layout as disable.
                if (otpLayout != null) {
                    otpLayout.setNextOtpValidationButtonEnabled(false);
                }

                loginPresenter.onOtpReceived();

                loginPresenter.validateOtp();

                //reset the otp layout
                if (otpLayout != null) {
                    otpLayout.clearOtpFocus();
                }

                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // A pending force-logout flag logs out before anything else.
        if (AppPrefs.getBooleanFromContext(this, "state_force_logout", false)) {
            AlertDialogUtils.logoutOnSessionEnd(this, true);
        }
        ScreenObserver.get(this).register(this);
        // In the sync launch state the startup check runs again with appLaunchCallback, whose
        // success does nothing and whose error or cancel shows the retry dialog.
        if (LaunchState.getState() == LaunchState.STATE_SYNC.intValue()) {
            StartupChecker.check(this, appLaunchCallback, true);
        }
        // Registration failures are logged and never thrown, and onStop unregisters the same way.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, sessionIntentFilter);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    /**
     * Used only by onStart; the sync chain itself is driven by the callback passed in
     * checkDeviceStatus.
     */
    public final AppStartCallback appLaunchCallback = new AppStartCallback() {
        @Override
        public void onError(final Context context) {
            runOnUiThread(LoginActivity.this::showDataErrorDialog);
        }

        @Override
        public void onCancel(final Context context) {
            runOnUiThread(LoginActivity.this::showDataErrorDialog);
        }

        @Override
        public void onSuccess(final Context context) {

        }
    };

    @Override
    public void onStop() {
        super.onStop();
        ScreenObserver.get(this).unregister(this);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(sessionReceiver);
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }


    @Override
    public void onProfileInfoLoaded(final JSONObject response) {
        Timber.tag("Login Activity").d("populateInfo");
        try {

            UserSession.updateFromProfileJson(response.getJSONObject("contents"), this);

            // For a login type other than the default, calls pushRegistration with 1 and with 2
            // and refreshes the analytics profile.
            if (!UserSession.loginType.equalsIgnoreCase(UserSession.defaultLoginType)) {
                HealthHubAnalytics.getInstance().pushRegistration(LoginActivity.this, 1);
                HealthHubAnalytics.getInstance().pushRegistration(LoginActivity.this, 2);
                HealthHubAnalytics.getInstance().refreshProfile(LoginActivity.this);
            }
            // Then the bar is set to 99%, the presenter is told login is complete and the
            // logged-out flag is cleared, all before the activity finishes.
            setProgressStep(6);
            loginPresenter.onLoginCompleted();
            AppPrefs.putBooleanInContext(LoginActivity.this, "has_user_loggedout", false);
            onProfileComplete();
            // The login screen closes only after the contents are saved. A missing "contents"
            // object logs and shows the retry dialog.
            finish();
        } catch (JSONException e) {
            Timber.d("inside populateInfo");
            runOnUiThread(this::showDataErrorDialog);
        }
    }

    /**
     * Runs 100 ms after onDataInitializing. A complete profile moves to 40% and the device check.
     * An incomplete one moves to 60%, shows the profile spinner and waits five seconds before
     * onUpdateDelayElapsed launches the next screen.
     */
    private void checkProfileInfoStatus() {
        if (isFinishing()) {
            return;
        }
        if (phoneLayout != null) {
            phoneLayout.stopProgress();
        }
        setProgressStep(1);

        final boolean isProfileComplete = UserSession.isProfileComplete();
        if (isProfileComplete) {
            setProgressStep(2);
            checkDeviceStatus();
            Timber.d("inside profile info has filled ");
            HealthHubAnalytics.getInstance().refreshProfile(LoginActivity.this);
        } else {

            // Both steps are posted in order, so the bar passes through 40% and settles at 60%.
            setProgressStep(2);
            setProgressStep(3);
            Timber.d("inside profile info has not filled ");
            if (profileLayout != null) {
                profileLayout.showProgress();
            }
            showProgressMessage("");
            handler.postDelayed(() -> {
                onUpdateDelayElapsed();
            }, 5000L);
        }
        // Either branch leaves no OTP request pending, which lets the resend countdown's onFinish
        // re-enable the button.
        otpPending = false;
    }

    /**
     * Resets the bar to 0% and sets pendingStatus back to -1, so later intents no longer fill in
     * an OTP, then defers the profile check by 100 ms on the main handler.
     */
    @Override
    public void onDataInitializing() {
        Analytics.trackEvent(AnalyticsConstants.DATA_INITIALIZING, null, 0L);
        HealthHubAnalytics.getInstance().recordNamedEvent("Data Initializing");
        runOnUiThread(() -> {
            onStartComplete();
        });
        pendingStatus = -1;
        handler.postDelayed(() -> {
            checkProfileInfoStatus();
        }, 100L);
    }
}
