/*
 * Hosts a WebView inside a given parent layout and sends each page navigation to an app screen,
 * the dialer, an external app or back into the same WebView. initViews builds the tree:
 * parentLayout holds progressContainer, which holds contentContainer (the spinner and the
 * no-internet panel) followed by the WebView; it also wires a JavaScript download bridge. loadUrl
 * and postUrl show the spinner, install a fresh PageWebViewClient and start loading. The client
 * then shows either the WebView or the no-internet panel, based on the shared connected flag,
 * which the client, the network receiver and showNoInternetState all write. The covid, scan and
 * restricted setters only affect navigations that happen after they are called.
 */
package com.hh.healthhub.new_activity.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.verifyuser.User;
import com.hh.healthhub.covid.ui.view.ScanResultActivity;
import com.hh.healthhub.covid.ui.view.ScannerActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationCovinCertUploadActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationDashboardActivity;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.PartnerWebviewActivity;

import java.io.UnsupportedEncodingException;

import org.apache.http.util.EncodingUtils;

import unnamed.DeepLinkException;
import unnamed.DeepLinkRouter;
import unnamed.DeviceUtils;
import unnamed.DownloadHelper;
import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils2;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.ApiEndpoints;
import unnamed.AppUtils2;
import unnamed.SocialShareHelper;
import unnamed.WeCareSession;

public class WebPageViewLayOut extends LinearLayout implements DownloadHelper.DownloadListener {
    /**
     * Last URL requested or reached. loadUrl, every intercepted navigation and every finished page
     * overwrite it, and the retry button reloads it.
     */
    public String urlLoaded;
    public final LinearLayout parentLayout;
    public final Context context;
    public LinearLayout progressContainer;
    public LinearLayout contentContainer;
    public ProgressBar progressBar;
    public WebView webView;
    public View noInternetView;
    /**
     * Reset to true at the start of each load. A load error, a lost network or showNoInternetState
     * sets it false, and onPageFinished reads it to choose between the WebView and the no-internet
     * panel.
     */
    public boolean connected = true;
    /**
     * siteId is written by both setCovidOptions and setScanFlag, so whichever was called later
     * supplies the SITE_ID extra.
     */
    public String siteId = "";
    public Boolean covidOptions = false;
    public String userId = "";
    public Boolean scanFlag = false;
    public User user;
    /**
     * Substrings matched anywhere in a navigated URL by shouldOverrideUrlLoading, not only as
     * prefixes.
     */
    public final String shareViaSocialKey = "shareviasocial";
    public final String whatsAppHost = "wa.me";
    public final String mapsKeyword = "maps";
    public final String cowinHost = "cowin.gov.in";
    public final String paymentFailureKey = "jhhweb_failure_url";
    public final String paymentSuccessKey = "jhhweb_success_url";
    public final String paymentStatusKey  = "payment_status";

    @Override
    public void onSaved(final String path) {
        // DownloadHelper calls this once a file is saved. It shows the localized downloaded text
        // plus the path as a toast, posted through the hosting Activity.
        openUrlOnUiThread(getContext(), (LocalizedStrings.getInstance().get("FILE_DOWLOADED_PATH") + " " + path));
    }

    public interface BackListener {
        void onBackRequested();
    }

    /**
     * Called for back: URLs; while null, those URLs do nothing.
     */
    public BackListener backListener = null;
    /**
     * When true, tel: links and links with the external prefix are dropped without action.
     */
    public boolean restricted = false;

