/*
 * Hosts a web view that loads the partner URL from the intent and answers the page's geolocation
 * prompts using the Android fine-location permission and a location helper. A prompt is either
 * granted at once, or its origin and callback are stored while the runtime permission is asked
 * for, and onRequestPermissionsResult answers it later. When Play Services or GPS are not ready,
 * startLocationSetup starts the helper with this activity as listener; it can ask for a settings
 * resolution that returns through onActivityResult, or report a fix, after which the partner URL
 * is reloaded. The back key steps back through web history unless the partner URL itself is
 * showing.
 */
package com.hh.healthhub.new_activity.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;

import com.google.android.gms.common.api.Status;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.WebPageViewLayOut;

import unnamed.AppLogger;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.PermissionUtils;

public class PartnerWebviewActivity extends NewAbstractBaseActivity implements WebPageViewLayOut.BackListener, LocationListener {
  public WebPageViewLayOut webPageView;
  /**
   * Passed to startResolutionForResult; onActivityResult reacts only to this code and ignores all
   * others.
   */
  private static final int REQUEST_CODE_RESOLUTION = 100;
  /**
   * Only this code is handled in onRequestPermissionsResult; any other code goes to the
   * superclass.
   */
  private static final int LOCATION_PERMS_REQUEST_CODE = 106;
  /**
   * partnerUrl is set only when the intent has the extra and the network was up at start.
   * pendingOrigin and pendingCallback together hold at most one geolocation prompt still waiting
   * for an answer.
   */
  public String partnerUrl, pendingOrigin;
  public LocationHelper locationHelper;
  public GeolocationPermissions.Callback pendingCallback;
  /**
   * Assigned only when a permission request is made, so revokeLocationPermission treats a non-null
   * value as a sign that a prompt was deferred.
   */
  public GeolocationPermissions geolocationPermissions;

  @Override public void onCreate(final Bundle inState) {
    super.onCreate(inState);
    setContentView(R.layout.activity_partner_webview);
    initWebView();
  }

  public final void initWebView() {
    locationHelper = new LocationHelper();
    LinearLayout mainContentView = findViewById(R.id.main_content_view);
    webPageView = new WebPageViewLayOut(PartnerWebviewActivity.this, mainContentView);
    webPageView.setListener(this);
    // The chrome client is installed before the view is added and before any URL loads, so the
    // first page's location prompt already reaches it.
    webPageView.getWebView().setWebChromeClient(new WebChromeClient() {
      @Override public void onGeolocationPermissionsShowPrompt(final String origin,
          final GeolocationPermissions.Callback callback) {
        // Clearing first means a prompt that is answered right away leaves no stale state from an
        // earlier deferred prompt.
        pendingOrigin = null;
        pendingCallback = null;
        if (PermissionUtils.hasPermission(PartnerWebviewActivity.this,
            Manifest.permission.ACCESS_FINE_LOCATION)) {
          // Arguments are origin, allow = true, retain = false, so the grant covers this request
          // only and is not remembered by the web view.
          callback.invoke(origin, true, false);
          // Even with the permission held, location may still need Play Services or GPS, so setup
          // runs after the page is answered.
          if (needsLocationSetup()) {
            startLocationSetup(PartnerWebviewActivity.this);
          }
        } else {
          // remember the request so it can be answered once the permission result arrives
          pendingOrigin = origin;
          pendingCallback = callback;
          geolocationPermissions = GeolocationPermissions.getInstance();
          PermissionUtils.requestLocationPermission(PartnerWebviewActivity.this);
        }
      }
    });
    mainContentView.addView(webPageView);
    // Registered with the application context; onDestroy unregisters with the same context.
    webPageView.registerNetworkReceiver(getApplicationContext());
    // Without the extra nothing is loaded and partnerUrl stays null.
    if (getIntent() != null && getIntent().hasExtra("PARTNER_URL") ) {
      if (AppUtils2.isNetworkAvailable(this)) {
        partnerUrl = getIntent().getStringExtra("PARTNER_URL");
        webPageView.loadUrl(partnerUrl);
      } else {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
      }
    }
  }

