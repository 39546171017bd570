/*
 * Shows a web page inside the app. onCreate reads launch options from the Intent, sets up the
 * toolbar and a WebPageViewLayOut, and then loadUrlWithParams loads the link in one of three ways:
 * by POST with device and user parameters, by GET with a query string, or plainly. When a page
 * asks for geolocation, the WebChromeClient either grants it at once or keeps the origin and
 * callback in pendingOrigin and pendingCallback while the runtime permission is asked.
 * onRequestPermissionsResult and onActivityResult later complete or deny that pending request, and
 * they may start LocationHelper; its first fix stops it and reloads the page. JavaScript in the
 * page can close the screen through the bridge registered as "callback".
 */
package com.hh.healthhub.dynamic.ui.inappwebview;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.api.Status;
import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.verifyuser.User;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.WebPageViewLayOut;

import java.util.Date;
import java.util.HashMap;

import unnamed.AppUtils2;
import unnamed.DateUtils3;
import unnamed.DeviceUtils;
import unnamed.HealthDateFormatter;
import unnamed.JavascriptBridge;
import unnamed.UserSession;
import unnamed.LocalizedStrings;
import unnamed.LocalizedText;
import unnamed.LocationHelper;
import unnamed.LocationListener;
import unnamed.Logger3;
import unnamed.PermissionUtils;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import timber.log.Timber;

public class InAppWebActivity extends NewAbstractBaseActivity implements LocationListener, JavascriptBridge.Listener {

    public String link;
    public String title;
    public boolean openInBrowser;
    /**
     * pendingOrigin and pendingCallback hold a geolocation prompt that is waiting for the
     * permission answer. Both are null when the prompt was granted straight away.
     */
    public String pendingOrigin;
    public GeolocationPermissions.Callback pendingCallback;
    /**
     * Set only when the runtime permission is requested, and resetGeolocation relies on it being
     * non-null before it clears anything.
     */
    public GeolocationPermissions geolocationPermissions;
    public WebPageViewLayOut webPageView;
    public LocationHelper locationHelper;
    public boolean sendUserDetails = false;
    public boolean sendGetRequest = false;
    public boolean cacheEnabled = true;
    public String covidSiteLocId;
    public boolean fromSelectedUserGeneralPass = false;
    public String selectedUserId = "";
    public String siteId = "";
    public Boolean fromCovidOptions = false;
    public String userId = "";
    public User user;
    public boolean isDoctorProfile = false;
    public Boolean fromIslBarcode = false;
    public Boolean hideToolBar = false;

    /**
     * Stops updates after the first fix, so only one reload follows, and then loads the link again
     * through loadUrlWithParams.
     */
    @Override
    public void onLocationChanged(double latitude, double longitude) {
        Logger3.info("Latitude: " + latitude + " longitude: " + longitude);
        locationHelper.stop();
        loadUrlWithParams();
    }


    /**
     * Parses UserSession.dob with dateSlashFormat. It returns 0 when dob is empty or fails to
     * parse, and the GET query then carries age=0.
     */
    public final int getUserAge() {
        int userAge = 0;
        if (StringUtils.hasText(UserSession.dob)) {
            Date date = DateUtils3.parseDate(UserSession.dob, HealthDateFormatter.getInstance().dateSlashFormat);
            if (date != null)
                userAge = DateUtils3.calculateAge(date);
        }
        return userAge;
    }

    /**
     * Each extra is read only when present, so missing ones keep the field defaults above. The
     * title falls back to the app name only when its extra exists but is empty; if the extra is
     * absent, the title stays null.
     */
    public final void loadIntentExtras() {

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra(StringConstants2.KEY_OPEN_IN_BROWSER)) {
                openInBrowser = getIntent().getBooleanExtra(
                        StringConstants2.KEY_OPEN_IN_BROWSER, false);
            }

            if (intent.hasExtra("IN_APP_WEB_LINK")) {
                link = getIntent().getStringExtra("IN_APP_WEB_LINK");
            }

            if (intent.hasExtra("IN_APP_BROWSER_TITLE")) {
                title = getIntent().getStringExtra("IN_APP_BROWSER_TITLE");
                if (StringUtils.isEmptyOrNull(title)) {
                    title = getResources().getString(R.string.app_name);
                }
            }

            if (intent.hasExtra("IS_SEND_USER_DETAILS")) {
                sendUserDetails = getIntent().getBooleanExtra("IS_SEND_USER_DETAILS", false);
            }

            if (intent.hasExtra("isCacheEnabled")) {
                cacheEnabled = getIntent().getBooleanExtra("isCacheEnabled", true);
            }

