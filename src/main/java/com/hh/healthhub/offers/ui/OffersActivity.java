/*
 * Shows the offers web page in a WebView and connects it to native features. The page is opened
 * with a form POST of session and device parameters, and a WebViewClient sends special links to
 * PDF viewers, the dialer, deep links or sharing, or reposts the page. A WebChromeClient turns
 * page requests for geolocation, camera or microphone capture and file upload into runtime
 * permission requests. It stores the waiting origin, callbacks and a stack of resources in fields
 * that onRequestPermissionsResult, onActivityResult and the activity-result launchers read later.
 * A connectivity receiver, onReceivedError and onPageStarted keep networkUnavailable up to date,
 * and onPageFinished and the back handler read it to show the page, show an error panel or repost.
 * Bridge setters store the order and partner ids that the search-filter launch and sharing use.
 */
package com.hh.healthhub.offers.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResult;

import com.google.android.gms.common.api.Status;
import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.searchfilter.ui.SearchFilterOffersSectionActivity;
import com.hh.healthhub.settings.pin.ui.ProcessPinVerificationActivity;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.apache.http.util.EncodingUtils;

import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import unnamed.StringDecoder;
import unnamed.AppUtils2;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.DeviceUtils;
import unnamed.AppPrefs;
import unnamed.PermissionUtils;
import unnamed.ApiRequest2;
import unnamed.AuthRequest;
import unnamed.ApiResponse;
import unnamed.LocalizedStrings;
import unnamed.AnalyticsEvents;
import unnamed.SocialShareHelper;
import unnamed.AnalyticsHelper;
import unnamed.LoadingDialog;
import unnamed.ScreenNames;
import androidx.core.content.res.ResourcesCompat;
import unnamed.SessionTracker;
import unnamed.DefaultShareHelper;
import unnamed.DeepLinkException;
import unnamed.DeepLinkRouter;
import unnamed.UrlConstants;
import unnamed.LayoutUtils2;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.StringUtils;
import unnamed.AnalyticsConstants;
import unnamed.LocationHelper;
import unnamed.UrlUtils;
import unnamed.FileChooserUtils;
import unnamed.OffersBridge;
import unnamed.LocationListener;
import timber.log.Timber;
import androidx.core.app.ActivityCompat;

public class OffersActivity extends NewAbstractBaseActivity implements OffersBridge, DialogInterface.OnCancelListener, LocationListener {

    /**
     * URL fragments that, found anywhere in a navigated URL, make shouldOverrideUrlLoading repost
     * the offers page instead of following the link.
     */
    public final String TRY_AGAIN = "offer_lead_transactions/try_again";
    public final String BOOK_ANOTHER_TEST = "book_another_test";
    /**
     * Starts as the default offers address. readOffersUrlFromIntent may replace it with an intent
     * URL on the same scheme and host, and loadOffersPost uses the default if this is empty.
     */
    public String offersUrl = UrlConstants.OFFERS_URL;
    public WebView webView;
    public LoadingDialog progressDialog;
    /**
     * Set by the page through the bridge and passed to the search-filter screen and to sharing;
     * null until the page sets them.
     */
    public String orderId;
    public String partnerAuthId;
    public String shareSubject;
    public DefaultShareHelper shareHelper;
    /**
     * Matched against the path only, through UrlUtils.extractPath, so a link to this list path
     * causes a POST reload instead of a plain navigation.
     */
    public final String URL_PATH = "/offers/list";

    /**
     * Written by the connectivity receiver, onPageStarted and onReceivedError, and read by
     * onPageFinished and handleBackPress. errorShown records whether the error panel is on screen.
     */
    public boolean networkUnavailable;
    public boolean errorShown;
    public LinearLayout loadingLayout;
    public ProgressBar progressBar;

    /**
     * fileCallback is the callback still owed a result. pendingFileCallback holds the one passed
     * to onShowFileChooser until resetFileCallback promotes it.
     */
    public ValueCallback<Uri[]> fileCallback;
    public ValueCallback<Uri[]> pendingFileCallback;
    public AnalyticsHelper analyticsTracker = null;

    /**
     * Last URL seen by shouldOverrideUrlLoading. It is reloaded after a location fix, a
     * location-settings refusal or granted web permissions, so the page can ask again.
     */
    public String currentUrl = "";