  @Override public boolean onKeyDown(final int keyCode, final KeyEvent event) {
    // Only the down event of the back key is intercepted; key-up and other keys fall through to
    // the superclass.
    if (event.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
          if (webPageView != null) {
            // On the start page back leaves the screen; after following a link, the loaded URL
            // differs from partnerUrl and the web view steps back in its own history instead.
            if (webPageView.getUrlLoaded() != null && webPageView.getUrlLoaded()
                .equals(partnerUrl)) {
              onBackPressed();
            } else {
              goBackInWebView();
            }
          }
          // Back is fully handled here and is not passed to super.onKeyDown.
          return false;
        default:
          break;
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  public final void goBackInWebView() {
    // With no history to go back to, the screen is closed instead.
    if (webPageView != null && webPageView.canGoBack()) {
      webPageView.goBack();
    } else {
      onBackPressed();
    }
  }

  @Override public void onBackRequested() {
    onBackPressed();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    webPageView.unregisterNetworkReceiver(getApplicationContext());
  }

  @Override public void onResolutionRequired(Status status) {
    try {
      // Shows the system dialog for fixing location settings; the user's choice returns to
      // onActivityResult under REQUEST_CODE_RESOLUTION.
      status.startResolutionForResult(this, REQUEST_CODE_RESOLUTION);
    } catch (IntentSender.SendIntentException e) {
      AppLogger.logException(e);
    }
  }

  @Override public void onLocationReceived(double currentLatitude, double currentLongitude) {
    AppLogger.log("Latitude: " + currentLatitude + " longitude: " + currentLongitude);
    // One fix is enough: updates are stopped and the page reloaded so it can ask for location
    // again now that it is available.
    locationHelper.stop();
    webPageView.loadUrl(partnerUrl);
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    switch (requestCode) {
      case REQUEST_CODE_RESOLUTION:
        switch (resultCode) {
          case Activity.RESULT_OK:
            // Re-checked because accepting the dialog may still leave Play Services or GPS
            // unavailable.
            if (needsLocationSetup()) {
              startLocationSetup(PartnerWebviewActivity.this);
            }
            break;
          default:
            // On refusal the deferred prompt is denied, the user is told to enable location, and
            // the page is reloaded without it.
            revokeLocationPermission();
            AppUtils2.showShortToast(this,
                LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
            webPageView.loadUrl(partnerUrl);
            break;
        }
        break;
      default:
        break;
    }
  }

  public void revokeLocationPermission() {
    // Acts only when a prompt was deferred; clearAll drops every stored origin grant before the
    // waiting callback is denied.
    if (geolocationPermissions != null
        && pendingOrigin != null) {
      geolocationPermissions.clearAll();
      pendingCallback.invoke(pendingOrigin, false, false);
    }
  }

  @Override public void onRequestPermissionsResult(final int requestCode,
      final String[] permissions, final int[] grantResults) {
    switch (requestCode) {
      case LOCATION_PERMS_REQUEST_CODE:
        if (PermissionUtils.isAllGranted(grantResults)) {
          AppLogger.log("location permission granted.");
          // Both are null when the prompt was already answered directly in the chrome client.
          if (pendingCallback != null && pendingOrigin != null){
            pendingCallback.invoke(pendingOrigin, true, false);
          }
          if (needsLocationSetup()) {
            startLocationSetup(PartnerWebviewActivity.this);
          }
        } else {
          revokeLocationPermission();
          // On denial, a rationale dialog is preferred; failing that, a permanent denial gets a
          // dialog pointing to settings, and otherwise only the log line runs.
          if (PermissionUtils.shouldShowRationale(PartnerWebviewActivity.this,
              Manifest.permission.ACCESS_FINE_LOCATION)) {
            showSessionDialog(PartnerWebviewActivity.this,
                Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_msg));
          } else if (PermissionUtils.isPermanentlyDenied(PartnerWebviewActivity.this, permissions)) {
            PermissionUtils.showForceDeniedDialog(PartnerWebviewActivity.this,
                String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"),
                    getString(R.string.permission_location)));
          }
          AppLogger.log("location permission not granted.");
        }
        break;
      default:
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
  }

  /**
   * True when either check fails, for example Play Services present but GPS off.
   */
  public boolean needsLocationSetup() {
    return !locationHelper.isPlayServicesAvailable(PartnerWebviewActivity.this)
        || !locationHelper.isGpsEnabled(PartnerWebviewActivity.this);
  }

  public void startLocationSetup(Context context) {
    // Network is checked before Play Services; GPS is not checked here, the helper is started
    // anyway.
    if (AppUtils2.isNetworkAvailable(context)) {
      if (locationHelper.isPlayServicesAvailable(context)) {
        locationHelper.start(context, this);
      } else {
        AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
      }
    } else {
      AppUtils2.showShortToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }
  }
}
