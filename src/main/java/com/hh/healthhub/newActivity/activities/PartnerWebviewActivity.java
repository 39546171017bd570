/*
 * Shows a web view that loads the URL from the "PARTNER_URL" intent extra and answers the page's
 * JavaScript geolocation requests. When the page asks for location, the prompt handler either
 * grants at once if the permission is held, or stores origin and callback in fields and requests
 * the runtime permission. onRequestPermissionsResult later answers that stored callback. If Play
 * services or location settings are unavailable, fetchLocation asks LocationHelper for a fix; a
 * settings resolution returns through onActivityResult, and onLocationChanged stops updates and
 * reloads the partner URL. The back key walks the web history before leaving.
 */
package com.hh.healthhub.newActivity.activities;

import android.Manifest;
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
import com.hh.healthhub.newActivity.views.WebPageViewLayOut;

import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.LocalizedStrings;
import unnamed.LocationCallback;
import unnamed.LocationHelper;
import unnamed.PermissionUtils;

public class PartnerWebviewActivity extends NewAbstractBaseActivity implements WebPageViewLayOut.BackListener, LocationCallback {

    public WebPageViewLayOut mChildView;
    public String mStrURL;
    public String origin;
    /**
     * origin and callback hold a geolocation request still waiting on the runtime permission. They
     * are set only in the permission-request branch of the prompt handler.
     */
    public GeolocationPermissions.Callback callback;
    public LocationHelper locationHelper;
    public GeolocationPermissions permissions;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_webview);
        initWebView();
    }

    public final void initWebView() {

        locationHelper = new LocationHelper();
        LinearLayout layout = (LinearLayout) findViewById(R.id.main_content_view);
        mChildView = new WebPageViewLayOut(this, layout);
        mChildView.setListener(this);
        mChildView.getWebView().setWebChromeClient(new WebChromeClient() {
            //for Location - granting permissions through Javascript Geolocation api.
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Fields are cleared first, so a request answered immediately leaves nothing
                // pending for the permission result to answer again.
                PartnerWebviewActivity.this.origin = null;
                PartnerWebviewActivity.this.callback = null;

                if (PermissionUtils.hasPermission(PartnerWebviewActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    // Grants this request only (retain is false), so the WebView does not remember
                    // the grant.
                    callback.invoke(origin, true, false);

                    // The permission is held, but the location source may be off or unreachable.
                    // fetchLocation requests a fix, and its arrival reloads the page.
                    if (isLocationUnavailable()) {
                        fetchLocation(PartnerWebviewActivity.this);
                    }
                } else {
                    PartnerWebviewActivity.this.origin = origin;
                    PartnerWebviewActivity.this.callback = callback;
                    // The GeolocationPermissions instance is kept so that
                    // clearGeolocationPermissions can clear stored grants if the request is
                    // denied.
                    permissions = GeolocationPermissions.getInstance();
                    PermissionUtils.requestLocationPermission(PartnerWebviewActivity.this);
                }
            }
        });

        layout.addView(mChildView);
        mChildView.initialize(getApplicationContext());

        // The page loads only when the extra is present and the network is up; otherwise mStrURL
        // stays null.
        if (getIntent() != null && getIntent().hasExtra("PARTNER_URL")) {
            if (AppUtils.isNetworkAvailable(this)) {
                mStrURL = getIntent().getStringExtra("PARTNER_URL");
                mChildView.loadUrl(mStrURL);
            } else {
                AppUtils.showMessage(this,
                        LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
            }

        }
    }

    /**
     * Return true if not able to connect to google location services otherwise false.
     */
    public boolean isLocationUnavailable() {
        // True when either Play services are missing or location is disabled.
        return (!locationHelper.isPlayServicesAvailable(this) || !locationHelper.isLocationEnabled(this));
    }

    /**
     * connect to google location services to fetch location.
     *
     * @param context the context used for the connectivity and location checks
     */
    public void fetchLocation(Context context) {
        if (AppUtils.isNetworkAvailable(context)) {
            if (locationHelper.isPlayServicesAvailable(context)) {
                // This activity is the LocationCallback, so results return through
                // onLocationChanged or onResolutionRequired.
                locationHelper.requestLocation(context, this);

            } else {
                AppUtils.showMessage(this,
                        LocalizedStrings.getInstance().get("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            }
        } else {
            AppUtils.showMessage(this,
                    LocalizedStrings.getInstance().get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void onResolutionRequired(Status status) {
        try {
            // Request code 100 ties this resolution to the case 100 branch in onActivityResult.
            status.startResolutionForResult(PartnerWebviewActivity.this, 100);
        } catch (IntentSender.SendIntentException e) {
            AppLogger.error(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 100:
                // On success, location is fetched if still unavailable. Otherwise the pending
                // request is denied and the page is reloaded.
                if (resultCode == RESULT_OK) {
                    if (isLocationUnavailable()) {
                        fetchLocation(PartnerWebviewActivity.this);
                    }
                } else {
                    clearGeolocationPermissions();
                    //show error and reload the webview.
                    AppUtils.showMessage(this,
                            LocalizedStrings.getInstance().get("ENABLE_LOCATION_SERVICE"));
                    mChildView.loadUrl(mStrURL);
                }
                break;
        }
    }

    // web view back implementation
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back: if the loaded URL is the starting partner URL, the activity handles back;
        // otherwise web history is walked back, or the activity handles back when there is none.
        // Back presses return false without reaching super.
        if ((event.getAction() == KeyEvent.ACTION_DOWN)
                && (keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mChildView != null) {
                if (mChildView.getUrlLoaded() != null && mChildView.getUrlLoaded().equals(mStrURL)) {
                    onBackPressed();
                } else {
                    navigateBack();
                }
            }
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public final void navigateBack() {

        if (mChildView != null && mChildView.canGoBack()) {
            mChildView.goBack();
        } else {
            onBackPressed();
        }
    }

    @Override
    public void onBackRequested() {
        onBackPressed();
    }

    /**
     * implementation of interface LocationCallback, if location changes then reload the partner page.
     *
     * @param latitude  double
     * @param longitude double
     */
    @Override
    public void onLocationChanged(double latitude, double longitude) {
        AppLogger.debug("Latitude: " + latitude + " longitude: " + longitude);
        // Updates stop after the first fix, so each request causes one reload. The reloaded page
        // can then ask for geolocation again with location available.
        locationHelper.stopLocationUpdates();
        mChildView.loadUrl(mStrURL);
    }

    /**
     * Clears the stored geolocation permissions and answers the pending web page request.
     */
    public void clearGeolocationPermissions() {
        // Acts only when a request was stored by the permission path. It clears all stored grants
        // and denies the pending request.
        if (permissions != null && origin != null) {
            permissions.clearAll();
            callback.invoke(origin, false, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 106 is handled here, and other codes go to super. On grant the stored request
            // is allowed; on denial it is denied, and either a rationale or a settings dialog may
            // follow.
            case 106:
                // If request is cancelled, the result arrays are empty.
                if (PermissionUtils.isGranted(grantResults)) {
                    AppLogger.debug("location permission granted.");

                    if (callback != null && origin != null) {
                        callback.invoke(origin, true, false);
                    }

                    if (isLocationUnavailable()) {
                        fetchLocation(PartnerWebviewActivity.this);
                    }

                } else {
                    clearGeolocationPermissions();
                    if (PermissionUtils.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        showUpdateDialog(this, Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_msg));
                    } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                        PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().get("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_location)));
                    }
                    AppLogger.debug("location permission not granted.");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mChildView is created in onCreate, so it exists here and its resources are released.
        mChildView.release(getApplicationContext());
    }
}
