/*
 * Hosts a PIN creation screen and acts as its listener. On success it records an analytics event
 * and the last activity time, then on the UI thread shows a success toast, stores the response in
 * the user session, reports registration, returns RESULT_OK and finishes. Messages from the screen
 * are shown as toasts on the UI thread. Back press sends the task to the background instead of
 * finishing.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Intent;
import android.os.Bundle;

import com.hh.healthhub.new_activity.views.CreatePinScreen;

import org.json.JSONObject;

import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.HealthHubAnalytics;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.PinEncoder;
import unnamed.ScreenNames;
import unnamed.UserSession;

public class CreatePinActivity extends PinBaseActivity implements CreatePinScreen.PinCreationListener {

  private void completePinCreation(JSONObject response) {
    AppUtils2.showShortToast(CreatePinActivity.this, LocalizedStrings.getInstance().getString("SUCCESSFUL"));

    // If storing the response or the registration push throws, the exception is only logged, so no
    // result is set and the activity stays open.
    try {
      UserSession.applyMpinContents(CreatePinActivity.this, response);

      HealthHubAnalytics.getInstance().pushRegistration(this,2);

      setResult(RESULT_OK, new Intent());
      finish();
    } catch (Exception e) {
      Logger3.logException(e);
    }
  }

  @Override
  public void onPinSuccess(final JSONObject response) {
    HealthHubAnalytics.getInstance().recordNamedEvent("Create PIN Submitted");
    PinEncoder.setLastActivityTime(this, System.currentTimeMillis());
    // Posting to the UI thread means the toast, setResult and finish run there, whichever thread
    // delivers the callback.
    runOnUiThread(() -> completePinCreation(response));
  }

  @Override
  public void onPinFailure(final String message) {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(new CreatePinScreen(this,this));
    trackScreenView();
    ScreenNames.Companion.logScreen(23);
    HealthHubAnalytics.getInstance().recordNamedEvent("Create PIN Viewed");
  }


  @Override
  public void onResume() {
    super.onResume();
    Analytics2.trackScreen("Validate MPIN_Signup");
  }

  @Override
  public void onBackPressed() {
    // The whole task goes to the background, so this activity is neither finished nor given a
    // result.
    moveTaskToBack(true);
  }

  private void showMessage(final String message) {
    AppUtils2.showShortToast(this, message);
  }

  @Override
  public void onPinMessage(final String message) {
    runOnUiThread(() -> showMessage(message));
  }
}
