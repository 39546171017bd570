/*
 * Runs the phone-number and OTP login screen. It swaps one of four views (phone entry, profile,
 * OTP, wait) into a single parent layout, sends user actions to a LoginPresenter, and carries out
 * the presenter's callbacks: timers, dialogs, SMS receiver registration and navigation. onCreate
 * sets things up in a fixed order: libraries, presenter, views, then session-state handling, which
 * may jump at once to the wait screen, the profile screen or a device check. After OTP validation
 * or a restored session, a device check and an FCMTokenService token refresh lead on to the PIN
 * flow, StartUpActivity, ProfileActivity or family-profile sign-in. Public fields such as
 * layoutState, smsState, isOtpPending, isResendPending and dialog hold the state that callbacks
 * and the timer share.
 */
package com.hh.healthhub.newActivity.activities;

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

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.familyprofile.ui.view.FamilyProfileSignInActivity;
import com.hh.healthhub.fcm.FCMTokenService;
import com.hh.healthhub.newActivity.activities.startup.StartUpActivity;
import com.hh.healthhub.newActivity.utils.SmsReceiver;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityHost;
import unnamed.Analytics;
import unnamed.AnalyticsKeys;
import unnamed.AppConstants;
import unnamed.AppInitializer;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppSetup;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.CacheCleaner;
import unnamed.ComponentInitializer;
import unnamed.ConnectivityChecker;
import unnamed.CountryInfo;
import unnamed.DeviceStatusChecker;
import unnamed.DeviceStatusListener;
import unnamed.DeviceUtils;
import unnamed.DialogAction;
import unnamed.DialogHandle;
import unnamed.DialogHost;
import unnamed.DialogListener;
import unnamed.DialogUtils;
import com.google.android.gms.analytics.HitBuilders;
import unnamed.EventTracker;
import unnamed.EventType;
import com.google.android.gms.tasks.OnFailureListener;
import unnamed.LoadingDialog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import unnamed.LocalizedStrings;
import unnamed.LoginContract;
import unnamed.LoginPresenter;
import unnamed.MessageDialog;
import unnamed.OtpView;
import unnamed.PermissionUtils;
import unnamed.PhoneView;
import unnamed.PrefKeys;
import unnamed.ProfileView;
import unnamed.RemoteConfigProvider;
import unnamed.ScreenTracker;
import unnamed.SecurityInitializer;
import unnamed.SessionCleaner;
import unnamed.SessionMonitor;
import unnamed.SessionState;
import unnamed.SharedPrefs;
import unnamed.StringFormatter;
import unnamed.StringUtils2;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import unnamed.TimerListener;
import unnamed.TokenCallback;
import unnamed.Tracker;
import unnamed.UserDataManager;
import unnamed.VersionInfo;
import unnamed.WaitView;

/**
 * Activity that handles phone number input and OTP verification.
 */