    public final BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Regaining the network only sets the flag. It neither reloads the page nor hides the
            // no-internet panel; the retry button does that.
            if (activeNetwork != null && activeNetwork.isConnected()) {
                connected = true;
            } else {
                connected = false;
                showNoInternetState();
            }
        }
    };

    public class PageWebViewClient extends WebViewClient {

        public int codeOne = 100;
        public int codeTwo = 101;
        public final int codeThree = 102;
        public int codeFour = codeThree;

        @Override
        public void onPageFinished(final WebView view, final String url) {
            urlLoaded = url;
            if (connected) {
                noInternetView.setVisibility(GONE);
                // Hiding contentContainer hides both the spinner and the no-internet panel it
                // contains.
                contentContainer.setVisibility(GONE);
                webView.setVisibility(VISIBLE);
            } else {
                showNoInternetState();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // Only marks the flag. The switch to the no-internet panel happens when onPageFinished
            // next reads it.
            connected = false;
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, String url) {
            urlLoaded = url;
            Logger3.log("---url---" + url);
            // Links with this scheme are swallowed, and nothing is opened.
            if(url.startsWith("fb://")){
                return true;
            }
            if (url.endsWith(".pdf")) {
                Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
                pdfIntent.setDataAndType(Uri.parse(url), "application/pdf");
                try {
                    view.getContext().startActivity(pdfIntent);
                } catch (ActivityNotFoundException e) {
                    AppUtils2.showShortToast(view.getContext(),
                            "No Application Available to View PDF");
                }
            } else if (url.startsWith("tel:")) {
                // With restricted set, the tel: URL is ignored and the page stays where it is.
                if (!restricted) {
                    DeviceUtils.dialNumber(getContext(), url);
                }
            } else if (url.startsWith("dashboard:")) {
                // dashboard: prepares the session if needed and then opens the token screen.
                // consult: below only prepares the session and stays on the current page.
                if (!WeCareSession.isReady()) {
                    WeCareSession.prepare();
                }
                Intent openToken = new Intent(getContext(), WeCareTokenWebViewActivity.class);
                getContext().startActivity(openToken);
            } else if (url.startsWith("consult:")) {
                if (!WeCareSession.isReady()) {
                    WeCareSession.prepare();
                }
            } else if (url.startsWith("refreshpass:") || url.equalsIgnoreCase("https://home-portal.example")) {
                try {
                    Uri uri = Uri.parse(url);
                    // This local shadows the userId field. The query value goes into USER_ID
                    // unless covidOptions is true, in which case the field value overwrites the
                    // same extra.
                    String userId = uri.getQueryParameter("user_id");
                    Intent intent;
                    if (scanFlag) {
                        intent = new Intent(view.getContext(), ScannerActivity.class);
                        // scanFlag true returns to the scanner and clears any activities above an
                        // existing instance instead of stacking a new one.
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("FROM_ISL_BARCODE", true);
                        intent.putExtra("SITE_ID", siteId);
                    } else {
                        intent = new Intent(view.getContext(), ScanResultActivity.class);
                        intent.putExtra("FROM_SYMPTOM_CHECKER", true);
                        intent.putExtra("FROM_SCAN", false);
                        intent.putExtra("USER_ID", userId);
                        if (covidOptions) {
                            intent.putExtra("FROM_COVID_OPTIONS", covidOptions);
                            intent.putExtra("SITE_ID", siteId);
                            intent.putExtra("USER_ID", WebPageViewLayOut.this.userId);
                            intent.putExtra("USER", user);
                        }
                    }
                    view.getContext().startActivity(intent);
                } catch (Exception ex) {
                    AppUtils2.showShortToast(view.getContext(), "Error While Refreshing Pass");
                    Logger3.log(ex.getMessage());
                }
            } else if (url.startsWith("vaccination-dashboard")) {
                Intent intent = new Intent(WebPageViewLayOut.this.getContext(), VaccinationDashboardActivity.class);
                WebPageViewLayOut.this.getContext().startActivity(intent);
            } else if (url.startsWith("upload-vaccination-certificate")) {
                Intent intent = new Intent(WebPageViewLayOut.this.getContext(), VaccinationCovinCertUploadActivity.class);
                intent.putExtra("from_eoi", true);
                WebPageViewLayOut.this.getContext().startActivity(intent);
            } else if (url.startsWith(ApiEndpoints.EXTERNAL_LINK_PREFIX)) {
                // With restricted set, the URL falls through to the final return true and is
                // dropped, not loaded.
                if (!restricted) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        AppUtils2.showShortToast(view.getContext(), LocalizedStrings.getInstance().get("ERROR_NO_APPLICATION"));
                    }
                    return true;
                }

            }else if(url.toLowerCase().contains("addtocontact:"))
            {
                // Matching ignores case, and the value is lowercased and stripped of spaces:
                // addtocontact:98 76 becomes 9876.
                String contactstr = url.toLowerCase().replace("addtocontact:","").replaceAll(" ", "");
                Logger3.log("contact: " + contactstr);
                DeviceUtils.addToContacts(getContext(), contactstr);
            }
 else if (url.startsWith("link:")) {
                // replace removes every occurrence of link:, not just the leading one.
                String redirectURL = url.replace("link:", "");
                DeviceUtils.openLink(getContext(), redirectURL);
            } else if (url.startsWith("back:")) {

                if (backListener != null) {
                    backListener.onBackRequested();
                }

            } else if (url.contains(shareViaSocialKey)) {
                // Any URL that contains the share key anywhere is handed to the share helper
                // instead of being loaded.
                new SocialShareHelper(getContext()).share(url);
            } else if (url.startsWith("intent://")){
                try {
                    Context context = view.getContext();
                    // A null result from the router means nothing is launched and the page stays.
                    // The external-launch flag is set only when an intent is actually started.
                    Intent intent = DeepLinkRouter.resolveDeepLink(context, Uri.parse(url));

                    if (intent != null) {
                        HealthHubApplication.setExternalLaunch(true);
                        context.startActivity(intent);
                    }
                } catch (UnsupportedEncodingException | DeepLinkException e) {
                    Logger3.logError(e);
                }
            }else if(url.contains(""+mapsKeyword))
            {
                // Any URL that contains maps is offered only to the package set on the intent. If
                // no activity resolves it, nothing happens and the URL is not loaded.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage("com.google.android.apps.maps");
                if (intent.resolveActivity(getContext().getPackageManager()) != null) {
                    try {
                        getContext().startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().get("ERROR_NO_APPLICATION"));
                    }
                }
            }
            else if(url.contains(""+cowinHost))
            {
                // Opened in whatever app handles the URL; it is never loaded in this WebView.
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    getContext().startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                    AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().get("ERROR_NO_APPLICATION"));
                }
            } else if((url.contains(""+paymentSuccessKey) || url.contains(""+paymentFailureKey)) && (!url.contains(""+paymentStatusKey))) {
                openWeCareToken();
            }

            else {
                // Loads the URL in the same WebView, so unmatched navigations stay inside this
                // view.
                view.loadUrl(url);
            }
            return true;
        }
    }

    public WebPageViewLayOut(final Context context,
                             final LinearLayout parentLayout) {
        super(context);
        this.context = context;
        this.parentLayout = parentLayout;

        // initViews attaches the whole view tree to parentLayout, not to this LinearLayout, so the
        // caller shows parentLayout.
        initViews();
    }

    public final void initViews() {
        //Progress container
        progressContainer = new LinearLayout(getContext());
        progressContainer.setGravity(Gravity.CENTER);
        progressContainer.setOrientation(VERTICAL);

        // content view container
        contentContainer = new LinearLayout(getContext());
        contentContainer.setOrientation(VERTICAL);
        contentContainer.setGravity(Gravity.CENTER);

        //Progress bar
        progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(getContext(), R.drawable.progress));
        LayoutUtils2.addChildView(contentContainer, progressBar, -999,
                -999, 0);

        //No internet view
        noInternetView = LayoutInflater.from(context).inflate(R.layout.no_internet_layout, null);
        final Button button = noInternetView.findViewById(R.id.btn_retry);
        // The no-internet layout must supply UbuntuBoldTextView views for these ids, or the casts
        // fail.
        TextView textViewHeader = (UbuntuBoldTextView) noInternetView.findViewById(R.id.tv_title);
        TextView textViewDescription = (UbuntuBoldTextView) noInternetView.findViewById(R.id.tv_description);
        textViewHeader.setText(LocalizedStrings.getInstance().get("NO_INTERNET_TITLE"));
        textViewDescription.setText(LocalizedStrings.getInstance().get("NO_INTERNET_DESCRIPTION"));

        // Stays hidden until showNoInternetState reveals it.
        noInternetView.setVisibility(View.GONE);

        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                onRetryClicked(v);
            }
        });