    private static final String BAD_REQUEST = "400";
    public String cameraImagePath = null;
    public GeolocationPermissions geoPermissions;
    /**
     * Together with geoCallback, holds a geolocation prompt that waits on the runtime permission.
     * The 106 branch of onRequestPermissionsResult answers it, or resetGeolocation denies it.
     */
    public String pendingGeoOrigin;
    /**
     * Raw stack of web resource strings from a PermissionRequest that are still to be checked.
     * While it is non-null, onRequestPermissionsResult treats any result code other than 106 as
     * part of that request.
     */
    public Stack pendingPermissions;
    /**
     * Records, for each web resource, whether it is granted. It is cleared for each
     * PermissionRequest and read by reloadIfPermissionsGranted.
     */
    public final Map<String, Boolean> permissionGrants = new HashMap<>();

    public final String SHARE_VIA_SOCIAL_KEY = "shareviasocial";
    public UbuntuRegularTextView messageView;

    public SocialShareHelper socialSharer = null;
    public LocationHelper locationHelper;
    public GeolocationPermissions.Callback geoCallback;
    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the activity reaches the started state.
     */
    public final ActivityResultLauncher<Intent> fileChooserLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> handleFileChooserResult(result));
    
    /**
     * Delivers the chooser output to the WebView. An OK result with data uses the returned URIs.
     * An OK result without data means the camera wrote to cameraImagePath. Any other result passes
     * null, which tells the WebView the chooser was cancelled so it can open again.
     */
    private void handleFileChooserResult(ActivityResult result) {
        Uri[] uris = null;
        // By now the pending callback has been promoted or dropped, so it is cleared on every
        // result.
        pendingFileCallback = null;

        if (fileCallback == null) {
            return;
        }

        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {
                uris = FileChooserUtils.urisFromIntent(result.getData());
            } else {
                uris = FileChooserUtils.urisFromPath(cameraImagePath);
            }
        }

        fileCallback.onReceiveValue(uris);
        // Cleared so that resetFileCallback does not answer the same callback a second time.
        fileCallback = null;
    }

    /**
     * Registered in onStart and unregistered in onStop. It only updates the flag; the UI reacts at
     * the next page finish or back press.
     */
    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // A missing active network and a network that is not connected both count as
            // unavailable.
            networkUnavailable = activeNetwork == null || !activeNetwork.isConnected();     
        }
    };

    public OffersActivity() {
    }

    @Override
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void setPartnerAuthId(String partnerAuthId) {
        this.partnerAuthId = partnerAuthId;
    }

    @Override
    public boolean isNetworkAvailable() {
        return AppUtils2.isNetworkAvailable(this);
    }

    @Override
    public void showMessage(String message) {
        // Posting to the UI thread lets the bridge call this from any thread. The Thread object
        // only serves as the Runnable and is never started.
        runOnUiThread(new Thread(() -> showToast(message)));
    }

    private void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void setShareSubject(String subject) {
        this.shareSubject = subject;
    }

    @Override
    public void onLocationFound(double latitude, double longitude) {
        Timber.d("Latitude: " + latitude + " longitude: " + longitude);
        // Updates stop after the first fix, and currentUrl is reloaded so the page's geolocation
        // request runs again with a location available.
        locationHelper.stop();
        webView.loadUrl(currentUrl);
    }

    public void dismissProgressDialog() {
        // Skips dialogs that are not showing and does nothing once the activity is finishing, so
        // the dialog window is not touched during teardown.
        if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void showProgress() {
        showProgressDialog();
    }

    /**
     * Receives the PIN verification result; only an OK result continues to the search-filter
     * screen.
     */
    public final ActivityResultLauncher<Intent> pinLauncher = registerForActivityResult(
            new StartActivityForResult(),
            result -> handleFilterResult(result));

    private void handleFilterResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            launchSearchFilter();
        }
    }

    public final Intent createCameraIntent() {
        // Returns null if the output file cannot be created, and launchChooserIntent then offers
        // no camera entry.
        Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = FileChooserUtils.createImageFile();
                cameraIntent.putExtra("PhotoPath", cameraImagePath);
            } catch (IOException e) {
                Timber.d("Unable to create Image File: " + e);
            }

            if (photoFile != null) {
                // Stored with a "file:" prefix and later passed to urisFromPath when the camera
                // returns no data intent.
                cameraImagePath = "file:" + photoFile.getAbsolutePath();
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
            } else {
                cameraIntent = null;
            }
        }
        return cameraIntent;
    }

    // Reloads the page only when every requested web resource has been granted.
    public final void reloadIfPermissionsGranted() {
        // Keys with empty names are skipped, and the loop stops at the first false. The reload
        // happens only if every non-empty key maps to true and at least one exists. Example:
        // {VIDEO_CAPTURE=true, AUDIO_CAPTURE=false} gives false and no reload. An empty map never
        // reloads either.
        Set<String> keys = permissionGrants.keySet();
        boolean proceedWithReload = false;
        if (keys != null && !keys.isEmpty()) {
            for (String key : keys) {
                if (StringUtils.isNotEmpty(key)) {
                    if (permissionGrants.get(key)) {
                        proceedWithReload = true;
                    } else {
                        proceedWithReload = false;
                        break;
                    }
                }
            }
            if (proceedWithReload) {
                webView.loadUrl(currentUrl);
            }
        }
    }

    public final void showConnectivityError() {
        // Replaces the WebView with the loading panel showing an error message. errorShown lets
        // handleBackPress repost the page once the network returns.
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        messageView.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        errorShown = true;
        dismissProgressDialog();
    }

    public final void resetGeolocation() {
        // Both fields are set only when onGeolocationPermissionsShowPrompt had to request the
        // permission. In that case stored geolocation grants are cleared and the origin is denied
        // without the choice being retained.
        if (geoPermissions != null && pendingGeoOrigin != null) {
            geoPermissions.clearAll();
            geoCallback.invoke(pendingGeoOrigin, false, false);
        }
    }

    public final void launchChooserIntent() {
        // The camera intent is offered as an extra initial choice beside the content picker; an
        // empty array is passed when there is no camera intent.
        Intent cameraIntent = createCameraIntent();
        Intent chooserIntent = FileChooserUtils.createContentIntent();

        Intent[] intents;
        if (cameraIntent != null) {
            intents = new Intent[] {cameraIntent};
        } else {
            intents = new Intent[] {};
        }

        chooserIntent = FileChooserUtils.createChooserIntent(chooserIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);

        // The result arrives in handleFileChooserResult.
        fileChooserLauncher.launch(chooserIntent);
    }

    /**
     * Chrome client that turns page requests for location, media capture and file upload into
     * runtime permission flows.
     */
    class OffersWebChromeClient extends WebChromeClient {
        OffersWebChromeClient() {
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // Any earlier pending prompt is dropped before this one is handled.
            pendingGeoOrigin = null;
            geoCallback = null;
            if (PermissionUtils.hasPermission(OffersActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                boolean doRemember = false;
                // Granted for this prompt only, with retain set to false, so the WebView asks
                // again next time and this check runs again.
                callback.invoke(origin, true, doRemember);
                // Even with the permission, a fix needs Play services and GPS. requestLocation
                // starts the helper, whose results come back through the LocationListener methods.
                if (needsLocationSetup()) {
                    requestLocation(OffersActivity.this);
                }
            } else {
                // Stored so that the 106 branch of onRequestPermissionsResult can answer this
                // callback once the user decides.
                pendingGeoOrigin = origin;

                geoCallback = callback;
                geoPermissions = GeolocationPermissions.getInstance();
                PermissionUtils.requestLocationPermission(OffersActivity.this);
            }
        }

        // Asks for each requested resource in turn; grants the request once none is left to ask for.
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            // State from any earlier request is discarded, so only one web permission request is
            // tracked at a time.
            pendingPermissions = null;
            permissionGrants.clear();

            // PermissionRequest and its grant method exist only from Lollipop, so earlier versions
            // return at once.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                return;
            }

            if (request == null) {
                return;
            }

            String[] resources = request.getResources();
            // Each resource starts as not granted. A null or empty resource list returns without
            // granting or denying.
            if (resources != null && resources.length > 0) {
                pendingPermissions = new Stack();
                for (String resource : resources) {
                    pendingPermissions.push(resource);
                    permissionGrants.put(resource, false);
                }
            } else {
                return;
            }


            // Resources are popped in reverse order. When requestMediaPermission has to ask the
            // user it returns true and this handler stops; onRequestPermissionsResult continues
            // the stack and reloads the page instead of granting this request. Example:
            // [VIDEO_CAPTURE, AUDIO_CAPTURE] with both permissions held pops audio and then video,
            // marks both true, and grants the request.
            if (!pendingPermissions.isEmpty()) {
                while (!pendingPermissions.isEmpty()) {
                    String nextRequest = (String) pendingPermissions.pop();
                    if (requestMediaPermission(nextRequest)) {
                        return;
                    } else {
                        permissionGrants.put(nextRequest, true);
                        if (pendingPermissions.isEmpty()) {
                            request.grant(request.getResources());
                        }
                    }
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            // Kept pending instead of replacing fileCallback at once, so resetFileCallback can
            // first answer a callback left open by an earlier chooser with null.
            pendingFileCallback = filePathCallback;

            boolean cameraGranted = PermissionUtils.hasPermission(OffersActivity.this, Manifest.permission.CAMERA);
            if (cameraGranted) {
                resetAndLaunchChooser();
            } else {
                // Clearing the stack keeps the camera result out of the web-resource branch of
                // onRequestPermissionsResult.
                pendingPermissions = null;
                PermissionUtils.requestCameraPermission(OffersActivity.this);
            }
            // Returning true tells the WebView the chooser is handled and the callback will be
            // answered later.
            return true;
        }
    }

    public void showProgressDialog() {
        if (progressDialog != null && !progressDialog.isShowing() && !isFinishing())
            progressDialog.show();
    }

    public final void startIntentActivity(String action, String uri) {
        Intent browserIntent = new Intent(action, Uri.parse(uri));
        startActivity(browserIntent);
    }

    public final void launchPinVerification() {
        // The verification result comes back to handleFilterResult through pinLauncher.
        Intent i = ProcessPinVerificationActivity.createIntent(this);
        i.putExtra("title", LocalizedStrings.getInstance().getString("SHARED_REPORTS"));
        pinLauncher.launch(i);
    }

    public final void launchSearchFilter() {
        final Intent intent = SearchFilterOffersSectionActivity.createIntent(this, true);
        // Ids set by the page through the bridge; they are null if the page never set them.
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("PARTNER_AUTH_ID", partnerAuthId);
        startActivity(intent);
    }

    public final void resetAndLaunchChooser() {
        resetFileCallback();
        launchChooserIntent();
    }

    /**
     * Any callback still waiting is answered with null before the pending one takes its place,
     * because the WebView expects every file chooser callback to be answered.
     */
    public final void resetFileCallback() {
        if (fileCallback != null) {
            fileCallback.onReceiveValue(null);
            fileCallback = null;
        }

        fileCallback = pendingFileCallback;
    }

    /**
     * Intercepts navigation. The checks below run in order and the first match wins, so a URL
     * ending in .pdf opens in a viewer even if it also contains a reload fragment.
     */
    class OffersWebViewClient extends WebViewClient {
        OffersWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Recorded before any routing, so even an intercepted URL becomes the one reloaded
            // after location or permission results.
            currentUrl = url;
            String extractSubstringFromUrl = UrlUtils.extractPath(url);
            if (url.endsWith(".pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "application/pdf");
                try {
                    view.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.showToast(OffersActivity.this, "No Application Available to View PDF");
                }
                // Returning true stops the WebView from loading the URL itself; only the
                // fall-through to super lets it navigate.
                return true;
            } else if (url.contains(UrlConstants.OFFERS_BACK_KEY)) {
                handleBackPress();
                return true;
            } else if (url.startsWith(UrlConstants.DIAL_PREFIX)) {
                startIntentActivity(Intent.ACTION_DIAL, url);
                return true;
            } else if (url.startsWith(UrlConstants.VIEW_PREFIX)) {
                startIntentActivity(Intent.ACTION_VIEW, url);
                return true;
            } else if (url.contains(TRY_AGAIN) || url.contains(BOOK_ANOTHER_TEST)) {
                loadOffersPost();
                return true;
            } else if (url.startsWith("shareviahealthhub:")) {
                shareHelper.parseShareUrl(url);
                shareHelper.share(partnerAuthId, orderId, shareSubject);
                return true;
            } else if (extractSubstringFromUrl.contains(URL_PATH)) {
                loadOffersPost();
                return true;
            } else if (!StringUtils.isNotEmpty(url) || !url.contains(SHARE_VIA_SOCIAL_KEY)) {

                if (url.startsWith("intent://")) {
                    try {
                        Context context = view.getContext();
                        Intent browserIntent = DeepLinkRouter.resolveDeepLink(context, Uri.parse(url));

                        if (browserIntent != null) {
                            context.startActivity(browserIntent);
                        }
                    } catch (UnsupportedEncodingException | DeepLinkException e) {
                        Timber.e(e);
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                if (socialSharer != null) {
                    socialSharer.share(url);
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageStarted or onReceivedError set networkUnavailable for this load. If it is
            // false the page is shown and an impression logged; otherwise the error panel replaces
            // the page.
            if (!networkUnavailable) {
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                errorShown = false;
                logOffersImpression();
            } else {
                showConnectivityError();
            }

            dismissProgressDialog();
        }

        @Override
        public void onReceivedError(WebView view, final int errorCode, String description, String failingUrl) {
            // Only flags the failure; onPageFinished shows the error panel.
            networkUnavailable = true;
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Checked again at each navigation start, so a restored network clears a flag left by
            // an earlier error.
            networkUnavailable = !isNetworkAvailable();
            // The dialog and the analytics timer restart only when the back/forward list already
            // holds an entry.
            if (webView.copyBackForwardList() != null && webView.copyBackForwardList().getSize() > 0) {
                if (analyticsTracker != null) {
                    analyticsTracker.start();
                }

                showProgressDialog();
            }
        }
    }

    /**
     * Consumes long presses so the WebView shows no selection or context menu.
     */
    class ConsumingLongClickListener implements View.OnLongClickListener {
        ConsumingLongClickListener() {
        }

        @Override
        public boolean onLongClick(View view) {
            return true;
        }
    }

    public final void createShareHelper() {
        shareHelper = new DefaultShareHelper(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    if (needsLocationSetup()) {
                        requestLocation(this);
                    }
                } else {
                    resetGeolocation();
                    ToastUtils.showToast(this, LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
                    webView.loadUrl(currentUrl);
                }
                break;
        }
    }

    public final boolean needsLocationSetup() {
        // True when Play services are unavailable or GPS is off.
        return !locationHelper.isPlayServicesAvailable(this) || !locationHelper.isGpsEnabled(this);
    }

    @Override
    public void onApiResponse(ApiResponse apiResponse) {
        if (apiResponse == null) {
            launchPinVerification();
        } else if (apiResponse.isSuccess()) {
            launchSearchFilter();
        } else if (StringUtils.isNotEmpty(apiResponse.getCode()) && apiResponse.getCode().equalsIgnoreCase(BAD_REQUEST)) {
            launchPinVerification();
        } else {
            showMessage(apiResponse.getMessage());
        }
    }

    public final void readOffersUrlFromIntent() {
        final Intent intent = getIntent();
        // The intent URL is used only if its scheme and host match the default offers URL;
        // otherwise the default stays. The category is logged whether or not the URL was accepted.
        if (intent != null && intent.hasExtra("offersUrl")) {
            String requestedUrl = intent.getStringExtra("offersUrl");
            if (isOffersSiteUrl(requestedUrl)) {
                offersUrl = requestedUrl;
            }
            logCategoryClick(intent);
        }
    }

    /**
     * Compares scheme and host ignoring case; path, port and query are not compared. A null URL,
     * or one that parses with no scheme or host, is rejected.
     */
    private boolean isOffersSiteUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri requested = Uri.parse(url);
        Uri expected = Uri.parse(UrlConstants.OFFERS_URL);
        return requested.getScheme() != null && requested.getScheme().equalsIgnoreCase(expected.getScheme())
                && requested.getHost() != null && requested.getHost().equalsIgnoreCase(expected.getHost());
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    /**
     * A global flag finishes the screen at once. If the WebView can go back and the page is not
     * the generic or for_me list, the first offline press shows the error panel. Online, it
     * reposts from the reload and payment-callback pages and goes back elsewhere. Offline with the
     * panel already shown, it leaves the screen. Without usable history, an active video call
     * finishes, a shown error is retried when online, and otherwise the screen is left.
     */
    public void handleBackPress() {
        if (HealthHubApplication.shouldFinishOnBackPress()) {
            finish();
            return;
        }
        if (webView.canGoBack() && !webView.getUrl().contains("/offers/generic")
                && !webView.getUrl().contains("/offers/for_me")) {
            if (networkUnavailable && !errorShown) {
                showConnectivityError();
            } else if (!networkUnavailable) {
                // Both paths are decoded with StringDecoder before matching. On those pages and on
                // the payment callback, back reposts the page instead of stepping back through
                // history.
                if ((webView.getUrl().contains(StringDecoder.decode(UrlConstants.FIRST_RELOAD_PATH)))
                        || (webView.getUrl().contains(StringDecoder.decode(UrlConstants.SECOND_RELOAD_PATH)))) {
                    loadOffersPost();
                } else if (webView.getUrl().contains("offers/payment_callback_page")) {
                    loadOffersPost();
                } else {
                    webView.goBack();
                }
            } else if (finishOnBackPress) {
                super.onBackPressed();
            } else {
                AppPrefs.startActivityAndFinish(this, true, 0);
            }
        } else {
            boolean isVideoCallActive = AppPrefs.getBooleanFromContext(HealthHubApplication.getAppContext(),
                    "isVideoCallInProgress", false);
            if (isVideoCallActive) {
                finish();
            } else if (!networkUnavailable && errorShown) {
                loadOffersPost();
            } else {
                if (finishOnBackPress) {
                    super.onBackPressed();
                } else {
                    AppPrefs.startActivityAndFinish(this, true, 0);
                }
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analyticsTracker = new AnalyticsHelper();
        analyticsTracker.start();
        setContentView(R.layout.activity_offers);
        locationHelper = new LocationHelper();
        createShareHelper();
        readOffersUrlFromIntent();
        ScreenNames.logScreen(21);

        LinearLayout mainLayout = findViewById(R.id.main_view);
        progressDialog = new LoadingDialog(this);
        // Cancelling the dialog calls onCancel, which moves the WebView back one page.
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(this);

        LinearLayout relativeLayout = new LinearLayout(this);
        relativeLayout.setGravity(Gravity.CENTER);
        relativeLayout.setOrientation(LinearLayout.VERTICAL);

        loadingLayout = new LinearLayout(this);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(this);
        progressBar.setIndeterminateDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress, null));
        LayoutUtils2.addView(loadingLayout, progressBar, -999, -999, 0);

        messageView = new UbuntuRegularTextView(this);
        messageView.setText(LocalizedStrings.getInstance().getString("LOADING"));
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.argb(255, 90, 90, 90));
        messageView.setTextSize(16);
        LayoutUtils2.setMargins(messageView, 0, 8, 0, 0);
        LayoutUtils2.addView(loadingLayout, messageView, -999, -999, 0);
        LayoutUtils2.addView(relativeLayout, loadingLayout, -999, -999, 0);

        webView = new WebView(this);
        disableWebViewLongClick();
        final String selectedLanguage = UserSession.getLanguage(this);
        // The POST body is a query-style string of session parameters, the trimmed language, the
        // app version and device_type=2. Example: with language "en " the body ends
        // "&lang=en&version_number=<version>&device_type=2"; an empty language leaves "&lang="
        // with no value.
        String postBodyPreviewUrl = UserSession.addDeviceJioIdToUrl("", true, false) + "&" + UserSession.addUniqueIdToUrl(this, "", true,
                false);

        postBodyPreviewUrl = postBodyPreviewUrl + "&lang=";
        if (StringUtils.isNotEmpty(selectedLanguage)) {
            postBodyPreviewUrl = postBodyPreviewUrl + selectedLanguage.trim();
        }

        postBodyPreviewUrl = postBodyPreviewUrl + "&version_number=" + DeviceUtils.getVersionNumber(this)+"&device_type=2";
        Timber.d("preview_url after embed  " + postBodyPreviewUrl);
        socialSharer = new SocialShareHelper(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // Sent as UTF-8 bytes in a form POST to offersUrl, so the page receives the parameters in
        // the request body rather than in the URL.
        byte[] postData = EncodingUtils.getBytes(postBodyPreviewUrl, "UTF-8");
        webView.postUrl(offersUrl, postData);

        webView.setVisibility(View.GONE);

        if (AppUtils2.isMixedContentSupported()) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Loads skip the HTTP cache, so every page is fetched from the server.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.setWebChromeClient(new OffersWebChromeClient());
        webView.setWebViewClient(new OffersWebViewClient());
        LayoutUtils2.addView(relativeLayout, webView, -1001, -1001, 0);
        LayoutUtils2.addView(mainLayout, relativeLayout, -1001, -1001, 0);
        SessionTracker.getInstance(getApplicationContext());
        SessionTracker.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Timber.d("OffersActivity onNewIntent called");
        if (null != intent && intent.hasExtra("extra_message") && StringUtils.isNotEmpty(intent.getStringExtra("extra_message"))) {
            ToastUtils.showToast(this, intent.getStringExtra("extra_message"));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean locationGranted;
        if (pendingPermissions != null && requestCode != 106) {
            if (permissions.length > 0 && grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    // Any result other than PERMISSION_DENIED counts as granted.
                    boolean isGranted = grantResults[i] != PackageManager.PERMISSION_DENIED;
                    updatePermissionGrant(permissions[i], isGranted);
                }
            }

            // Pops the same way as onPermissionRequest, but completion reloads currentUrl through
            // reloadIfPermissionsGranted instead of granting the original request, so the page has
            // to ask again.
            if (!pendingPermissions.isEmpty()) {
                while (!pendingPermissions.isEmpty()) {
                    String nextRequest = (String) pendingPermissions.pop();
                    if (requestMediaPermission(nextRequest)) {
                        return;
                    } else {
                        permissionGrants.put(nextRequest, true);
                        if (pendingPermissions.isEmpty()) {
                            reloadIfPermissionsGranted();
                        }
                    }
                }
            } else {
                reloadIfPermissionsGranted();
            }
        } else if (requestCode == 101) {
            boolean cameraPermissionGranted = PermissionUtils.allGranted(grantResults);
            if (cameraPermissionGranted) {
                resetAndLaunchChooser();
            } else {
                launchCameraFallback();
            }
        } else if (requestCode == 106) {
            locationGranted = PermissionUtils.allGranted(grantResults);
            if (locationGranted) {
                Timber.d("location permission granted.");
                // Answers the stored prompt without retaining the grant, then starts location if
                // Play services or GPS need attention.
                if (null != geoCallback && null != pendingGeoOrigin) {
                    geoCallback.invoke(pendingGeoOrigin, true, false);
                }
                if (needsLocationSetup()) {
                    requestLocation(this);
                }
            } else {
                // The stored prompt is denied. Then a rationale dialog is shown, or a dialog
                // pointing to settings if the permission is permanently denied.
                resetGeolocation();
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionUtils.showPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_msg));
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showSettingsDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_location)));
                }
                Timber.d("location permission not granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void updatePermissionGrant(String permission, boolean granted) {
        // Maps a runtime permission back to its web resource: CAMERA to VIDEO_CAPTURE and
        // RECORD_AUDIO to AUDIO_CAPTURE; other permissions change nothing. Only resources already
        // in the map are updated, so a result never adds a resource the page did not request.
        List mediaResources = new ArrayList();
        if (Manifest.permission.CAMERA.equals(permission)) {
            mediaResources.add("android.webkit.resource.VIDEO_CAPTURE");
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            mediaResources.add("android.webkit.resource.AUDIO_CAPTURE");
        }

        if (!mediaResources.isEmpty()) {
            Iterator it = mediaResources.iterator();
            while (it.hasNext()) {
                String resource = (String) it.next();
                if (permissionGrants.containsKey(resource)) {
                    permissionGrants.put(resource, granted);
                }
            }
        }
    }

    /**
     * Used when the camera is denied: any waiting callback is settled and the content picker opens
     * without a camera choice.
     */
    public final void launchCameraFallback() {
        resetFileCallback();
        Intent intent = FileChooserUtils.createChooserIntent(FileChooserUtils.createContentIntent());
        fileChooserLauncher.launch(intent);
    }

    /**
     * Returns true when it has just asked the user and the caller must wait. Returns false when
     * the camera or audio permission is already held, when the type is empty, or when the resource
     * is neither video nor audio capture; the caller then marks the resource granted.
     */
    public final boolean requestMediaPermission(String type) {
        if (StringUtils.isNotEmpty(type)) {
            if (type.equals("android.webkit.resource.VIDEO_CAPTURE")) {
                boolean cameraGranted = PermissionUtils.hasPermission(OffersActivity.this, Manifest.permission.CAMERA);
                if (cameraGranted) {
                    return false;
                } else {
                    PermissionUtils.requestCameraPermission(OffersActivity.this);
                    return true;
                }
            } else if (type.equals("android.webkit.resource.AUDIO_CAPTURE")) {
                boolean audioGranted = PermissionUtils.hasPermissions(OffersActivity.this, PermissionUtils.AUDIO_PERMISSIONS);
                if (audioGranted) {
                    return false;
                } else {
                    requestAudioPermission();
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterReceiver in onStop, so the receiver is registered only between
        // onStart and onStop.
        registerNetworkReceiver();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Location updates stop when the screen leaves view.
        if (locationHelper != null) {
            locationHelper.stop();
        }
        unregisterReceiver(networkReceiver);
    }

    @Override
    public void onSettingsResult(Status status) {
        // Opens the system resolution for location settings; the outcome returns to
        // onActivityResult with code 100.
        try {
            status.startResolutionForResult(OffersActivity.this, 100);
        } catch (IntentSender.SendIntentException e) {
            Timber.e(e);
        }
    }

    @Override
    public Context getContext() {
        return OffersActivity.this;
    }

    public void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, filter);
    }

    public final void disableWebViewLongClick() {
        if (webView != null) {
            webView.setOnLongClickListener(new OffersActivity.ConsumingLongClickListener());
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    public final void requestAudioPermission() {
        // Code 108 is not 106, so while a web permission stack exists this result takes the
        // web-resource branch of onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, PermissionUtils.AUDIO_PERMISSIONS, 108);
    }

    public final void loadOffersPost() {
        // History and cache are cleared so back navigation cannot return to pages from before the
        // repost.
        webView.clearHistory();
        webView.clearCache(true);

        // Sends the same parameters as the first load in onCreate, except that no lang value is
        // included.
        String postBody = UserSession.addDeviceJioIdToUrl("", true, false) + "&" +
                UserSession.addUniqueIdToUrl(this, "", true, false);

        postBody = postBody + "&version_number=" + DeviceUtils.getVersionNumber(this)+"&device_type=2";

        // An empty offersUrl falls back to the default address.
        if (StringUtils.isNotEmpty(offersUrl)) {
            byte[] postData = EncodingUtils.getBytes(postBody, "UTF-8");
            webView.postUrl(offersUrl, postData);
        } else {
            byte[] postData = EncodingUtils.getBytes(postBody, "UTF-8");
            webView.postUrl(UrlConstants.OFFERS_URL, postData);
        }
    }

    public final void logOffersImpression() {
        if (analyticsTracker != null) {
            analyticsTracker.logEvent(AnalyticsConstants.OFFERS_PAGE_LOADED, AnalyticsConstants.OFFERS_CATEGORY, AnalyticsConstants.OFFERS_LABEL);
        }
    }

    public final void logCategoryClick(Intent intent) {
        // Only categoryId "1" and "2" are logged; other values and a missing extra log nothing.
        if (intent.hasExtra("categoryId") && !StringUtils.isEmpty(intent.getStringExtra("categoryId"))) {
            String categoryId = intent.getStringExtra("categoryId");
            if (categoryId != null) {
                if (categoryId.equals("1")) {
                    AnalyticsEvents.logEvent(AnalyticsConstants.OFFERS_CATEGORY_ONE, null, 0L);
                } else if (categoryId.equals("2")) {
                    AnalyticsEvents.logEvent(AnalyticsConstants.OFFERS_CATEGORY_TWO, null, 0L);
                }
            }
        }
    }

    public final void requestLocation(Context context) {
        // Location needs both a connection and Play services. If either is missing, a toast
        // reports it and the helper is not started.
        if (AppUtils2.isNetworkConnected(context)) {
            boolean googlePlayAvailable = locationHelper.isPlayServicesAvailable(context);
            if (googlePlayAvailable) {
                locationHelper.start(context, this);
            } else {
                showToast(LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            }
        } else {
            showToast(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }
}