public class LoginActivity extends BaseActivity implements
        LoginContract, ActivityHost, View.OnClickListener, ConnectivityChecker, DialogListener, DialogHost.Listener,
        TimerListener, PhoneView.Listener, OtpView.Listener {

    public static int REQUEST_CODE_LOGIN = 1009;
    public static int REQUEST_CODE_OTP = 11110;
    public PhoneView phoneView;
    public WaitView waitView;
    public ProfileView profileView;
    public OtpView otpView;
    public String versionMessage;
    public Handler handler;
    public MessageDialog dialog;
    public boolean isOtpPending;
    public CountDownTimer countDownTimer;
    public LoginPresenter presenter;
    public LoadingDialog loadingDialog;
    public IntentFilter sessionFilter;
    public RelativeLayout parentLayout;
    public LayoutInflater layoutInflater;
    /**
     * Layout ids that addViewForState understands: 0 phone entry, 1 profile, 2 OTP, 3 wait.
     * Callers in this class pass the literal numbers rather than these fields.
     */
    public final int layoutPhone = 0;
    public final int layoutProfile = 1;
    public final int layoutOtp = 2;
    public final int layoutWait = 3;
    /**
     * -1 means no SMS flow is active, and onNewIntent ignores OTP extras while it holds that
     * value. The presenter changes it through setSmsState, and onLoginFlowReady puts it back to
     * -1.
     */
    public int smsState = -1;
    /**
     * Set to true when a resend countdown starts. resetResendState and resetOtpScreen set it back
     * to false, and the presenter reads it through isResendPending().
     */
    public boolean isResendPending = false;
    /**
     * Filter for the Google Play services SMS Retriever broadcast. setSmsPriority changes its
     * priority, which only matters if it runs before registerSmsReceiver registers smsReceiver
     * with this filter.
     */
    public IntentFilter smsFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
    public SmsReceiver smsReceiver = new SmsReceiver();
    public boolean isRestoring = false;
    public boolean isWaitingConfirm = false;
    /**
     * -1 until initViews calls setLayoutStateNow(0). setLayoutState updates this field at once,
     * but the view swap runs later on the UI thread, so for a short time the field can be ahead of
     * what is on screen.
     */
    public int layoutState = -1;
    /**
     * Together with versionMessage, this lets onResume show the update prompt again each time the
     * activity comes back to the foreground after a "Version Not Supported" sync error.
     */
    public boolean isVersionBlocked = false;
    /**
     * Registered with LocalBroadcastManager in onStart and removed in onStop, so session
     * broadcasts are only handled while the activity is visible. Each received action is passed to
     * DialogUtils.
     */
    public BroadcastReceiver sessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DialogUtils.handleSessionBroadcast(LoginActivity.this, intent.getAction());
        }
    };
    /**
     * Flag for the press-back-twice-to-exit rule in onBackPressed. A delayed runnable clears it
     * after 3000 ms.
     */
    public boolean isBackPressedOnce = false;
    /**
     * Listener for the device check started in onStart. Timeout and error switch to the UI thread
     * before showing the retry dialog. A response does nothing here, unlike the listener in
     * checkDeviceStatus, which continues registration.
     */
    public DeviceStatusListener deviceStatusListener = new DeviceStatusListener() {
        @Override
        public void onTimeout(Context context) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRetryDialog();
                }
            });
        }

        @Override
        public void onError(Context context) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRetryDialog();
                }
            });
        }

        @Override
        public void onResponse(Context context) {
        }
    };

    /**
     * Assumes startCountDownTimer has already created countDownTimer.
     */
    public final void cancelResendTimer() {
        countDownTimer.cancel();
    }

    /**
     * Asks DeviceStatusChecker for the device status. On a response, an incomplete setup goes
     * through registerAndSync (token refresh, then PIN), and a complete setup moves progress to
     * 60% and goes through registerDevice. Timeout or error shows the retry dialog, whose Retry
     * button calls this method again, so failures loop until the device check succeeds or the user
     * cancels.
     */
    public final void checkDeviceStatus() {
        DeviceStatusChecker.check(this, new DeviceStatusListener() {
            @Override
            public void onResponse(Context context) {
                AppLogger.log("response received occurred");
                if (!AppPaths.isSetupComplete()) {
                    registerAndSync();
                } else {
                    showProgressStage(3);
                    registerDevice();
                }
            }

            @Override
            public void onTimeout(Context context) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRetryDialog();
                    }
                });
            }

            @Override
            public void onError(Context context) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showRetryDialog();
                    }
                });
            }
        }, true);
    }

    /**
     * Returns without doing anything for a null context. Otherwise it clears session data, then
     * cached data, then releases and clears user data, in that order.
     */
    public final void clearSessionData(Context context) {
        if (context == null) {
            return;
        }
        SessionCleaner.clearSession(context);
        CacheCleaner.clearCache(context);
        UserDataManager.release(this);
        UserDataManager.clear(context);
    }

    /**
     * Converts a server-given delay in seconds to milliseconds, and only accepts values from 1 to
     * 29. For example, 10 gives 10000 ms. Zero, negative values (including -1) and 30 or more fall
     * back to PrefKeys.DEFAULT_RESEND_DELAY.
     */
    public final long computeResendDelay(long timerSeconds) {
        long defaultDelay = PrefKeys.DEFAULT_RESEND_DELAY;
        if (timerSeconds == -1 || timerSeconds <= 0 || timerSeconds >= 30) {
            return defaultDelay;
        }
        return timerSeconds * 1000;
    }

    /**
     * The OTP view's button actions arrive at this activity's OtpView.Listener methods, such as
     * onResendButtonClicked and onOtpValidationButtonClicked.
     */
    public final void createOtpView() {
        otpView = new OtpView(this, layoutInflater);
        otpView.setActionListener(this);
    }

    /**
     * Registers this activity for the phone field's editor actions, handled in onEditorAction, and
     * for the view's button clicks.
     */
    public final void createPhoneView() {
        phoneView = new PhoneView(this, layoutInflater);
        phoneView.setEditorListener(this);
        phoneView.setButtonClickListener(this);
    }

    /**
     * Must run before initLayout and setupSessionReceivers, because setupSessionReceivers calls
     * presenter.start().
     */
    public final void createPresenter() {
        presenter = new LoginPresenter();
        presenter.attachView(this);
    }

    public final void createProfileView() {
        profileView = new ProfileView(this, layoutInflater);
    }

    public final void createWaitView() {
        waitView = new WaitView(this, layoutInflater);
    }

    /**
     * A message starting with "Version Not Supported" marks the app as blocked and shows only the
     * text after the first "~". For example, "Version Not Supported~Please update" shows "Please
     * update", and with no "~" indexOf gives -1, so the whole message is shown. Any other error,
     * including an empty one, opens the retry dialog on the UI thread.
     */
    public final void handleSyncError(final String errorMessage) {
        AppLogger.log("inside error while sync");
        if (StringUtils2.isNotEmpty(errorMessage)
                && errorMessage.startsWith("Version Not Supported")) {
            isVersionBlocked = true;
            versionMessage = errorMessage;
            String updateMessage = versionMessage.substring(versionMessage.indexOf("~") + 1);
            AppUtils.showUpdateMessage(updateMessage, this);
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showRetryDialog();
            }
        });
    }

    public final void initLayout() {
        initViews();
    }

    /**
     * The inflater must be fetched before the create* calls, since each view is built with it.
     * parentLayout must be found before setLayoutStateNow(0), which adds the phone view at once on
     * the current (UI) thread.
     */
    public final void initViews() {
        loadingDialog = new LoadingDialog(this);
        layoutInflater = (LayoutInflater) getSystemService("layout_inflater");
        parentLayout = (RelativeLayout) findViewById(R.id.parentLayoutContent);
        createPhoneView();
        createProfileView();
        createOtpView();
        createWaitView();
        setLayoutStateNow(0);
    }

    /**
     * Moves progress to 99%, then posts the next step to the wait view's message queue. If the
     * profile is complete by then, StartUpActivity opens with request code 100; otherwise the
     * profile screen opens.
     */
    public final void openStartUp() {
        showProgressStage(6);
        waitView.post(new Runnable() {
            @Override
            public void run() {
                if (AppPaths.isProfileComplete()) {
                    Intent intent = new Intent(LoginActivity.this,
                            StartUpActivity.class);
                    startActivityForResult(intent, 100);
                    AppUtils.overrideTransition(LoginActivity.this,
                            android.R.anim.fade_in, android.R.anim.fade_out);
                } else {
                    openProfile();
                }
            }
        });
    }

    public void openFamilyProfileSignIn() {
        startActivity(new Intent(this, FamilyProfileSignInActivity.class));
    }

    /**
     * Copies the isUpgrading extra only when the launch intent has it, so ProfileActivity can tell
     * a missing flag apart from an explicit false. The result comes back with request code 100,
     * like StartUpActivity's.
     */
    public final void openProfile() {
        Intent intent = new Intent(this, ProfileActivity.class);
        Intent launchIntent = getIntent();
        if (launchIntent.hasExtra("isUpgrading")) {
            intent.putExtra("isUpgrading", launchIntent.getBooleanExtra("isUpgrading", false));
        }
        startActivityForResult(intent, 100);
        AppUtils.overrideTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    public final void resetProgress() {
        showProgressStage(0);
    }

    @Override
    public void resetViews() {
        if (otpView != null && otpView.isOtpShown()) {
            otpView.resetOtp();
        }
        if (phoneView != null) {
            phoneView.clearPhoneInput();
        }
    }

    /**
     * Maps a stage to a percentage: 0→0, 1→20, 2→40, 3→60, 5→80, 6→99. Stage 4 and unknown stages
     * leave the bar as it is. Work is posted to the main-looper handler, so callers on any thread
     * may use it, but calls made before setupSessionReceivers creates the handler are dropped.
     */
    @Override
    public void showProgressStage(int stage) {
        boolean ready = (handler != null && waitView != null);
        if (ready) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    switch (stage) {
                        case 0:
                            waitView.setProgress(0, "0%");
                            break;
                        case 1:
                            waitView.setProgress(20, "20%");
                            break;
                        case 2:
                            waitView.setProgress(40, "40%");
                            break;
                        case 3:
                            waitView.setProgress(60, "60%");
                            break;
                        case 4:
                            break;
                        case 5:
                            waitView.setProgress(80, "80%");
                            break;
                        case 6:
                            waitView.setProgress(99, "99%");
                            break;
                    }
                }
            });
        }
    }

    public final void showLayoutOnUiThread(int layoutState) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                addViewForState(layoutState);
            }
        });
    }

    /**
     * Use this from any thread, since the view swap is posted to the UI thread. setLayoutStateNow
     * does the swap synchronously and so must be called on the UI thread.
     */
    public final void setLayoutState(int layoutState) {
        this.layoutState = layoutState;
        showLayoutOnUiThread(layoutState);
    }

    public final void setLayoutStateNow(int layoutState) {
        this.layoutState = layoutState;
        addViewForState(layoutState);
    }

    /**
     * Builds the filter that onStart registers, so this must run before onStart (onCreate ensures
     * it). It starts the presenter and creates the main handler before branching on the stored
     * session state. A restore shows the wait screen and re-registers. An active session checks
     * the device. "Profile done" opens the profile screen. Any other state leaves the phone entry
     * that initViews showed.
     */
    public final void setupSessionReceivers() {
        sessionFilter = new IntentFilter();
        sessionFilter
                .addAction("com.hh.healthub.SESSION_ENDED_LOG_OUT_INTENT_FILTER");
        sessionFilter
                .addAction("com.hh.healthub.RESCUE_TOKEN_INTENT_FILTER");
        this.presenter.start();
        this.handler = new Handler(Looper.getMainLooper());
        int sessionState = SessionState.getSessionState();
        if (sessionState == SessionState.STATE_RESTORE.intValue()) {
            this.isRestoring = true;
            showWaitScreen();
            registerAndSync();
        } else if (sessionState == SessionState.STATE_SESSION.intValue()) {
            // setLayoutState(1) is posted before the runnable from showWaitScreen, which later
            // sets layout 3, so the wait view is what ends up on screen while the device check
            // runs.
            updatePhoneValidation("");
            this.setLayoutState(1);
            this.checkDeviceStatus();
            this.showWaitScreen();
            resetProgress();
        } else if (sessionState == SessionState.STATE_PROFILE_DONE.intValue()) {
            this.openProfile();
        }
        ((HealthHubApplication) getApplication())
                .getTracker(HealthHubApplication.TrackerName.APP_TRACKER).send(
                new HitBuilders.EventBuilder().build());
    }

    public final void trackResendEvent() {
        Analytics.trackEvent(AnalyticsKeys.RESEND_OTP, AnalyticsKeys.CATEGORY,
                null, 0L);
        ScreenTracker.getInstance().trackEvent(EventType.RESEND_OTP);
    }

    public final void trackSubmitEvent() {
        Analytics.trackEvent(AnalyticsKeys.SUBMIT_PHONE,
                AnalyticsKeys.CATEGORY, null, 0L);
        ScreenTracker.getInstance().trackEvent(
                EventType.SUBMIT_PHONE);
    }

    @Override
    public void updatePhoneValidation(String phoneNo) {
        if (phoneNo != null) {
            phoneNo.length();
        }
    }

    @Override
    public void onDialogCancel() {
    }

    @Override
    public void onCountryCodeChanged(String code) {
    }

    @Override
    public void onPhoneNumberChanged(String number) {
    }

    @Override
    public void onDialogConfirm() {
    }

    @Override
    public boolean isNetworkConnected() {
        return AppUtils.isNetworkAvailable(getContext());
    }

    /**
     * Does nothing before parentLayout is found. -1 keeps the current children. Any other id
     * removes them first, so an id outside 0–3 leaves the layout empty.
     */
    public final void addViewForState(int stateId) {
        if (parentLayout == null) {
            return;
        }
        if (stateId != -1) {
            parentLayout.removeAllViews();
        }
        switch (stateId) {
            case 0:
                parentLayout.addView(phoneView);
                break;
            case 1:
                parentLayout.addView(profileView);
                break;
            case 2:
                parentLayout.addView(otpView);
                break;
            case 3:
                parentLayout.addView(waitView);
                break;
        }
    }

    /**
     * Shown when the user backs out of the OTP screen. It cannot be dismissed by tapping outside,
     * so the user must choose. Yes clears the OTP text, stops listening for the SMS, stops the
     * resend timer and returns to phone entry. No keeps the OTP screen.
     */
    public void confirmMsg() {
        dialog = DialogUtils.showDialogWithListener(this, new DialogListener() {
            @Override
            public void onDialogCancel() {
            }

            @Override
            public void onDialogConfirm() {
                isWaitingConfirm = false;
                if (otpView != null) {
                    otpView.setOtpText("");
                }
                LoginActivity.this.unregisterReceiver(smsReceiver);
                cancelResendTimer();
                showPhoneEntry();
            }

            @Override
            public void resetViewsCallback() {
            }

            @Override
            public void onResetRequested() {
            }
        }, R.drawable.dialog_alert,
                LocalizedStrings.getInstance().getString("CONFIRMATION_OTP_WAITING_MOBILE_NUMBER"),
                LocalizedStrings.getInstance().getString("YES"), LocalizedStrings.getInstance().getString("NO"));
        dialog.setCancelable(false);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public LoginActivity getHostActivity() {
        return this;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public int getSmsState() {
        return smsState;
    }

    /**
     * The three getters below return "" when their view has not been created yet, so the presenter
     * never receives null from them.
     */
    @Override
    public String getCountryCode() {
        if (phoneView != null) {
            return phoneView.getCountryCode();
        }
        return "";
    }

    @Override
    public String getMobileNumberWithCountryCode() {
        if (phoneView != null) {
            return phoneView.getUserPhoneNumberWithCountryCode();
        }
        return "";
    }

    @Override
    public String getOtpNo() {
        if (otpView != null) {
            return otpView.getOtpNo();
        }
        return "";
    }

    /**
     * Formats the raw text typed in the phone field. An empty or missing field gives "" and skips
     * formatting.
     */
    @Override
    public String getPhoneNumberForOtp() {
        String phoneNo = "";
        if (phoneView != null) {
            phoneNo = phoneView.getPhoneNoText();
        }
        if (StringUtils2.isNotEmpty(phoneNo)) {
            return AppUtils.formatPhoneNumber(phoneNo);
        }
        return "";
    }

    @Override
    public Intent getLaunchIntent() {
        return getIntent();
    }

    @Override
    public int getThemeColor() {
        return DeviceUtils.getThemeColor(this);
    }

    /**
     * Runs once from onCreate, before the presenter and views are created.
     */
    public final void initLibraries() {
        AppInitializer.init(this);
        AppSetup.setup(this);
        ComponentInitializer.init(this);
        SecurityInitializer.init(this);
    }

    /**
     * The dialog cannot be cancelled. Its action callback sets both the session-dialog-visible
     * flag and the force-logout flag back to false.
     */
    @Override
    public void showSessionEndedDialog() {
        DialogUtils
                .showDialog(
                        this,
                        new DialogAction() {
                            @Override
                            public void resetViewsCallback() {
                                SharedPrefs.putBoolean(
                                        LoginActivity.this.getApplicationContext(),
                                        "is_session_dialog_visible",
                                        false);
                                SharedPrefs.putBoolean(LoginActivity.this.getApplicationContext(),
                                        "state_force_logout", false);
                            }
                        },
                        R.drawable.dialog_alert,
                        LocalizedStrings.getInstance().getString(
                                "MESSAGE_SESSION_ENDED_LOGIN_AGAIN"),
                        LocalizedStrings.getInstance().getString("OK"))
                .setCancelable(false);
    }

    /**
     * Clears focus from the phone and OTP fields before showing the profile layout, so that a
     * field that is removed does not keep input focus.
     */
    @Override
    public void showProfileLayout() {
        if (phoneView != null) {
            phoneView.resetPhoneFocus();
        }
        if (otpView != null) {
            otpView.clearOtpFocus();
        }
        setLayoutState(1);
    }

    /**
     * Starts a remote-config fetch. Both its success and failure listeners are empty, so the
     * outcome is not acted on here.
     */
    @Override
    public void fetchRemoteConfig() {
        Task<Void> task = RemoteConfigProvider.getInstance(this).fetch();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void unused) {
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
            }
        });
    }

    /**
     * Results from StartUpActivity, ProfileActivity and the PIN screens all go to the presenter,
     * which decides what comes next.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        this.presenter.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back is ignored on the profile layout. On the OTP layout it only opens the confirmation
     * dialog while the OTP card is not INVISIBLE. Elsewhere, the first press shows a toast, and a
     * second press within 3000 ms finishes the activity. The check reads layoutState, which may
     * already hold a swap that has not yet been drawn.
     */
    @Override
    public void onBackPressed() {
        if (getLayoutState() == 1) {
            return;
        } else if (getLayoutState() == 2) {
            if (otpView != null && otpView.getOtpCartVisibility() != View.INVISIBLE) {
                confirmMsg();
            }
            return;
        }
        if (isBackPressedOnce) {
            finish();
        } else {
            Toast.makeText(this, LocalizedStrings.getInstance().getString("PRESS_BACK"), Toast.LENGTH_SHORT).show();
            isBackPressedOnce = true;
            // new Handler() binds to the looper of the current thread, which is the main thread
            // here because back presses are delivered there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isBackPressedOnce = false;
                }
            }, 3000);
        }
    }

    public final int getLayoutState() {
        return layoutState;
    }

    /**
     * Order matters: the presenter must exist before initLayout, and the views must exist before
     * setupSessionReceivers, which may switch layouts or start a device check at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_android_go);
        AppUtils.setupApp(this);
        initLibraries();
        createPresenter();
        initLayout();
        setupSessionReceivers();
        ScreenTracker.getInstance().addListener(this);
        Tracker.INSTANCE.track(11);
    }

    /**
     * Clears the force-logout preference flag and stops any running countdown. unregisterReceiver
     * throws IllegalArgumentException when the SMS receiver was never registered; that exception
     * is logged here so that super.onDestroy still runs.
     */
    @Override
    public void onDestroy() {
        SharedPrefs.putBoolean(getApplicationContext(), "state_force_logout", false);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        try {
            unregisterReceiver(smsReceiver);
        } catch (IllegalArgumentException e) {
            AppLogger.logError(e);
        }
        super.onDestroy();
    }

    /**
     * Returning true consumes the IME action. On the OTP field, the submit button is disabled
     * first, then the presenter is told the OTP was entered and then submitted, in that order. Any
     * other view returns false, so default handling applies.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        int viewId = v.getId();
        switch (viewId) {
            case R.id.phone_no_et:
                onPhoneSubmitted();
                return true;
            case R.id.login_otp_txt:
                if (otpView != null) {
                    otpView.setNextOtpValidationButtonEnabled(false);
                }
                presenter.onOtpEntered();
                presenter.onOtpSubmitted();
                if (otpView != null) {
                    otpView.clearOtpFocus();
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Acts like a back press, so on the OTP layout the user is asked to confirm going back to
     * phone entry.
     */
    @Override
    public void onLoginOtpNotRecevedClicked(View view) {
        onBackPressed();
        ScreenTracker.getInstance().trackEvent(EventType.OTP_NOT_RECEIVED);
    }

    /**
     * An OTP from the SMS flow arrives as the "OTP" extra, and is ignored while smsState is -1. It
     * closes any open dialog, fills the OTP field and calls onOtpEntered, but not onOtpSubmitted.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (this.smsState == -1) {
            return;
        }
        String otpFromSMS = intent.getStringExtra("OTP");
        if (otpFromSMS != null) {
            dismissDialog();
            if (otpView != null) {
                otpView.setOtpText(otpFromSMS);
                otpView.clearOtpFocus();
            }
            presenter.onOtpEntered();
        }
    }

    /**
     * Disables the button before submitting, so a second tap cannot send the same OTP twice while
     * the presenter is working.
     */
    @Override
    public void onOtpValidationButtonClicked(View view) {
        AppLogger.log("###mNextOtpValidationButton clicked");
        if (otpView != null) {
            otpView.setNextOtpValidationButtonEnabled(false);
        }
        presenter.onOtpSubmitted();
        if (otpView != null) {
            otpView.clearOtpFocus();
        }
        ScreenTracker.getInstance().trackEvent(EventType.OTP_VALIDATE_CLICK);
    }

    /**
     * Saves the "contents" object of the response, then continues with the token refresh and PIN
     * setup. If "contents" is missing, it shows a connectivity toast, returns to the OTP screen
     * and clears the pending flag.
     */
    @Override
    public void onOtpValidated(JSONObject successObject) {
        AppLogger.log("inside otp validation success");
        try {
            AppLogger.log("inside otp validation success try");
            JSONObject contentObject = successObject
                    .getJSONObject("contents");
            AppPaths.saveProfile(contentObject, LoginActivity.this);
            registerAndSync();
        } catch (JSONException e) {
            AppLogger.log("inside otp validation success try");
            showToast(LocalizedStrings.getInstance().getString(
                    "SERVER_CONNECTIVITY_ERROR"));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showOtpEntry(true);
                    isOtpPending = false;
                }
            });
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Clears the phone and OTP inputs each time the screen returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        resetViews();
        boolean versionBlocked = (isVersionBlocked && StringUtils2.isNotEmpty(versionMessage)
                && versionMessage.startsWith("Version Not Supported"));
        if (versionBlocked) {
            String updateMessage = versionMessage.substring(versionMessage.indexOf("~") + 1);
            AppUtils.showUpdateMessage(updateMessage, this);
        }
    }

    /**
     * Opens PIN creation when no PIN exists yet; otherwise starts the PIN check flow. Both results
     * come back through onActivityResult.
     */
    public final void openCreatePin() {
        boolean isPinCreated = AppPaths.isPinCreated();
        if (!isPinCreated) {
            Intent intent = new Intent(this, CreatePinActivity.class);
            startActivityForResult(intent, AppConstants.REQUEST_CREATE_PIN);
        } else {
            AppConstants.startPinFlow(this, AppConstants.REQUEST_PIN_CHECK);
        }
    }

    @Override
    public void onResetRequested() {
        resetViews();
    }

    /**
     * Registers with SessionMonitor, re-checks the device only when the stored state is an active
     * session, and registers sessionReceiver using the filter built in setupSessionReceivers.
     * Registration failures are logged rather than thrown. onStop undoes both registrations.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (AppUtils.isTestMode()) {
            DialogUtils.setDebugMode(this, true);
        }
        SessionMonitor.getInstance(this).addListener(this);
        boolean hasSession = (SessionState.getSessionState() == SessionState.STATE_SESSION.intValue());
        if (hasSession) {
            DeviceStatusChecker.check(this, deviceStatusListener, true);
        }
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(sessionReceiver, sessionFilter);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Mirrors onStart: removes the session-monitor listener and the local session receiver,
     * logging any failure.
     */
    @Override
    public void onStop() {
        super.onStop();
        SessionMonitor.getInstance(this).removeListener(this);
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.sessionReceiver);
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Disables resend before calling the presenter. The button is enabled again through
     * setResendEnabled, resetResendState or the timer's onFinish.
     */
    @Override
    public void onResendButtonClicked(View view) {
        AppLogger.log("###mResendOtpButton clicked");
        if (otpView != null) {
            otpView.setResendButtonEnable(false);
        }
        trackResendEvent();
        presenter.onResend();
    }

    @Override
    public void onSendMobileNoClick(View view) {
        onPhoneSubmitted();
    }

    /**
     * Resets progress, sets smsState back to -1, then waits 100 ms and stops if the activity is
     * finishing. With a complete profile it moves to 40% and checks the device. Otherwise it moves
     * through 40% and 60%, shows the profile view, and after 5000 ms moves to 80% and calls
     * openStartUp, which checks profile completeness again when it runs.
     */
    @Override
    public void onLoginFlowReady() {
        EventTracker.trackEvent(AnalyticsKeys.LOGIN_FLOW, null, 0L);
        ScreenTracker.getInstance().trackEvent(EventType.LOGIN_FLOW_READY);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetProgress();
            }
        });
        smsState = -1;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }
                if (phoneView != null) {
                    phoneView.requestPhoneFocus();
                }
                showProgressStage(1);
                if (AppPaths.isProfileComplete()) {
                    showProgressStage(2);
                    checkDeviceStatus();
                    AppLogger.log("inside profile info has filled ");
                    ScreenTracker.getInstance().register(LoginActivity.this);
                } else {
                    showProgressStage(2);
                    showProgressStage(3);
                    AppLogger.log("inside profile info has not filled ");
                    if (profileView != null) {
                        profileView.showProfile();
                    }
                    updatePhoneValidation("");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showProgressStage(5);
                            openStartUp();
                        }
                    }, 5000);
                }
                isOtpPending = false;
            }
        }, 100);
    }

    /**
     * Logs the analytics event before the presenter validates and sends the number.
     */
    public final void onPhoneSubmitted() {
        trackSubmitEvent();
        presenter.onSubmit();
    }

    @Override
    public void onTermsAndConditionClick(View event) {
        if (event != null) {
            ScreenTracker.getInstance().trackEvent(EventType.TERMS_CLICK);
            TermsAndConditionActivity.launchTermsScreen(this, true);
        }
    }

    @Override
    public void trackOtpSentEvent() {
        Analytics.trackEvent(AnalyticsKeys.OTP_SENT, AnalyticsKeys.CATEGORY, null, 0L);
        ScreenTracker.getInstance().trackEvent(EventType.OTP_SENT);
    }

    /**
     * Runs on the UI thread. It switches to layout 3, hides the OTP view and shows the wait
     * layout.
     */
    @Override
    public void showWaitScreen() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setLayoutState(3);
                if (otpView != null) {
                    otpView.setVisibilityForView(View.INVISIBLE);
                }
                if (waitView != null) {
                    waitView.setWaitLayoutVisibility(View.VISIBLE);
                }
                updatePhoneValidation("");
            }
        });
    }

    @Override
    public void showMessageDialog(String title, String message) {
        // This activity is the dialog listener, and its onDialogConfirm and onDialogCancel do
        // nothing.
        dialog = DialogUtils.showDialog(this, this, R.drawable.dialog_alert, title, message);
    }

    /**
     * The timer always runs for PrefKeys.OTP_TIMER_DURATION with 1 s ticks. seconds only sets the
     * delay (see computeResendDelay), and timerLimit is the remaining time after that delay. For
     * example, a 10 s delay gives timerLimit = duration − 10000. When endVal is 1,
     * presenter.onTimerTick runs on the tick whose remaining time lies strictly inside the
     * one-second window just below timerLimit.
     */
    @Override
    public void startCountDownTimer(int endVal, long seconds) {
        isResendPending = true;
        if (otpView != null) {
            otpView.setResendButtonEnable(false);
        }
        long timerDelay = computeResendDelay(seconds);
        final long timerLimit = PrefKeys.OTP_TIMER_DURATION - timerDelay;
        countDownTimer = new CountDownTimer(PrefKeys.OTP_TIMER_DURATION, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The label shows whole seconds left, from integer division. For example, 59999 ms
                // left shows as 59.
                Spanned timeSpan = DeviceUtils
                        .fromHtml(String
                                .format(StringFormatter
                                                .getFormat(LocalizedStrings
                                                        .getInstance()
                                                        .getString(
                                                                "MESSAGE_TIMER_DYNAMIC_LABEL")),
                                        (millisUntilFinished / 1000)));
                if (endVal == 1 && timerLimit - 1000 < millisUntilFinished
                        && millisUntilFinished < timerLimit) {
                    presenter.onTimerTick();
                }
                if (otpView != null) {
                    otpView.setTimerText(timeSpan);
                }
            }

            @Override
            public void onFinish() {
                // Resend is enabled again only when no OTP is still pending.
                if (otpView != null) {
                    otpView.onTimerFinished();
                    if (!isOtpPending) {
                        otpView.setResendButtonEnable(true);
                        resetResendState();
                    }
                }
            }
        }.start();
    }

    /**
     * Clears the resend flag and empties the inputs so the user can ask for a new code.
     */
    public void resetResendState() {
        if (otpView != null) {
            otpView.setResendButtonEnable(true);
        }
        isResendPending = false;
        resetViews();
    }

    /**
     * Registers the SMS receiver with smsFilter at whatever priority setSmsPriority last set.
     */
    @Override
    public void registerSmsReceiver() {
        registerReceiver(smsReceiver, smsFilter);
    }

    @Override
    public void unregisterSmsReceiver() {
        unregisterReceiver(this.smsReceiver);
    }

    @Override
    public void setSmsPriority(int priority) {
        smsFilter.setPriority(priority);
    }

    @Override
    public void setSmsState(int state) {
        smsState = state;
    }

    @Override
    public boolean isResendPending() {
        return isResendPending;
    }

    /**
     * Unlike showOtpScreen, this also enables resend again, clears the pending-resend flag and
     * hides the keyboard.
     */
    @Override
    public void resetOtpScreen() {
        if (waitView != null) {
            waitView.setWaitLayoutVisibility(View.INVISIBLE);
        }
        if (otpView != null) {
            otpView.setVisibilityForView(View.VISIBLE);
            otpView.setOtpText("");
            setLayoutState(2);
        }
        if (otpView != null) {
            otpView.setResendButtonEnable(true);
        }
        isResendPending = false;
        hideKeyboard();
    }

    @Override
    public void setResendEnabled(boolean chk) {
        if (otpView != null) {
            otpView.setResendButtonEnable(chk);
        }
    }

    @Override
    public void resetViewsCallback() {
        resetViews();
    }

    @Override
    public void applyCountryInfo(CountryInfo value) {
        if (phoneView != null) {
            phoneView.setCountryInfo(value);
        }
    }

    /**
     * The layout swap is posted to the UI thread, while phoneView.showPhoneEntry runs at once on
     * the calling thread.
     */
    @Override
    public void showPhoneEntry() {
        setLayoutState(0);
        if (phoneView != null) {
            phoneView.showPhoneEntry();
        }
    }

    @Override
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToastMessage(getApplicationContext(), msg);
            }
        });
    }

    @Override
    public void setOtpPending(boolean pending) {
        isOtpPending = pending;
    }

    /**
     * When the device is offline, the presenter's message is replaced with the localized
     * connectivity error. The dialog is shown on the UI thread and stored in dialog, so
     * dismissDialog can close it.
     */
    @Override
    public void showServerError(String msg) {
        String text = msg;
        boolean isNetworkAvailable = AppUtils.isNetworkAvailable(getApplicationContext());
        if (!isNetworkAvailable) {
            text = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
        }
        final String errorMessage = text;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog = DialogUtils.showDialog(LoginActivity.this, LoginActivity.this,
                        R.drawable.dialog_alert, errorMessage,
                        LocalizedStrings.getInstance().getString("OK"));
            }
        });
    }

    /**
     * Shows the text after the first "~". With no "~", the whole message is shown.
     */
    @Override
    public void showVersionError(String message, VersionInfo versionInfo) {
        String updateMessage = message.substring(message.indexOf("~") + 1);
        AppUtils.showUpdateMessage(updateMessage, this);
    }

    /**
     * Shows nothing while the session is locked. The dialog cannot be cancelled: Retry runs
     * checkDeviceStatus again and removes focus from the phone text view, and Cancel ends the
     * whole process with System.exit(1).
     */
    public void showRetryDialog() {
        if (SharedPrefs.isSessionLocked()) {
            return;
        }
        dialog = DialogUtils.showDialogWithListener(this, new DialogListener() {
            @Override
            public void onDialogCancel() {
                System.exit(1);
            }

            @Override
            public void onDialogConfirm() {
                checkDeviceStatus();
                if (phoneView != null) {
                    phoneView.setFocusOnTextView(false);
                }
            }

            @Override
            public void resetViewsCallback() {
            }

            @Override
            public void onResetRequested() {
            }
        }, R.drawable.dialog_alert,
                LocalizedStrings.getInstance().getString("ERROR_OCCURRED_RETRIEVING_DATA"),
                LocalizedStrings.getInstance().getString("RETRY"),
                LocalizedStrings.getInstance().getString("CANCEL"));
        dialog.setCancelable(false);
    }

    /**
     * Clears the code and shows the target number from getPhoneNumberForOtp before switching to
     * the OTP layout.
     */
    @Override
    public void showOtpRetry() {
        if (otpView != null) {
            otpView.setOtpText("");
            otpView.setOtpMessage(getPhoneNumberForOtp());
        }
        setLayoutState(2);
        if (otpView != null) {
            otpView.resetOtp();
        }
    }

    /**
     * false returns to the profile layout rather than to phone entry.
     */
    @Override
    public void showOtpEntry(boolean otpSent) {
        if (otpSent) {
            showOtpScreen();
        } else {
            setLayoutState(1);
        }
    }

    @Override
    public void updateTimer(long sec, long totalSec, String strTime) {
        if (waitView != null) {
            waitView.updateTimer(sec, totalSec, strTime);
        }
    }

    /**
     * Uses the phone field's window token. Does nothing if the phone view has not been created.
     */
    @Override
    public void hideKeyboard() {
        if (phoneView != null)
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(phoneView.getPhoneNoView().getWindowToken(), 0);
    }

    /**
     * Also switches to the OTP screen and clears the pending flag, which lets the timer's onFinish
     * enable resend again.
     */
    @Override
    public void enableOtpSubmit() {
        if (otpView != null) {
            otpView.setNextOtpValidationButtonEnabled(true);
        }
        showOtpEntry(true);
        isOtpPending = false;
    }

    @Override
    public void enableOtpButton() {
        if (otpView != null) {
            otpView.setNextOtpValidationButtonEnabled(true);
        }
    }

    /**
     * Saves the "contents" object first. For any user type other than the default, it subscribes
     * the tracker to 1 and 2 and registers this activity. It then moves to 99%, tells the
     * presenter, sets the logged-in preference to false, opens family-profile sign-in and finishes
     * this activity.
     */
    @Override
    public void onProfileLoaded(JSONObject response) {
        // On a JSONException, a log line is written and the retry dialog is shown. The activity
        // stays open and nothing is saved.
        try {
            AppPaths.saveProfile(response.getJSONObject("contents"), this);
            if (!AppPaths.userType
                    .equalsIgnoreCase(AppPaths.defaultUserType)) {
                ScreenTracker.getInstance().subscribe(this, 1);
                ScreenTracker.getInstance().subscribe(this, 2);
                ScreenTracker.getInstance().register(this);
            }
            showProgressStage(6);
            presenter.onProfileSaved();
            SharedPrefs.setLoggedIn(this, false);
            openFamilyProfileSignIn();
            finish();
        } catch (final JSONException exp) {
            AppLogger.log("inside populateInfo");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRetryDialog();
                }
            });
        }
    }

    /**
     * Without the SMS permission it only asks for the permission. Otherwise it sets the token
     * callback before starting the refresh, so the result reaches it. Success moves to 80%, clears
     * session data and tells the presenter; failure goes through handleSyncError.
     */
    public final void registerDevice() {
        if (PermissionUtils.hasPermission(this, PermissionUtils.SMS_PERMISSION)) {
            FCMTokenService.setCallback(new TokenCallback() {
                @Override
                public void onError(String message) {
                    handleSyncError(message);
                }

                @Override
                public void onRegistered() {
                    AppLogger.log("inside device registred successfully");
                    showProgressStage(5);
                    clearSessionData(LoginActivity.this);
                    presenter.onDeviceRegistered();
                }
            });
            FCMTokenService.refreshTokenIfPresent(this, FCMTokenService.logTag);
        } else {
            PermissionUtils.requestPermission(this);
        }
    }

    public void dismissDialog() {
        DialogHandle currentDialog = dialog;
        if (currentDialog != null) {
            currentDialog.dismiss();
        }
    }

    /**
     * Same permission check and callback-then-refresh order as registerDevice. It also clears the
     * registration-pending flag, and on success it opens PIN creation or the PIN check instead of
     * telling the presenter.
     */
    public void registerAndSync() {
        if (PermissionUtils.hasPermission(this, PermissionUtils.SMS_PERMISSION)) {
            AppPaths.setRegistrationPending(this, false);
            FCMTokenService.setCallback(new TokenCallback() {
                @Override
                public void onError(String message) {
                    handleSyncError(message);
                }

                @Override
                public void onRegistered() {
                    openCreatePin();
                }
            });
            FCMTokenService.refreshTokenIfPresent(this, FCMTokenService.logTag);
        } else {
            PermissionUtils.requestPermission(this);
        }
    }

    /**
     * Does not switch layout if the OTP view has not been created. The swap to layout 2 is posted
     * to the UI thread, while the text is cleared and the OTP reset at once.
     */
    public final void showOtpScreen() {
        if (waitView != null) {
            waitView.setWaitLayoutVisibility(View.INVISIBLE);
        }
        if (otpView != null) {
            otpView.setVisibilityForView(View.VISIBLE);
            otpView.setOtpText("");
            setLayoutState(2);
            otpView.resetOtp();
        }
    }

}
