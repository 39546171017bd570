/*
 * Gates the app behind a PIN or biometric check. On creation it shows VerifyPinScreen, then starts
 * a lockout countdown or offers a biometric prompt. A success by either route goes through
 * onPinAccepted, which stamps the last-activity time, clears the verify-required flag and either
 * forwards a notification intent or returns RESULT_OK. A rejected PIN may start a lockout; the
 * CountDownTimer then pushes the remaining time to the screen each second until the overlay is
 * hidden. isMandatory makes Back send the task to the background rather than close the gate.
 */
package com.hh.healthhub.new_activity.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.biometric.BiometricPrompt;

import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.views.VerifyPinScreen;

import org.jetbrains.annotations.NotNull;

import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.BiometricCallback;
import unnamed.BiometricHelper;
import unnamed.DeviceUtils;
import unnamed.LocalizedStrings;
import unnamed.PinEncoder;
import unnamed.ScreenNames;
import unnamed.UserSession;

public class VerifyPinActivity extends PinBaseActivity implements VerifyPinScreen.PinScreenListener, BiometricCallback {

    public VerifyPinScreen pinScreen;
    /**
     * isMandatory starts true and onNewIntent resets it to true. returnToTaskOnFinish is set only
     * by a reorder-to-front intent and is read in finish.
     */
    public boolean isMandatory = true, returnToTaskOnFinish;
    public long lockRemainingMillis;

    public final void readIntentExtras() {
        final Intent intent = this.getIntent();
        if (intent != null) {
            final Bundle bundle = intent.getExtras();
            if(bundle != null) {
                if (bundle.containsKey("isMandatory")) {
                    isMandatory = bundle.getBoolean("isMandatory");
                }
            }
        }
    }

    /**
     * While locked out, no biometric prompt is offered. startLockCountdown returns at once if no
     * time remains.
     */
    public final void chooseUnlockMethod() {
        if (PinEncoder.isLockedOut()) {
            startLockCountdown();
        } else {
            showBiometricPrompt();
        }
    }

    public final void showBiometricPrompt() {
        // Biometrics are offered only when the lock overlay is hidden, the user has enabled it in
        // settings and the device supports it. onOverlayChanged calls this again, so the prompt
        // can appear once the overlay goes.
        if(!pinScreen.isOverlayVisible() && AppPrefs.getBooleanFromPrefs("touch_face_id_settings", false)) {
            final BiometricHelper biometricHelper = BiometricHelper.INSTANCE;
            if(biometricHelper.isAvailable(this)) {
                final String loginMessage = LocalizedStrings.get().getString("LOGIN_TO_JIOHEALTHHUB");
                final String verifyIdentityMessage =  LocalizedStrings.get().getString("VERIFY_IDENTITY");
                final String touchSensorMessage = LocalizedStrings.get().getString("TOUCH_FINGER_SENSOR_TO_LOGIN");
                biometricHelper.authenticate(loginMessage, verifyIdentityMessage, touchSensorMessage, this, this, null, true);
            }
        }
    }

    @Override
    public void onAuthenticationSucceeded(@NotNull BiometricPrompt.AuthenticationResult result) {
        UserSession.setMpinAttemptCount(this, 0);
        onPinAccepted();
    }

    @Override
    public void onAuthenticationError(int error, @NotNull String message) {
        //Nothing to do
    }

    @Override
    public void onPinAccepted() {
        PinEncoder.setLastActivityTime(this, System.currentTimeMillis());
        PinEncoder.setPinVerifyRequired(this, false);
        final Intent intent = this.getIntent();
        // From a notification, the same intent is retargeted to NotificationProcessorActivity with
        // its flag cleared, so it is not routed back here. Otherwise the caller gets RESULT_OK
        // with the original intent. In both cases this screen then finishes.
        if(intent.getBooleanExtra("isStartFromNotification", false)) {
            intent.putExtra("isStartFromNotification", false);
            intent.setClass(this, NotificationProcessorActivity.class);
            startActivity(intent);
        } else {
            setResult(Activity.RESULT_OK, getIntent());
        }
        finish();
    }

