package com.hh.healthhub.offers.ui;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.common.api.Status;
import com.hh.healthhub.R;
import com.hh.healthhub.localization.resstrings.ui.view.LanguageSelectionActivity;
import com.hh.healthhub.new_activity.activities.StartUpAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.startup.StartUpActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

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

import unnamed.UrlUtils;
import unnamed.AppUtils2;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.DeviceUtils;
import unnamed.AppPrefs;
import unnamed.PermissionUtils;
import unnamed.ApiRequest2;
import unnamed.AuthRequest;
import unnamed.DeepLinkException;
import unnamed.DeepLinkRouter;
import unnamed.FileChooserUtils;
import unnamed.SessionTypeHelper;
import unnamed.LocalizedStrings;
import unnamed.LoadingDialog;
import unnamed.LocationResultListener;
import unnamed.LocationHelper;
import unnamed.ResponseCallback;
import unnamed.SocialShareHelper;
import unnamed.StringUtils;
import unnamed.UrlConstants;
import unnamed.LayoutUtils2;
import timber.log.Timber;

public class AdHandlerActivity extends StartUpAbstractBaseActivity implements LocationResultListener {

    /**
     * Compared against the path extracted from a clicked URL rather than the full URL; a match
     * reloads the offer detail instead of navigating.
     */
    public final String offersListPath = "/offers/list";
    /**
     * Any clicked URL containing this text is passed to the share helper and never loaded in the
     * WebView.
     */
    public final String shareSocialKeyword = "shareviasocial";
    /**
     * Checked against the full URL; like the offer-list path, a match reloads the offer detail
     * page.
     */
    public final String bookAnotherKeyword = "book_another_test";

    public WebView webView;
    public LoadingDialog loadingDialog;
    public SocialShareHelper socialShareHelper = null;
    public LinearLayout loadingLayout;
    public UbuntuRegularTextView loadingText;
    public ProgressBar progressBar;
    /**
     * Holds a "file:"-prefixed absolute path of the last image file created for a camera capture;
     * read when the chooser returns OK with no data intent.
     */
    public String cameraPhotoPath = null;

    // File upload
    public ValueCallback<Uri[]> filePathCallback;
    /**
     * Holds the callback from the latest onShowFileChooser until the camera permission outcome is
     * known; resetFileCallback moves it into filePathCallback.
     */
    public ValueCallback<Uri[]> pendingFilePathCallback;

    // Location
    public String offerDetailUrl = "";
    /**
     * Last URL the WebView was allowed to load on its own; it starts empty and is reloaded after
     * permission and location changes.
     */
    public String currentUrl = "";
    public LocationHelper locationHelper;
    /**
     * Saved only when the page asks for location before the permission is held, so the later
     * permission result can answer the page; cleared at the start of each prompt.
     */
    public String geolocationOrigin;
    public GeolocationPermissions.Callback geolocationCallback;
    public GeolocationPermissions geolocationPermissions;

    /**
     * Raw stack of WebView resource strings still to be checked for one media request; null when
     * no such request is in progress, and while non-null it makes every permission result go to
     * the media branch.
     */
    public Stack pendingPermissions;
    /**
     * Maps each resource of the current media request to whether it is granted; entries start
     * false and are read by reloadIfPermissionsGranted.
     */
    public final Map<String, Boolean> permissionGrants = new HashMap<>();

