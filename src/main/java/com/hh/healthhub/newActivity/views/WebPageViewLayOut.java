/*
 * Shows a web page inside a loading and error panel and turns in-page links into app actions. The
 * constructor builds a loading panel (spinner, error image, text) and a hidden WebView, and adds
 * them through contentLayout into the given parentLayout rather than into this view. loadPage and
 * loadPostPage reset the panel, record the page host and start loading. WebPageViewClient then
 * sends each link to a PDF viewer, the dialer, app screens, contacts, sharing or an outside app,
 * and keeps only same-host pages in the WebView. The shared connected flag, set by load calls, the
 * error callback and the connectivity receiver, decides whether a finished page is shown or
 * replaced by the error panel.
 */
package com.hh.healthhub.newActivity.views;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.covid.model.verifyuser.User;
import com.hh.healthhub.covid.ui.view.ScanResultActivity;
import com.hh.healthhub.doctorlisting.ui.view.DoctorListingListActivity;
import com.hh.healthhub.dynamic.ui.dashboard.DashboardActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationCovinCertUploadActivity;
import com.hh.healthhub.myconsult.ui.vaccination.VaccinationDashboardActivity;
import com.hh.healthhub.newActivity.activities.PartnerWebviewActivity;

import java.io.UnsupportedEncodingException;

import org.apache.http.util.EncodingUtils;

import unnamed.DeviceUtils;
import unnamed.AppLogger;
import unnamed.SocialShareTask;
import unnamed.AppSession;
import unnamed.LocalizedStrings;
import unnamed.LayoutParamsUtils;
import unnamed.WebAppInterface;
import unnamed.IntentUtils;
import unnamed.IntentParseException;
import unnamed.ApiUrls;
import unnamed.PaddingUtils;
import unnamed.AppUtils;

public class WebPageViewLayOut extends LinearLayout implements WebAppInterface.DownloadCallback {

    /**
     * Created in buildLayout and kept GONE until a page finishes while connected is still true.
     */
    public WebView webView;
    public LinearLayout loadingLayout;
    public LinearLayout contentLayout;
    public LinearLayout parentLayout;
    /**
     * Set true at the start of each load and by the receiver when a network appears. Cleared by
     * onReceivedError, the receiver and showConnectivityError. onPageFinished reads it.
     */
    public boolean connected = true;
    public UbuntuRegularTextView loadingText;
    public ProgressBar progressBar;
    /**
     * Matched with a case-sensitive contains anywhere in the URL, so it only acts when no earlier
     * prefix branch matched.
     */
    public final String shareViaSocialKey = "shareviasocial";
    public ImageView errorImage;
    /**
     * Written both when a link is intercepted and when a page finishes, so it can hold a URL that
     * was handed to another app instead of loaded.
     */
    public String currentUrl;
    /**
     * siteId, fromCovidOptions, userId and user are filled only by setUserInfo and are forwarded
     * only on a refresh-pass link when fromCovidOptions is true.
     */
    public String siteId = "";
    public Boolean fromCovidOptions = false;
    public String userId = "";
    public User user;
    /**
     * Host of the last URL given to loadPage or loadPostPage. Links to any other host leave the
     * WebView.
     */
    public String pageHost;
    /**
     * Stays null unless setListener is called, and in that case "back:" links do nothing.
     */
    public BackListener listener = null;

    /**
     * A new instance is installed on each load that finds a network, so no client is set while
     * offline.
     */
    public class WebPageViewClient extends WebViewClient {

        public int status100 = 100;
        public int status101 = 101;
        public int status102 = 102;
        public int status102Alt = 102;

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Only records the failure. The error panel appears when onPageFinished later sees the
            // flag false, and it stays false until the next load or a receiver update.
            connected = false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            currentUrl = url;

