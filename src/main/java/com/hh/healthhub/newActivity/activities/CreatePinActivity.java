/*
 * Hosts a CreatePinScreen view and receives its outcome through the PinCreationCallback methods:
 * rejections appear as a toast, while success records the creation time, updates app state from
 * the reply and finishes with RESULT_OK.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Intent;
import android.os.Bundle;

import com.hh.healthhub.newActivity.views.CreatePinScreen;

import org.json.JSONObject;

import unnamed.AppConstants;
import unnamed.AppLogger;
import unnamed.AppPaths;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.LocalizedStrings;
import unnamed.PinManager;
import unnamed.PushTopicManager;
import unnamed.Tracker;

public class CreatePinActivity extends BaseActivity implements CreatePinScreen.PinCreationCallback {

    @Override
    public void onBackPressed() {
        // Back sends the whole task to the background instead of finishing, so back does not close
        // this screen.
        moveTaskToBack(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This activity is passed for both constructor arguments, so it also serves as the
        // callback.
        CreatePinScreen createPinScreen = new CreatePinScreen(this, this);
        setContentView(createPinScreen);
        setupBaseViews();
        Tracker.instance.logScreen(23);
        PushTopicManager.getInstance().sendEvent(AppConstants.EVENT_CREATE_PIN_SHOWN);
    }

    @Override
    public void onRejected(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(CreatePinActivity.this, message);
            }
        });
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onSuccess(final JSONObject response) {

        PushTopicManager.getInstance().sendEvent(AppConstants.EVENT_CREATE_PIN_SUCCESS);
        // The time is recorded before the UI work below, so it is saved even if a later step
        // throws.
        PinManager.savePinTime(this, System.currentTimeMillis());

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppUtils.showToast(CreatePinActivity.this, LocalizedStrings.getInstance().getString("SUCCESSFUL"));
                try {
                    // If any step here throws, the error is only logged, and the activity neither
                    // sets its result nor finishes.
                    AppPaths.updateFromResponse(CreatePinActivity.this, response);
                    PushTopicManager.getInstance().updateState(CreatePinActivity.this, 2);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        });
    }
}
