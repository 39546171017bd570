/*
 * Base for PIN screens: it tells LockState about each creation, cancels any pending toast on
 * pause, swallows the menu key, and gives subclasses screen-view tracking and a close helper.
 */
package com.hh.healthhub.new_activity.activities;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.hh.healthhub.HealthHubApplication;

import unnamed.AppUtils2;
import unnamed.LockState;
import unnamed.ScreenNames;
import com.google.android.gms.analytics.HitBuilders;

public class PinBaseActivity extends AppCompatActivity {

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    LockState.onScreenCreated();
  }

  @Override public void onPause() {
    super.onPause();
    AppUtils2.cancelToast();
  }

  public void trackScreenView() {
    ScreenNames.Companion.logScreen(91);
    // The cast requires the running application to be HealthHubApplication.
    HealthHubApplication application = ((HealthHubApplication) getApplication());
    application.getTracker(HealthHubApplication.TrackerName.APP_TRACKER)
        .send(new HitBuilders.ScreenViewBuilder().build());
  }

  // the menu key is swallowed on these screens
  @Override public boolean onKeyUp(final int keyCode, final KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_MENU:
        // Returning true marks the key as consumed, so the superclass never sees the menu key-up.
        return true;
      default:
        return super.onKeyUp(keyCode, event);
    }
  }

  public void closeScreen() {
    finish();
  }
}