            if(connected) {
                errorImage.setVisibility(GONE);
                loadingLayout.setVisibility(GONE);
                webView.setVisibility(VISIBLE);
            }else{
                showConnectivityError();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            currentUrl = url;
            if(url.endsWith(".pdf")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse(url), "application/pdf");
                try {
                    view.getContext().startActivity(intent);
                }catch (ActivityNotFoundException e){
                    AppUtils.showToast(view.getContext(), "No Application Available to View PDF");
                }
            }else if(url.startsWith("tel:")){
                DeviceUtils.dial(getContext(),url);
            }
            else if(url.startsWith("dashboard:")){
                // The session is started before the dashboard opens, so the screen finds an active
                // session even when this page was opened without one.
                if (!AppSession.isActive()) {
                    AppSession.start();
                }
                Intent intent = new Intent(getContext(), DashboardActivity.class);
                getContext().startActivity(intent);
            }
            else if(url.startsWith("consult:")){
                if (!AppSession.isActive()) {
                    AppSession.start();
                }
                Intent intent = new Intent(getContext(), DoctorListingListActivity.class);
                intent.putExtra("dashboardBackStack", true);
                getContext().startActivity(intent);
            }else if(url.startsWith("refreshpass:") ||
                    url.equalsIgnoreCase("https://portal.example") ||
                    url.equalsIgnoreCase("https://portal.example")){
                try {

                    // This local userId hides the field of the same name, which is why the field
                    // is reached through WebPageViewLayOut.this below.
                    String userId = Uri.parse(url).getQueryParameter("user_id");
                    Intent intent = new Intent(view.getContext(), ScanResultActivity.class);

                    intent.putExtra("FROM_SYMPTOM_CHECKER", true);
                    intent.putExtra("FROM_SCAN", false);
                    intent.putExtra("USER_ID", userId);

                    // A null fromCovidOptions would throw when unboxed here, and the catch below
                    // turns that into the error toast.
                    if(fromCovidOptions) {
                        intent.putExtra("FROM_COVID_OPTIONS", fromCovidOptions);
                        intent.putExtra("SITE_ID", siteId);
                        // Overwrites the USER_ID extra taken from the link with the id passed to
                        // setUserInfo.
                        intent.putExtra("USER_ID", WebPageViewLayOut.this.userId);
                        intent.putExtra("USER", user);
                    }

                    view.getContext().startActivity(intent);
                }catch (Exception ex){
                    AppUtils.showToast(view.getContext(), "Error While Refreshing Pass");
                    ex.printStackTrace();
                }

            }
            else if(url.startsWith(ApiUrls.EXTERNAL_BROWSER_URL)){
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                view.getContext().startActivity(browserIntent);
            }
            else if(url.toLowerCase().contains("addtocontact:")){

                // The whole URL is lowercased before the prefix is removed, so the contact text
                // loses its case. For example "AddToContact:98 76 Ab" becomes "9876ab".
                String contact = url.toLowerCase().replace("addtocontact:", "").replaceAll(" ", "");

                AppLogger.log("contact: "+contact);

                DeviceUtils.addContact(getContext(), contact);

            }else if(url.startsWith("link:")){

                String link = url.replace("link:", "");

                DeviceUtils.openLink(getContext(), link);

            }else if(url.startsWith("back:")){

                if(listener != null){
                    listener.onBackRequested();
                }

            }else if(url.contains(shareViaSocialKey)){

                SocialShareTask url4ShareTask = new SocialShareTask(getContext());
                url4ShareTask.share(url);
            }else if(url.startsWith("intent://")) {
                try {
                    Context context = view.getContext();
                    Intent intent;

                    intent = IntentUtils.parseIntentUri(context, Uri.parse(url));
                    if (intent != null) {
                        HealthHubApplication.setExternalAppLaunched(true);
                        context.startActivity(intent);
                    }
                } catch (UnsupportedEncodingException e) {
                    AppLogger.logException(e);
                } catch (IntentParseException e) {
                    AppLogger.logException(e);
                }
                return true;
            }else if(url.startsWith("vaccination-dashboard")){
                Intent intent=new Intent(WebPageViewLayOut.this.getContext(), VaccinationDashboardActivity.class);
                WebPageViewLayOut.this.getContext().startActivity(intent);
            }else if(url.startsWith("upload-vaccination-certificate")){
                Intent intent=new Intent(WebPageViewLayOut.this.getContext(), VaccinationCovinCertUploadActivity.class);
                intent.putExtra("from_eoi",true);
                WebPageViewLayOut.this.getContext().startActivity(intent);
            }
            else if(!TextUtils.equals(Uri.parse(url).getHost(), pageHost)){
                DeviceUtils.openLink(getContext(), url);
            }
            else{
                view.loadUrl(url);
            }