// add no internet view to content container
        LayoutUtils2.addChildView(contentContainer, noInternetView, 350, 500, 0);

        // Add content container to progress container
        LayoutUtils2.addChildView(progressContainer, contentContainer,
                -999, -999, 0);

        //webview
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Runs only after webView exists, because configureLongClick does nothing while it is
        // null.
        configureLongClick();

        if(AppUtils2.isFeatureEnabled()){
            // Mixed content is allowed only while the feature check passes; otherwise the WebView
            // keeps its default mode.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Stays hidden until onPageFinished shows it, so the spinner is visible while loading.
        webView.setVisibility(View.GONE);

        LayoutUtils2.addChildView(progressContainer, webView,
                -1001, -1001, 0);

        //Add progress container to parent layout
        LayoutUtils2.addChildView(parentLayout, progressContainer,
                -1001, -1001, 0);

        DownloadHelper downloadHelper = new DownloadHelper(getContext());
        // Page scripts reach the helper as Android, and saved files come back to this view through
        // onSaved.
        webView.addJavascriptInterface(downloadHelper, "Android");
        downloadHelper.setListener(this);
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                WebPageViewLayOut.this.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
            }
        });
    }

    private void onRetryClicked(View view) {
        noInternetView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
        // Goes through loadUrl, which checks the network again and returns to the no-internet
        // panel if it is still offline.
        loadUrl(urlLoaded);
    }
    private void onDownloadStart(String url, String userAgent,
                                 String contentDisposition, String mimetype,
                                 long contentLength) {
        // These settings persist for later loads in this WebView. The helper then builds a script
        // from the URL, and it runs in the page.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.loadUrl(DownloadHelper.buildBlobScript(url));
    }

    public final void configureLongClick() {
        if (webView != null) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the WebView's default long-press
                    // handling never runs.
                    return true;
                }
            });

            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    public void loadUrl(final String url) {
        Logger3.log("Web page url is " + url);

        // Stored before the network check, so retry can reload the URL even if the first attempt
        // was offline.
        urlLoaded = url;
        //hide web view
        webView.setVisibility(GONE);
        //hide no internet view
        noInternetView.setVisibility(GONE);
        connected = true;
        contentContainer.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);

        if (AppUtils2.isNetworkAvailable(getContext())) {
            // A new client is installed on each load; it updates the shared fields of this layout.
            webView.setWebViewClient(new PageWebViewClient());
            webView.loadUrl(url);
        } else {
            showNoInternetState();
        }
    }

    /**
     * Unlike loadUrl, this does not set urlLoaded, so retry reloads whatever URL was last
     * recorded.
     */
    public void postUrl(final String url, final String payload) {
        Logger3.log("Web page url is " + url);

        //hide web view
        webView.setVisibility(GONE);
        //hide no internet view
        noInternetView.setVisibility(GONE);
        connected = true;
        contentContainer.setVisibility(VISIBLE);
        progressBar.setVisibility(VISIBLE);

        if (AppUtils2.isNetworkAvailable(getContext())) {
            webView.setWebViewClient(new PageWebViewClient());
            // The payload is sent as its UTF-8 bytes in the POST body.
            webView.postUrl(url, EncodingUtils.getBytes(payload, "UTF-8"));
        } else {
            showNoInternetState();
        }
    }

    public final void openWeCareToken(){
        Intent openToken = new Intent(context, WeCareTokenWebViewActivity.class);
        context.startActivity(openToken);
    }

    public void registerNetworkReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Must be paired with unregisterNetworkReceiver on the same context. Until it is
        // registered, network loss is noticed only at load time.
        context.registerReceiver(networkReceiver, filter);
    }

    public void unregisterNetworkReceiver(Context context) {
         // Android throws IllegalArgumentException if the receiver was not registered with this
         // context.
         context.unregisterReceiver(networkReceiver);
    }

    public void setCovidOptions(String SiteId, Boolean covidOptions, String userId, User user) {
        // Read only by the refreshpass: route, and only when scanFlag is false.
        this.siteId = SiteId;
        this.covidOptions = covidOptions;
        this.userId = userId;
        this.user = user;
    }

    public void setScanFlag(Boolean scanFlag, String siteId) {
        // A true scanFlag takes priority over the covid options in the refreshpass: route.
        this.scanFlag = scanFlag;
        this.siteId = siteId;
    }

    public void setWebViewCacheMode(boolean isCacheEnabled) {
        if (webView != null) {
            WebSettings webSettings = webView.getSettings();
            if (webSettings != null) {
                if (isCacheEnabled) {
                    // True lets pages load from the cache before trying the network; false always
                    // goes to the network.
                    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                } else {
                    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            }
        }
    }

    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        }
    }

    public String getUrlLoaded() {
        return urlLoaded;
    }

    public WebView getWebView() {
        return webView;
    }

    /**
     * Displays no internet state.
     */
    public final void showNoInternetState() {
        // Shows the panel inside contentContainer and hides the spinner; the WebView keeps its
        // current visibility.
        connected = false;
        contentContainer.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        noInternetView.setVisibility(VISIBLE);
    }

    public static void openUrlOnUiThread(final Context context, final String url) {
        try {
            ((Activity) context).runOnUiThread(new Runnable() {
                public void run() {
                    showToast(context, url);
                }
            });
        } catch (Exception e) {
            Logger3.logError(e);
        }
    }

    public static void showToast(Context context, String url) {
        AppUtils2.showShortToast(context, url);
    }

    public void setListener(PartnerWebviewActivity partnerWebviewActivity) {
        // Stored as the BackListener, so back: URLs reach that activity.
        this.backListener = partnerWebviewActivity;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }
}