            if (intent.hasExtra("sendGetRequest")) {
                sendGetRequest = getIntent().getBooleanExtra("sendGetRequest", false);
            }
            if (intent.hasExtra("covid_pass_site_loc_id")) {
                covidSiteLocId = getIntent().getStringExtra("covid_pass_site_loc_id");
            }
            if (intent.hasExtra("selected_user_id")) {
                selectedUserId = getIntent().getStringExtra("selected_user_id");
            }
            if (intent.hasExtra("from_selected_user_general_pass")) {
                fromSelectedUserGeneralPass = getIntent().getBooleanExtra("from_selected_user_general_pass", false);
            }
            // The covid options, USER_ID and the serialized User are read only when SITE_ID is
            // present; otherwise they keep their defaults of false, "" and null.
            if (intent.hasExtra("SITE_ID")) {
                siteId = getIntent().getStringExtra("SITE_ID");
                fromCovidOptions = getIntent().getExtras().getBoolean("FROM_COVID_OPTIONS", false);
                userId = getIntent().getExtras().getString("USER_ID", "");
                user = (User) getIntent().getSerializableExtra("USER");
            }
            if (intent.hasExtra("is_doctor_profile")) {
                isDoctorProfile = getIntent().getBooleanExtra("is_doctor_profile", false);
            }
            // This reads SITE_ID again, replacing the value set above, and getStringExtra gives
            // null here if SITE_ID was not sent.
            if(getIntent()!=null && getIntent().hasExtra("FROM_ISL_BARCODE")) {
                fromIslBarcode = getIntent().getExtras().getBoolean("FROM_ISL_BARCODE");
                siteId = getIntent().getStringExtra("SITE_ID");
            }
            if (intent.hasExtra("KEY_IN_APP_HIDE_TOOL_BAR")) {
                hideToolBar = getIntent().getBooleanExtra("KEY_IN_APP_HIDE_TOOL_BAR", false);
            }
        }
    }

    /**
     * Extras must be loaded before setupToolbar, which reads title, isDoctorProfile and
     * hideToolBar, and before the web view is configured with cacheEnabled and the site values.
     * locationHelper is created before the chrome client can call needsLocationSetup, and the page
     * loads only after the bridge is attached.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_page_displayer);
        loadIntentExtras();
        setupToolbar();
        final LinearLayout contentLL = (LinearLayout) findViewById(R.id.main_content_view);
        webPageView = new WebPageViewLayOut(this, contentLL);
        webPageView.setWebViewCacheMode(cacheEnabled);
        webPageView.setCovidOptions(siteId, fromCovidOptions, userId, user);
        webPageView.setScanFlag(fromIslBarcode, siteId);

        locationHelper = new LocationHelper();
        webPageView.getWebView().setWebChromeClient(new WebChromeClient() {

            @Override
            public void onGeolocationPermissionsShowPrompt(
                    String origin,
                    GeolocationPermissions.Callback callback) {

                // Clears any earlier pending pair, so a stale callback from a previous prompt is
                // not answered for this origin.
                pendingOrigin = null;
                pendingCallback = null;
                if (PermissionUtils.hasPermission(
                        InAppWebActivity.this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {

                    // There's location permission, so all we need to do now is check
                    // if the device has location enabled.
                    callback.invoke(origin, true, false);
                    // The page is granted access first, with retain set to false. If Play services
                    // or GPS is not ready, requestLocation then tries to start location updates.
                    if (needsLocationSetup()) {
                        requestLocation(InAppWebActivity.this);
                    }

                } else {
                    // The origin and callback stay pending until onRequestPermissionsResult grants
                    // or denies them.
                    pendingOrigin = origin;
                    pendingCallback = callback;
                    geolocationPermissions =
                            GeolocationPermissions.getInstance();
                    PermissionUtils.requestPermission(InAppWebActivity.this);
                }
            }
        });

        // The bridge is exposed to page scripts under the name "callback", and its listener routes
        // their messages to onMessageReceived.
        JavascriptBridge javascriptBridge = new JavascriptBridge(this);
        webPageView.getWebView().addJavascriptInterface(javascriptBridge, "callback");
        javascriptBridge.setListener(this);
        contentLL.addView(webPageView);


        // Registered with the application context, which is the same context onDestroy uses to
        // unregister it.
        webPageView.registerNetworkReceiver(getApplicationContext());

        loadUrlWithParams();

    }

    /**
     * Acts only after a prompt went through the runtime permission path. It clears stored origin
     * permissions and answers the pending callback with access denied.
     */
    public void resetGeolocation() {
        if (this.geolocationPermissions != null &&
                this.pendingOrigin != null) {
            this.geolocationPermissions.clearAll();

            pendingCallback.invoke(pendingOrigin, false, false);
        }
    }

    /**
     * A doctor profile shows an empty title; otherwise the title from the extras is shown, which
     * may be null.
     */
    public final void setupToolbar() {
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        final TextView txtTitle = toolbar.findViewById(R.id.toolbar_title);
        if (isDoctorProfile) {
            txtTitle.setText("");
        } else {
            txtTitle.setText(title);
        }
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar's own title is turned off, so only the toolbar_title TextView shows
            // text.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(this::onNavigationClick);

        if (hideToolBar) {
            toolbar.setVisibility(View.GONE);
        } else {
            toolbar.setVisibility(View.VISIBLE);
        }
    }

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    public boolean needsLocationSetup() {
        return (!locationHelper.isPlayServicesAvailable(this) ||
                !locationHelper.isGpsEnabled(this));
    }

    /**
     * Does nothing when link is empty. sendUserDetails takes precedence over sendGetRequest, and
     * with neither flag set the link loads unchanged.
     */
    public final void loadUrlWithParams() {


        String threesixtyDegree = "";
        String language = UserSession.getLanguage(this);
        if (StringUtils.hasText(link)) {
            // Each UserSession helper is given an empty string and returns a parameter fragment,
            // and "&" joins them. When language is empty the value stays blank, as in
            // "&lang=&version_number=".
            if (sendUserDetails) {
                StringBuilder userDetails = new StringBuilder();
                userDetails.append(UserSession.addDeviceJioIdToUrl("", true, false));
                userDetails.append("&");
                userDetails.append(UserSession.addUniqueIdToUrl(this, "", true, false));
                userDetails.append("&lang=");
                if (StringUtils.hasText(language)) {
                    userDetails.append(language.trim());
                }
                userDetails.append("&version_number=");
                userDetails.append(DeviceUtils.getAppVersion(this));
                userDetails.append("&device_type=2&");

                userDetails.append(
                        UserSession.addHashKeyToUrl("", true, false));

                threesixtyDegree = userDetails.toString();

                // covidSiteLocId is checked before fromSelectedUserGeneralPass, and either one
                // replaces the base body built above rather than adding to it. This variant is the
                // base body plus site_id, placed just before the hash key.
                if (StringUtils.hasText(covidSiteLocId)) {
                    StringBuilder siteIdDetailsStringBuilder = new StringBuilder();
                    siteIdDetailsStringBuilder.append(UserSession.addDeviceJioIdToUrl("", true, false));
                    siteIdDetailsStringBuilder.append("&");
                    siteIdDetailsStringBuilder.append(UserSession.addUniqueIdToUrl(this, "", true, false));
                    siteIdDetailsStringBuilder.append("&lang=");
                    if (StringUtils.hasText(language)) {
                        siteIdDetailsStringBuilder.append(language.trim());
                    }
                    siteIdDetailsStringBuilder.append("&version_number=");
                    siteIdDetailsStringBuilder.append(DeviceUtils.getAppVersion(this));
                    siteIdDetailsStringBuilder.append("&device_type=2&");
                    siteIdDetailsStringBuilder.append("site_id=").append(covidSiteLocId).append("&");
                    siteIdDetailsStringBuilder.append(
                            UserSession.addHashKeyToUrl("", true, false));
                    threesixtyDegree = siteIdDetailsStringBuilder.toString();
                } else if (fromSelectedUserGeneralPass) {
                    StringBuilder selectedUserIdDetails = new StringBuilder();
                    selectedUserIdDetails.append(UserSession.addPrimaryUserJioIdToUrl("", true, false));
                    selectedUserIdDetails.append("&");
                    selectedUserIdDetails.append(UserSession.addJioIdToUrl("", true, false, selectedUserId));
                    selectedUserIdDetails.append("&lang=");
                    if (StringUtils.hasText(language)) {
                        selectedUserIdDetails.append(language.trim());
                    }
                    selectedUserIdDetails.append("&");
                    selectedUserIdDetails.append(UserSession.addUniqueIdToUrl(this, "", true, false));
                    selectedUserIdDetails.append("&version_number=");
                    selectedUserIdDetails.append(DeviceUtils.getAppVersion(this));
                    selectedUserIdDetails.append("&device_type=2&");
                    selectedUserIdDetails.append(
                            UserSession.addHashKeyToUrl("", true, false));

                    threesixtyDegree = selectedUserIdDetails.toString();
                }

                // The assembled string goes to webPageView.postUrl together with the link, not in
                // the URL.
                webPageView.postUrl(link, threesixtyDegree);
            } else if (sendGetRequest) {
                StringBuilder userDetails = new StringBuilder();
                userDetails.append(UserSession.addDeviceJioIdToUrl("", true, false));
                userDetails.append("&");
                userDetails.append(UserSession.addUniqueIdToUrl(this, "", true, false));
                userDetails.append("&lang=");
                if (StringUtils.hasText(language)) {
                    userDetails.append(language.trim());
                }
                userDetails.append("&source_id=ExampleApp");
                userDetails.append("&");
                userDetails.append("relation=self");
                userDetails.append("&");
                userDetails.append("age=").append(getUserAge());
                userDetails.append("&");
                // The session gender code is resolved through LocalizedText and lowercased before
                // it is added.
                userDetails.append("gender=").append(LocalizedText.localize(LocalizedText.forCode(UserSession.gender)).getText().toLowerCase());
                userDetails.append("&version_number=");
                userDetails.append(DeviceUtils.getAppVersion(this));
                userDetails.append("&device_type=2&");

                userDetails.append(
                        UserSession.addHashKeyToUrl("", true, false));

                threesixtyDegree = userDetails.toString();
                // The query carries user ids and the hash key, so only the base link is logged.
                Timber.tag("InAppWebActivity | URL ").d(link);
                webPageView.loadUrl(link + "?" + threesixtyDegree);

            } else {
                // With neither flag set, no parameters are added.
                webPageView.loadUrl(link);
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    public void requestLocation(Context context) {
        if (AppUtils2.isNetworkAvailable(context)) {
            if (locationHelper.isPlayServicesAvailable(context)) {
                locationHelper.start(context, this);
            } else {
                AppUtils2.showShortToast(
                        this, LocalizedStrings
                                .getInstance()
                                .get("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            }
        } else {
            AppUtils2.showShortToast(
                    this,
                    LocalizedStrings
                            .getInstance()
                            .get("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    @Override
    public void onResolutionRequired(Status status) {
        try {
            // 0x64 is 100, and onActivityResult uses the same code to pick up the answer to this
            // dialog.
            status.startResolutionForResult(this, 0x64);
        } catch (IntentSender.SendIntentException e) {
            Logger3.error(e);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK retries location only if setup is still incomplete. Any other result denies
        // the pending geolocation, warns the user and reloads the page without location.
        if (requestCode == 0x64) {
            switch (resultCode) {
                case RESULT_OK:
                    if (needsLocationSetup()) {
                        requestLocation(this);
                    }
                    break;
                default:
                    resetGeolocation();
                    AppUtils2.showShortToast(
                            this,
                            LocalizedStrings
                                    .getInstance()
                                    .get("ENABLE_LOCATION_SERVICE"));
                    loadUrlWithParams();
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationHelper != null) {
            // Stops location updates, so no fix arrives after the activity is gone.
            locationHelper.stop();
        }
        // webPageView is always set by this point, because onCreate creates it before anything
        // else can run.
        webPageView.unregisterNetworkReceiver(getApplicationContext());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Requests other than 106 go to the superclass.
        if (requestCode == 106) {
            // On a grant, the pending web prompt is answered with access allowed before location
            // setup is checked.
            if (PermissionUtils.allGranted(grantResults)) {
                Logger3.info("location permission granted.");
                if (pendingCallback != null && pendingOrigin != null) {
                    pendingCallback.invoke(pendingOrigin, true, false);
                }
                if (needsLocationSetup()) {
                    requestLocation(this);
                }
            } else {
                // On a denial, the pending prompt is answered with access denied first. After
                // that, either a rationale dialog or a permanently-denied message is shown, or
                // neither if both checks fail.
                resetGeolocation();

                if (PermissionUtils.shouldShowRationale(
                        this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
                    showSessionDialog(this, Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_msg));
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showPermissionDeniedMessage(
                            this,
                            String.format(
                                    LocalizedStrings
                                            .getInstance()
                                            .get("PERMISSION_FORCE_DENIED_SPECIFIC"),
                                    getString(R.string.permission_location)));
                }
                Logger3.info("location permission not granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onMessageReceived(HashMap<String, String> message) {
        // Only a "close" type is acted on, and it goes through runOnUiThread so onBackPressed runs
        // on the main thread whichever thread the bridge calls from. Other types are ignored.
        if (message != null && !message.isEmpty()) {
            switch (message.get("type")) {
                case "close":
                    runOnUiThread(this::onBackPressed);
                    break;
            }
        }
    }
}