            return true;
        }
    }

    public BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager connMgr = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
            // A network returning only sets the flag. It neither reloads the page nor hides an
            // error panel that is already shown.
            if (networkInfo != null && networkInfo.isConnected()) {
                //network is available
                connected = true;
            } else {
                connected = false;
                showConnectivityError();
            }
        }
    };


    /**
     * buildLayout runs here, so all child views exist and are attached to parentLayout before any
     * load or error method touches them.
     */
    public WebPageViewLayOut(Context context, LinearLayout parentLayout) {
        super(context);
        this.parentLayout = parentLayout;

        buildLayout();
    }

    public String getUrlLoaded(){
        return currentUrl;
    }

    public WebView getWebView(){
        return webView;
    }

    /**
     * False also when webView is null, so callers can use it before deciding how to handle back
     * presses.
     */
    public boolean hasBackHistory(){
        if(webView != null && webView.canGoBack()){
            return true;
        }

        return false;
    }

    /**
     * Does nothing when there is no history, so callers should check hasBackHistory first to fall
     * back to closing the screen.
     */
    public void goBack(){
        if(webView != null && webView.canGoBack()){
            webView.goBack();
        }
    }

    /**
     * Shows the error state in the loading panel but leaves the WebView's visibility as it is.
     * When called mid-page by the receiver, the visible page stays below the panel.
     */
    public final void showConnectivityError() {
        connected = false;
        loadingLayout.setVisibility(VISIBLE);
        loadingText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        progressBar.setVisibility(GONE);
        errorImage.setVisibility(VISIBLE);

    }

    /**
     * Children go in this order: spinner, error image, then text in loadingLayout, and
     * loadingLayout above webView in contentLayout. Changing the add order changes the vertical
     * order on screen.
     */
    public final void buildLayout() {

        contentLayout = new LinearLayout(getContext());
        contentLayout.setGravity(Gravity.CENTER);
        contentLayout.setOrientation(VERTICAL);

        loadingLayout = new LinearLayout(getContext());
        loadingLayout.setOrientation(VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(getContext());
        progressBar
                .setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));


        LayoutParamsUtils.addView(loadingLayout, progressBar, -999,
                -999, Gravity.NO_GRAVITY);

        loadingText = new UbuntuRegularTextView(getContext());

        loadingText.setText(LocalizedStrings.getInstance().getString("LOADING"));
        loadingText.setGravity(Gravity.CENTER);

        loadingText.setTextColor(Color.argb(255, 90, 90, 90));

        loadingText.setTextSize(16.0F);

        LayoutParamsUtils.setMargins(loadingText, 0, 8, 0, 0);

        errorImage = new ImageView(getContext());
        errorImage.setImageResource(R.drawable.web_view_error);
        errorImage.setVisibility(GONE);
        LayoutParamsUtils.addView(loadingLayout, errorImage, -999,
                -999, Gravity.NO_GRAVITY);
        PaddingUtils.setPadding(errorImage, 0, 0, 0, 10);


        LayoutParamsUtils.addView(loadingLayout, loadingText, -999,
                -999, Gravity.NO_GRAVITY);

        LayoutParamsUtils.addView(contentLayout, loadingLayout, -999,
                -999, Gravity.NO_GRAVITY);

        // configure the webview
        webView = new WebView(getContext());

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Must run after webView is assigned, because disableLongClick skips all work while
        // webView is null.
        disableLongClick();
        if(AppUtils.isLollipopOrAbove()){
            // setMixedContentMode exists only from Lollipop, so the call is guarded.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        webView.setVisibility(View.GONE);
        LayoutParamsUtils.addView(contentLayout, webView, -1001,
                -1001, Gravity.NO_GRAVITY);

        LayoutParamsUtils.addView(parentLayout, contentLayout, -1001,
                -1001, Gravity.NO_GRAVITY);


        WebAppInterface jsBridge = new WebAppInterface(getContext());
        // Page scripts reach the bridge as "Android". Registering this as the callback routes
        // finished downloads to onFileDownloaded.
        webView.addJavascriptInterface(jsBridge,"Android");
        jsBridge.setCallback(this);

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Each download start changes these settings on the shared WebView, and the
                // changes stay for later pages, then loads the address from
                // WebAppInterface.getDownloadUrl.
                webView.getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.getSettings().setDatabaseEnabled(true);
                webView.getSettings().setUseWideViewPort(true);
                webView.getSettings().setLoadWithOverviewMode(true);
                webView.getSettings().setPluginState(WebSettings.PluginState.ON);
                webView.loadUrl(WebAppInterface.getDownloadUrl(url));

            }
        });
    }

    /**
     * pageHost is recorded even when offline, so a later retry keeps the same host rule. The
     * loading panel is reset before the network check so stale error state is cleared.
     */
    public void loadPage(String url) {
        pageHost = Uri.parse(url).getHost();
        AppLogger.log("Web page url is " + url);
        connected = true;
        loadingText.setText(LocalizedStrings.getInstance().getString("LOADING"));
        progressBar.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        webView.setVisibility(View.GONE);
        errorImage.setVisibility(GONE);
        if (AppUtils.isNetworkAvailable(getContext())) {
            webView.setWebViewClient(new WebPageViewClient());
            webView.loadUrl(url);
        }else{
            showConnectivityError();
        }
    }

    /**
     * Same flow as loadPage but sends postData as a UTF-8 body through postUrl.
     */
    public void loadPostPage(String url, String postData) {
        pageHost = Uri.parse(url).getHost();
        AppLogger.log("Web page url is " + url);
        connected = true;
        loadingText.setText(LocalizedStrings.getInstance().getString("LOADING"));
        progressBar.setVisibility(VISIBLE);
        loadingLayout.setVisibility(VISIBLE);
        webView.setVisibility(View.GONE);
        errorImage.setVisibility(GONE);
        if (AppUtils.isNetworkAvailable(getContext())) {
            webView.setWebViewClient(new WebPageViewClient());
            webView.postUrl(url, EncodingUtils.getBytes(postData, "UTF-8"));
        }else{
            showConnectivityError();
        }
    }

    /**
     * The parameter is stored as a BackListener, so PartnerWebviewActivity must implement that
     * interface.
     */
    public void setListener(PartnerWebviewActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onFileDownloaded(String path){
        showToastOnUiThread(getContext(), LocalizedStrings.getInstance().getString("FILE_DOWLOADED_PATH")+" "+path);

    }

    /**
     * Posts the toast through the Activity's UI thread. A non-Activity context fails the cast, and
     * the exception is logged with no toast shown.
     */
    public static void showToastOnUiThread(final Context context, final String message) {
        try {
            ((Activity)context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AppUtils.showToast(context,message);
                }
            });
        }catch (Exception ex){
            AppLogger.logException(ex);
        }
    }

    /**
     * true prefers cached copies and falls back to the network, while false bypasses the cache
     * entirely. Does nothing before the WebView exists.
     */
    public void setWebViewCacheMode(boolean isCacheEnabled) {

        if(webView != null){
            WebSettings ws = webView.getSettings();
            if(ws != null){
                if(isCacheEnabled){
                    ws.setAppCacheEnabled(true);
                    ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }else{
                    ws.setAppCacheEnabled(false);
                    ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
                }
            }
        }

    }

    /**
     * Must be paired with unregisterConnectivityReceiver on the same context. Android throws
     * IllegalArgumentException when unregistering a receiver that is not registered.
     */
    public void registerConnectivityReceiver(Context context){
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, intentFilter);
    }

    public void unregisterConnectivityReceiver(Context context) {
        context.unregisterReceiver(connectivityReceiver);
    }

    public final void disableLongClick() {

        if(webView != null){
            // Consuming the long click and turning off long-clickable and haptics together
            // suppresses the WebView's text selection and context menu.
            webView.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    /**
     * Call before a refresh-pass link is followed, because the click handler reads these fields at
     * that moment.
     */
    public void setUserInfo(String siteId, Boolean fromCovidOptions, String userId, User user) {
        this.siteId = siteId;
        this.fromCovidOptions = fromCovidOptions;
        this.userId = userId;
        this.user = user;
    }

    /**
     * Invoked when the page navigates to a "back:" link, letting the host screen decide how to go
     * back.
     */
    public interface BackListener{

        void onBackRequested();

    }
}