    /**
     * A value at or below zero means the lockout has ended, so the overlay is hidden.
     */
    public final void updateLockTimer(final long millis){
        if(pinScreen != null) {
            pinScreen.updateTimer(millis);
            if(pinScreen != null && millis <= 0) {
                pinScreen.hideOverlayDelayed();
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // If this activity sits above others in its task and was brought forward with
        // REORDER_TO_FRONT, the task is moved to the front after finishing, with home behind it.
        if (!this.isTaskRoot() && returnToTaskOnFinish) {
            ActivityManager act=(ActivityManager)getSystemService(ACTIVITY_SERVICE);
            act.moveTaskToFront(getTaskId(),ActivityManager.MOVE_TASK_WITH_HOME);
        }
    }

    @Override
    public void onBackPressed() {
        // A mandatory check cannot be dismissed with Back; the whole task goes to the background
        // instead.
        if (isMandatory) {
            moveTaskToBack(true);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras();
        pinScreen = new VerifyPinScreen(this, this);
        setContentView(pinScreen);
        ScreenNames.Companion.logScreen(22);
        ScreenNames.Companion.logScreen(88);
        chooseUnlockMethod();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (pinScreen != null) {
            pinScreen.dismissProgress();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isMandatory = true;
        // This only sets the return flag. A later intent without REORDER_TO_FRONT does not clear
        // it.
        if((intent.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0)
            returnToTaskOnFinish = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        if(pinScreen != null) {
            pinScreen.hideKeyboard();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        pinScreen.showKeyboard();
    }

    private void onResetPinInput() {
        pinScreen.hideProgress();
    }

    @Override
    public void onSessionReady() {
        PinEncoder.setPinVerifyRequired(this, false);
        final Intent weCareTokenIntent = new Intent(this, WeCareTokenWebViewActivity.class);
        // NEW_TASK combined with CLEAR_TASK removes every activity in the current task, this one
        // included, before the web view opens.
        weCareTokenIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(weCareTokenIntent);
       runOnUiThread(this::onResetPinInput);
       finish();
    }

    @Override
    public void onVerifyError() {

    }

    private void onIncorrectPin() {
        AppUtils2.showToastReusingView(this, LocalizedStrings.get().getString("INCORRECT_PIN_TRY_AGAIN"), Toast.LENGTH_LONG);
        chooseUnlockMethod();
    }

    @Override
    public void onPinRejected() {
        // A zero lockout duration starts no lockout. The toast and the next unlock choice are
        // posted with runOnUiThread.
        if (PinEncoder.getLockoutDuration() != 0) {
            PinEncoder.startLockout(this);
        }
        runOnUiThread(this::onIncorrectPin);
    }

    @Override
    public void onOverlayChanged() {
        showBiometricPrompt();
    }

    public void startLockCountdown() {
        final long remainingMillis = PinEncoder.getRemainingLockoutMillis(this);
        if (remainingMillis <= 0) return;
        if(pinScreen != null) {
            pinScreen.showOverlayDelayed();
        }
        // Ticks every 1000 ms. With 30000 ms left, the screen gets values starting near 30000 and
        // falling by about 1000 each tick, then 0 from onFinish. onFinish also stores the current
        // attempt count as the last wrong attempt.
        new CountDownTimer(remainingMillis, 1000) {
            @Override
            public void onFinish() {
                PinEncoder.setLastWrongAttempt(VerifyPinActivity.this, UserSession.getMpinAttemptCount(VerifyPinActivity.this));
                runOnUiThread(this::finishLockTimer);
            }

            @Override
            public void onTick(final long millisUntilFinished) {
                lockRemainingMillis = millisUntilFinished;
                runOnUiThread(()->tickLockTimer(millisUntilFinished));
            }

            private void finishLockTimer(){
                refreshLockTimer(VerifyPinActivity.this, 0L);
            }

            private void tickLockTimer(final long millisUntilFinished){
                refreshLockTimer(VerifyPinActivity.this, millisUntilFinished);
            }
        }.start();
    }

    static public void refreshLockTimer(final VerifyPinActivity activity, final long millis){
        activity.updateLockTimer(millis);
    }

}