    /**
     * Registered in a field initializer because an activity must register result callbacks before
     * it reaches the started state; results go to onFileChooserResult.
     */
    public final ActivityResultLauncher<Intent> fileChooserLauncher = 
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onFileChooserResult);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a ready session the user is sent to language selection and none of the setup
        // below runs, so fields such as webView stay null.
        if (SessionTypeHelper.getSessionType() != SessionTypeHelper.READY_SESSION_TYPE) {
            Intent languageIntent = new Intent(this, LanguageSelectionActivity.class);
            startActivity(languageIntent);
            finish();
        } else { //check if app update is in progress or not
            // An in-progress app update also stops setup: the user sees a toast and is sent back
            // to the startup screen.
            if (DeviceUtils.isAppUpdateInProgress(this) && SessionTypeHelper.getSessionType() == SessionTypeHelper.READY_SESSION_TYPE) {
                ToastUtils.showToast(this, LocalizedStrings.getInstance().getString("APP_UPDATE_IN_PROGRESS"));
                Intent intent = new Intent(this, StartUpActivity.class);
                startActivity(intent);
                finish();
            } else {
                locationHelper = new LocationHelper();
                loadingDialog = new LoadingDialog(this);

                // The root centres a loading column (spinner and text) and later the WebView; the
                // column stays until onPageFinished swaps it for the page.
                LinearLayout parentLayout = new LinearLayout(this);
                parentLayout.setGravity(Gravity.CENTER);

                loadingLayout = new LinearLayout(this);
                loadingLayout.setOrientation(LinearLayout.VERTICAL);
                loadingLayout.setGravity(Gravity.CENTER);

                progressBar = new ProgressBar(this);
                progressBar.setIndeterminateDrawable(ResourcesCompat.getDrawable(getResources(),R.drawable.progress, null));

                LayoutUtils2.addView(loadingLayout, progressBar, -999, -999, 0);

                loadingText = new UbuntuRegularTextView(this);
                loadingText.setText(LocalizedStrings.getInstance().getString("LOADING"));
                loadingText.setGravity(Gravity.CENTER);
                loadingText.setTextColor(Color.argb(255, 90, 90, 90));
                loadingText.setTextSize(16);
                LayoutUtils2.setPadding(loadingText, 0, 8, 0, 0);
                LayoutUtils2.addView(loadingLayout, loadingText, -999, -999, 0);

                LayoutUtils2.addView(parentLayout, loadingLayout, -999, -999, 0);

                webView = new WebView(this);
                // Must follow creation of the WebView, since disableLongClick does nothing while
                // webView is null.
                disableLongClick();
                offerDetailUrl = getIntent().getStringExtra("offer_detail_url");
                String readCountUrls = getIntent().getStringExtra("read_count_url");
                webView.getSettings().setJavaScriptEnabled(true);

                String languageParam = "";
                String languageCode = UserSession.getLanguage(this);
                // Example: with language "en " the trimmed code gives "<device id part>&<unique id
                // part>&lang=en"; with no language the string ends in "&lang=".
                String params = UserSession.addDeviceJioIdToUrl("", true, false) + "&" + UserSession.addUniqueIdToUrl(this, "", true, false) + "&lang=";

                if (StringUtils.isNotEmpty(languageCode)) {
                    languageParam = params + languageCode.trim();
                } else {
                    languageParam = params;
                }
                // The parameters go as a UTF-8 POST body, not in the query string, e.g.
                // "...&lang=en&version_number=<n>&device_type=2".
                String postData = languageParam + "&version_number=" + DeviceUtils.getVersionNumber(this) + "&device_type=2";
                webView.postUrl(offerDetailUrl, EncodingUtils.getBytes(postData, "UTF-8"));
                socialShareHelper = new SocialShareHelper(this);
                // The read-count call is made only when a network is present and the intent
                // supplied a non-empty read-count URL.
                if (AppUtils2.isNetworkAvailable(this) && StringUtils.isNotEmpty(readCountUrls)) {
                    ApiRequest2 apiClient = new ApiRequest2(new ResponseCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            webView.post(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }

                        @Override
                        public void onError(String errorMessage, Exception exception) {

                        }

                        @Override
                        public void onResponse(String requestId, Object result) {

                        }
                    });

                    apiClient.execute(new AuthRequest(readCountUrls, null));
                }

                // Kept hidden until onPageFinished confirms a network, so a failed first load
                // shows the loading column and its error text instead.
                webView.setVisibility(View.GONE);

                // Mixed-content mode is set only where the helper reports support for it.
                if (AppUtils2.isMixedContentSupported()) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }

                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                webView.getSettings().setGeolocationEnabled(true);
                webView.getSettings().setAppCacheEnabled(false);

                webView.setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                        geolocationOrigin = null;
                        geolocationCallback = null;
                        if (PermissionUtils.hasPermission(AdHandlerActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                            callback.invoke(origin, true, false);

                            if (needsLocationUpdate()) {
                                checkLocationAndEnable(AdHandlerActivity.this);
                            }
                        } else {
                            geolocationOrigin = origin;
                            geolocationCallback = callback;
                            geolocationPermissions = GeolocationPermissions.getInstance();
                            PermissionUtils.requestLocationPermission(AdHandlerActivity.this);
                        }
                    }

                    @Override
                    public void onPermissionRequest(final PermissionRequest request) {
                        // Each new page request resets the stack and the grant map, so results
                        // from an earlier request cannot mix in.
                        pendingPermissions = null;
                        permissionGrants.clear();
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (request != null) {
                                String[] resources = request.getResources();
                                if (resources != null && resources.length > 0) {
                                    // Resources are pushed in array order and popped in reverse,
                                    // so for [video, audio] audio is checked first.
                                    pendingPermissions = new Stack();
                                    for (String resource : resources) {
                                        pendingPermissions.push(resource);
                                        permissionGrants.put(resource, false);
                                    }

                                    if (!pendingPermissions.isEmpty()) {
                                        while (!pendingPermissions.isEmpty()) {
                                            String resource = (String) pendingPermissions.pop();

                                            // When a runtime permission had to be requested the
                                            // loop stops here; onRequestPermissionsResult resumes
                                            // popping from the same stack.
                                            boolean result = requestMediaPermission(resource);
                                            if (result) {
                                                break;
                                            }

                                            // A resource is marked granted when its permission is
                                            // already held or when it is neither video nor audio
                                            // capture.
                                            permissionGrants.put(resource, true);

                                            if (pendingPermissions.isEmpty()) {
                                                // Only when no resource needed a runtime request is
                                                // the page's request granted directly; after a
                                                // runtime request the flow ends in
                                                // reloadIfPermissionsGranted instead.
                                                request.grant(request.getResources());
                                                pendingPermissions = null;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                        // Returning true tells the WebView the app will answer this callback; it
                        // is only promoted to filePathCallback once the camera permission outcome
                        // is handled.
                        pendingFilePathCallback = filePathCallback;
                        if (PermissionUtils.hasPermission(AdHandlerActivity.this, Manifest.permission.CAMERA)) {
                            handleCameraPermission();
                        } else {
                            PermissionUtils.requestCameraPermission(AdHandlerActivity.this);
                        }
                        return true;
                    }
                });

                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // The PDF test runs first, so a PDF link that also contains a back, list
                        // or share marker still opens an external PDF viewer.
                        String stripUrl = UrlUtils.extractPath(url);
                        if (url.endsWith(".pdf")) {
                            Intent objIntent = new Intent(Intent.ACTION_VIEW);
                            objIntent.setDataAndType(Uri.parse(url), "application/pdf");

                            try {
                                view.getContext().startActivity(objIntent);
                            } catch (ActivityNotFoundException e) {
                                ToastUtils.showToast(AdHandlerActivity.this, "No Application Available to View PDF");
                            }
                            return true;
                        } else if (url.contains(UrlConstants.BACK_NAVIGATION_URL)) {
                            handleBackNavigation();
                            return true;
                        } // Offer list or book-another links reload the offer detail
                        else if (stripUrl.contains(offersListPath) || url.contains(bookAnotherKeyword)) {
                            loadOfferDetail();
                            return true;
                        } else if (StringUtils.isNotEmpty(url) && url.contains(shareSocialKeyword)) {
                            if (socialShareHelper != null) {
                                socialShareHelper.share(url);
                            }
                            return true;
                        } else if (url.startsWith("intent://")) {
                            try {
                                Context context = view.getContext();
                                Intent intent = DeepLinkRouter.resolveDeepLink(context, Uri.parse(url));
                                if (intent != null) {
                                    context.startActivity(intent);
                                }
                            } catch (UnsupportedEncodingException | DeepLinkException e) {
                                Timber.e(e);
                            }
                            return true;
                        } else {
                            // Other URLs are recorded before default handling, which returns false
                            // and lets the WebView load them itself.
                            currentUrl = url;
                            return super.shouldOverrideUrlLoading(view, url);
                        }

                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap facIcon) {
                        // The loading dialog is shown only when the WebView's history already
                        // holds at least one entry.
                        if (webView.copyBackForwardList() != null && webView.copyBackForwardList().getSize() > 0) {
                            showLoadingDialog();
                        }
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Each finished load re-checks the network: with none, the page is hidden
                        // and the loading column shows a connectivity message with its spinner
                        // removed.
                        if (AppUtils2.isNetworkAvailable(AdHandlerActivity.this)) {
                            loadingLayout.setVisibility(View.GONE);
                            webView.setVisibility(View.VISIBLE);
                        } else {
                            loadingLayout.setVisibility(View.VISIBLE);
                            webView.setVisibility(View.GONE);
                            loadingText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                            progressBar.setVisibility(View.GONE);
                        }
                        dismissLoadingDialog();
                    }
                });

                LayoutUtils2.addView(parentLayout, webView, -1001, -1001, 0);
                setContentView(parentLayout);
            }
        }
    }

    /**
     * Clears history and cache before posting, so back navigation cannot return to pages seen
     * before the reload. Unlike onCreate the body carries no lang parameter, and BASE_URL is used
     * when no offer detail URL was supplied.
     */
    public final void loadOfferDetail() {
        webView.clearHistory();
        webView.clearCache(true);
        String languageCode = "";
        String params = UserSession.addDeviceJioIdToUrl(languageCode, true, false) + "&" + UserSession.addUniqueIdToUrl(this, languageCode, true, false) + "&version_number=" + DeviceUtils.getVersionNumber(this) + "&device_type=2";
        if (StringUtils.isNotEmpty(offerDetailUrl)) {
            webView.postUrl(offerDetailUrl, EncodingUtils.getBytes(params, "UTF-8"));
        } else {
            webView.postUrl(UrlConstants.BASE_URL, EncodingUtils.getBytes(params, "UTF-8"));
        }

    }

    // Returns true when a runtime permission had to be requested for the resource
    public final boolean requestMediaPermission(String permission) {
        // Only video and audio capture map to runtime permissions; any other resource returns
        // false and is treated as granted by the callers.
        boolean requested = false;
        if (StringUtils.isNotEmpty(permission)) {
            if (permission.equals(PermissionRequest.RESOURCE_VIDEO_CAPTURE)) {
                if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
                    PermissionUtils.requestCameraPermission(this);
                    requested = true;
                }
            } else if (permission.equals(PermissionRequest.RESOURCE_AUDIO_CAPTURE)) {
                if (!PermissionUtils.hasPermissions(this, PermissionUtils.AUDIO_PERMISSIONS)) {
                    requestAudioPermission();
                    requested = true;
                }
            }

        }

        return requested;
    }

    /**
     * Maps an Android permission back to its WebView resource and updates only entries already in
     * the grant map, so results for unrelated permissions change nothing.
     */
    public final void updatePermissionGrant(String permission, boolean granted) {
        List<String> resources = new ArrayList<>();
        if (Manifest.permission.CAMERA.equals(permission)) {
            resources.add(PermissionRequest.RESOURCE_VIDEO_CAPTURE);
        } else if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
            resources.add(PermissionRequest.RESOURCE_AUDIO_CAPTURE);
        }

        if (!resources.isEmpty()) {
            Iterator<String> iterator = resources.iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                if (permissionGrants.containsKey(key)) {
                    permissionGrants.put(key, granted);
                }
            }
        }

    }

    /**
     * Reloads currentUrl only when every non-empty key is true; the loop stops at the first false,
     * so {video: true, audio: false} gives no reload, and an empty map gives none either.
     */
    public final void reloadIfPermissionsGranted() {
        Set<String> keys = permissionGrants.keySet();
        boolean allGranted = false;
        if (keys != null && !keys.isEmpty()) {
            Iterator<String> iterator = keys.iterator();

            while (iterator.hasNext()) {
                String key = iterator.next();
                if (StringUtils.isNotEmpty(key)) {
                    // Every key was stored with a non-null Boolean, so unboxing here has a value
                    // to read.
                    if (permissionGrants.get(key)) {
                        allGranted = true;
                    } else {
                        allGranted = false;
                        break;
                    }
                }
            }

            if (allGranted) {
                webView.loadUrl(currentUrl);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 100 is the resolution started in onResolutionRequired. On OK the location state is
        // checked again and the page reloads only once nothing more is needed; on cancel the saved
        // geolocation request is denied and the page reloads anyway.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                if (needsLocationUpdate()) {
                    checkLocationAndEnable(this);
                } else {
                    webView.loadUrl(currentUrl);
                }
            } else {
                clearGeolocation();
                ToastUtils.showToast(this, LocalizedStrings.getInstance().getString("ENABLE_LOCATION_SERVICE"));
                webView.loadUrl(currentUrl);
            }
        }
    }

    /**
     * Acts only when the prompt path saved an origin: every stored origin decision is cleared and
     * the waiting page callback is answered with a denial.
     */
    public final void clearGeolocation() {
        if (geolocationPermissions != null && geolocationOrigin != null) {
            geolocationPermissions.clearAll();
            geolocationCallback.invoke(geolocationOrigin, false, false);
        }

    }

    /**
     * The content picker is always offered, with the camera capture as an extra initial choice
     * when createCameraIntent returns one; the outcome arrives in onFileChooserResult.
     */
    public final void launchFileChooser() {
        Intent takePictureIntent = createCameraIntent();

        // Create content selection intent
        Intent contentSelectionIntent = FileChooserUtils.createContentIntent();

        Intent[] intentArray;
        if (takePictureIntent != null) {
            intentArray = new Intent[]{takePictureIntent};
        } else {
            intentArray = new Intent[0];
        }

        Intent chooserIntent = FileChooserUtils.createChooserIntent(contentSelectionIntent);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentArray);

        fileChooserLauncher.launch(chooserIntent);
    }

    /**
     * Returns null when the image file cannot be created; when no activity resolves the capture
     * action the intent is returned unchanged, without an output file.
     */
    public final Intent createCameraIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = FileChooserUtils.createImageFile();
                takePictureIntent.putExtra("PhotoPath", cameraPhotoPath);
            } catch (IOException ex) {
                Timber.d("Unable to create Image File: " + ex);
            }

            if (photoFile != null) {
                // The "file:" prefix lets the path be turned back into a Uri when a camera capture
                // returns no data intent.
                cameraPhotoPath = "file:" + photoFile.getAbsolutePath();
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
            } else {
                takePictureIntent = null;
            }
        }
        return takePictureIntent;
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    /**
     * Promotes the pending page callback first, so the chooser result reaches the callback of the
     * latest request.
     */
    public final void handleCameraPermission() {
        resetFileCallback();
        launchFileChooser();
    }

    /**
     * Used when the camera permission is refused: the callback is still promoted, and a chooser
     * without the camera option is opened.
     */
    public final void cancelFileChooser() {
        resetFileCallback();
        Intent intent = FileChooserUtils.createChooserIntent(FileChooserUtils.createContentIntent());
        fileChooserLauncher.launch(intent);
    }

    /**
     * OK with data gives the chosen URIs; OK without data means a camera capture, read from
     * cameraPhotoPath; any other result sends null, which tells the WebView nothing was chosen.
     * The callback is cleared afterwards so it is answered once.
     */
    private void onFileChooserResult(ActivityResult result) {
        pendingFilePathCallback = null;
        if (filePathCallback == null) {
            return;
        }

        Uri[] uris = null;
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {
                uris = FileChooserUtils.urisFromIntent(result.getData());
            } else {
                uris = FileChooserUtils.urisFromPath(cameraPhotoPath);
            }
        }
        filePathCallback.onReceiveValue(uris);
        filePathCallback = null;
    }

    /**
     * Any earlier unanswered callback gets null before being replaced, so the WebView is not left
     * waiting on it.
     */
    public final void resetFileCallback() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
        filePathCallback = pendingFilePathCallback;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A pending media request takes precedence over the request code, so any permission result
        // arriving then is handled as part of that request.
        if (pendingPermissions != null) {
            if (permissions.length > 0 && grantResults.length > 0) {
                for (int i = 0; i < permissions.length; ++i) {
                    // Anything other than PERMISSION_DENIED counts as granted; the grant is stored
                    // against the matching WebView resource.
                    boolean granted = grantResults[i] != PackageManager.PERMISSION_DENIED;
                    updatePermissionGrant(permissions[i], granted);
                }
            }

            // Continues the same pop-and-check loop as onPermissionRequest, but when the stack
            // runs out it ends with the reload check rather than granting the page request.
            if (!pendingPermissions.isEmpty()) {
                while (!pendingPermissions.isEmpty()) {
                    String resource = (String) pendingPermissions.pop();

                    boolean result = requestMediaPermission(resource);
                    if (result) {
                        break;
                    }

                    permissionGrants.put(resource, true);

                    if (pendingPermissions.isEmpty()) {
                        reloadIfPermissionsGranted();
                        pendingPermissions = null;
                        break;
                    }
                }
            } else {
                reloadIfPermissionsGranted();
                pendingPermissions = null;
            }
        } else if (requestCode == 101) {
            if (PermissionUtils.allGranted(grantResults)) {
                handleCameraPermission();
            } else {
                cancelFileChooser();
            }
        } else if (requestCode == 106) {
            if (PermissionUtils.allGranted(grantResults)) {
                Timber.d("location permission granted.");
                if (geolocationCallback != null && geolocationOrigin != null) {
                    geolocationCallback.invoke(geolocationOrigin, true, false);
                }

                if (needsLocationUpdate()) {
                    checkLocationAndEnable(this);
                }
            } else {
                clearGeolocation();
                if (PermissionUtils.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    PermissionUtils.showPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION, getResources().getString(R.string.location_msg));
                } else if (PermissionUtils.isPermanentlyDenied(this, permissions)) {
                    PermissionUtils.showForceDeniedDialog(this, String.format(LocalizedStrings.getInstance().getString("PERMISSION_FORCE_DENIED_SPECIFIC"), getString(R.string.permission_location)));
                }
                Timber.d("location permission not granted.");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Inside the WebView with history and an offer URL: the generic offers page leaves the
     * activity, the payment callback page reloads the offer detail instead of stepping back, and
     * other pages go back one step. Otherwise the offers list opens with the detail URL's query
     * and this activity finishes.
     */
    public void handleBackNavigation() {
        if (webView != null && webView.canGoBack() && !StringUtils.isEmpty(offerDetailUrl)) {
            if (webView.getUrl().contains("/offers/generic")) {
                if (finishOnBackPress) {
                    finish();
                } else {
                    AppPrefs.startActivityAndFinish(AdHandlerActivity.this, true, 0);
                }
            } else if (webView.getUrl().contains("offers/payment_callback_page")) {
                loadOfferDetail();
            } else {
                webView.goBack();
            }
        } else {
            Intent intent = new Intent(AdHandlerActivity.this, OffersActivity.class);
            intent.putExtra("offersUrl", buildOffersUrl(offerDetailUrl));
            intent.putExtra("finishOnBackPress", finishOnBackPress);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Keeps the query of the given URL on BASE_URL, e.g. "a/offers/detail?id=5" gives BASE_URL +
     * "?id=5"; an empty URL or one without "?" gives OFFERS_URL.
     */
    public final String buildOffersUrl(String url) {
        String offersUrl = UrlConstants.OFFERS_URL;
        if (StringUtils.isNotEmpty(url) && url.contains("?")) {
            String parameters = url.substring(url.indexOf("?"));
            offersUrl = UrlConstants.BASE_URL + parameters;
        }

        return offersUrl;
    }

    /**
     * Needs a network and Play services before starting the helper; the helper then reports
     * through onLocationReceived or onResolutionRequired.
     */
    public final void checkLocationAndEnable(Context context) {
        if (AppUtils2.isNetworkAvailable(context)) {
            if (locationHelper.isPlayServicesAvailable(context)) {
                locationHelper.start(context, this);
            } else {
                ToastUtils.showToast(this, LocalizedStrings.getInstance().getString("GOOGLE_PLAY_SERVICES_UNAVAILABLE"));
            }
        } else {
            ToastUtils.showToast(this, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    /**
     * True when Play services are unavailable or GPS is off; callers then run
     * checkLocationAndEnable, which shows a toast in the first case.
     */
    public final boolean needsLocationUpdate() {
        return !locationHelper.isPlayServicesAvailable(this) || !locationHelper.isGpsEnabled(this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    public final void disableLongClick() {
        if (webView != null) {
            // Consuming long presses stops the WebView's context menu and text selection on the
            // page.
            webView.setOnLongClickListener(v -> {
                return true;
            });

            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    public final void requestAudioPermission() {
        // Request code 108 is not matched in onRequestPermissionsResult; while pendingPermissions
        // is set the media branch handles the result before the code is read.
        ActivityCompat.requestPermissions(this, PermissionUtils.AUDIO_PERMISSIONS, 108);
    }

    public void showLoadingDialog() {
        // Skips showing while already visible or while the activity is finishing, when a dialog
        // can no longer be attached.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onLocationReceived(double latitude, double longitude) {
        // The coordinates are only logged; receiving a fix stops updates and reloads currentUrl so
        // the page can ask for its location again.
        Timber.d("Latitude: " + latitude + " longitude: " + longitude);
        locationHelper.stop();
        webView.loadUrl(currentUrl);
    }

    @Override
    public void onStop() {
        super.onStop();
        // locationHelper is created only on the full setup path, hence the null check before
        // stopping updates.
        if (locationHelper != null) {
            locationHelper.stop();
        }
    }

    @Override
    public void onResolutionRequired(Status status) {
        try {
            // Shows the system dialog for enabling location; its outcome arrives in
            // onActivityResult with request code 100.
            status.startResolutionForResult(this, 100);
        } catch (IntentSender.SendIntentException e) {
            Timber.e(e);
        }
    }
}
