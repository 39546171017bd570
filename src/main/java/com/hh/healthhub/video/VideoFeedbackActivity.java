/*
 * Shows a post-call feedback page in a WebView built entirely in code. onCreate reads the extras,
 * builds a centred loading view, then adds a hidden WebView and posts a parameter string to one of
 * two endpoints chosen by is_vaccination. The client swaps the loading view for the page when
 * loading finishes without error. It also intercepts every navigation, so three marker URLs lead
 * to the store, a finish or a back step, and all others are loaded in place. readIntentExtras must
 * run before the layout is built, because the posted data uses appointmentId and isVaccination.
 */
package com.hh.healthhub.video;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import org.apache.http.util.EncodingUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.ApiEndpoints;
import unnamed.AppUtils2;
import unnamed.DeviceUtils;
import unnamed.LayoutUtils2;
import unnamed.UserSession;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;

public final class VideoFeedbackActivity extends NewAbstractBaseActivity {
    /**
     * When true, back opens the web view screen and finishes, instead of doing a plain back.
     */
    public boolean fromDashboard;
    public boolean isVaccination;
    /**
     * Set by the client on any load error and never reset, so once it is set every later finished
     * page shows the connectivity message.
     */
    public boolean receivedError;

    /**
     * Stays 0 when the extra is absent; buildFeedbackUrl adds it only when it is greater than 0.
     */
    public int appointmentId;
    @Nullable
    public WebView webView;
    @Nullable
    public LinearLayout rootLayout;
    @Nullable
    public LinearLayout loadingLayout;
    @Nullable
    public UbuntuRegularTextView messageView;
    @Nullable
    public ProgressBar progressBar;

    /**
     * Each extra is read only when present, so a missing one keeps its default of false or 0.
     */
    public final void readIntentExtras() {
        if (getIntent() != null && getIntent().hasExtra ("appointment_id")) {
            appointmentId = getIntent().getIntExtra ("appointment_id",0);
        }
        if (getIntent() != null && getIntent().hasExtra ("dashboardBackStack")) {
            fromDashboard = getIntent().getBooleanExtra ("dashboardBackStack",false);
        }
        if (getIntent() != null && getIntent().hasExtra ("is_vaccination")) {
            isVaccination = getIntent().getBooleanExtra ("is_vaccination",false);
        }
    }


    public final void buildLoadingLayout() {
        rootLayout = new LinearLayout(this);
        rootLayout.setGravity (Gravity.CENTER);

        loadingLayout = new LinearLayout(this);
        loadingLayout.setOrientation (LinearLayout.VERTICAL);
        loadingLayout.setGravity (Gravity.CENTER);

        progressBar = new ProgressBar(this);
        progressBar.setIndeterminateDrawable (ContextCompat.getDrawable(this, R.drawable.progress));
        // The progress bar and the message stack vertically inside loadingLayout, which sits in
        // rootLayout.
        LayoutUtils2.addChild(loadingLayout, progressBar, -999, -999,0);

        messageView = new UbuntuRegularTextView(this);
        messageView.setText (LocalizedStrings.getInstance().getString("LOADING"));
        messageView.setGravity (Gravity.CENTER);
        messageView.setTextColor (Color.argb (255, 90, 90, 90));
        messageView.setTextSize (16);
        LayoutUtils2.setMargins(messageView, 0, 8, 0, 0);
        LayoutUtils2.addChild(loadingLayout, messageView, -999, -999,0);
        LayoutUtils2.addChild(rootLayout, loadingLayout, -999, -999,0);

        // attach view and begin
        initWebView();
    }

    /**
     * The WebView stays hidden until onPageFinished. It is added to rootLayout before
     * setContentView, so the whole tree is set at once, and loading starts only after that.
     */
    public final void initWebView() {
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new FeedbackWebViewClient());
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setVisibility(View.GONE);
        if (AppUtils2.isFeatureEnabled())
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        LayoutUtils2.addChild(rootLayout, webView, -1001, -1001,0);
        setContentView (rootLayout);
        loadFeedbackUrl();
    }

    /**
     * Opens this app's store page. When no app can handle the link, the exception is swallowed,
     * and the screen finishes either way.
     */
    public final void openPlayStore() {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        try {
            startActivity (new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException ignored) { }
        finish();
    }

    /**
     * Builds a query-style string, not a full URL. For example, a language of " en " and
     * appointment 57 give "...&lang=en...&device_type=2&appointment_id=57". An empty language
     * leaves "&lang=" with no value.
     */
    public final String buildFeedbackUrl() {
        String lang = UserSession.getLanguage(this);
        String feedbackUrl = UserSession.addDeviceJioIdToUrl("", true, false);
        feedbackUrl = feedbackUrl + "&" + UserSession.addUniqueIdToUrl(this,"", true, false) +  "&lang=";

        if (StringUtils.hasText(lang)) {
            feedbackUrl = feedbackUrl + StringsKt.trim(lang).toString();
        }
        if(StringUtils.hasText("3.3.961")) {
            feedbackUrl = feedbackUrl + "&version_name=" + StringsKt.trim("3.3.961").toString();
        }

        feedbackUrl = feedbackUrl + "&version_number=" + DeviceUtils.getVersionNumber(this)  + "&device_type=2";

        if (appointmentId > 0 ){
            feedbackUrl = feedbackUrl + "&appointment_id=" + appointmentId;
        }
        return feedbackUrl;
    }

    public final void loadFeedbackUrl(){
        if(isVaccination){
            // postUrl sends the parameter string as the UTF-8 body of a POST to the endpoint that
            // matches isVaccination.
            webView.postUrl (ApiEndpoints.appPath251, EncodingUtils.getBytes(buildFeedbackUrl(), "UTF-8"));
        }else {
            webView.postUrl (ApiEndpoints.appPath187, EncodingUtils.getBytes(buildFeedbackUrl(), "UTF-8"));
        }
    }
    public final class FeedbackWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(@NotNull WebView view, @NotNull String url) {
            // onPageFinished also runs after an error, so the flag decides between showing the
            // page and showing the error view.
            if (!receivedError) {
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                showConnectionError();
            }
        }

        @Override
        public void onReceivedError(@NotNull WebView view, int errorCode, @NotNull String description, @NotNull String failingUrl) {
            receivedError = true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull WebResourceRequest request) {

            // Always returns true, so the WebView never navigates on its own. Marker URLs are
            // checked in order as case-sensitive substrings, and anything else is loaded with
            // loadUrl.
            boolean handled = true;
            String url = request.getUrl().toString();
            if (StringsKt.contains(url, ApiEndpoints.URL_FEEDBACK_CONTINUE,false)) {
                openPlayStore();
            } else if (StringsKt.contains(request.getUrl().toString(), ApiEndpoints.URL_BACK_TO_APPOINTEMNET,false)) {
                finish();
            }else if (StringsKt.contains(request.getUrl().toString(), ApiEndpoints.URL_OFFERS_BACK_PRESSED_URL,false)) {
                //from offers popup when back button is pressed
                backIfWebViewReady();
            }else {
                webView.loadUrl(request.getUrl().toString());
            }
            return handled;
        }
    }

    public final void showConnectionError() {
        // Shows the loading view again with only its message, now the connectivity error, by
        // hiding the progress bar and the page.
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        messageView.setText (LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    public final void backIfWebViewReady() {
        if (webView!=null) {
            // Calls the base back handler directly, which skips this class's fromDashboard
            // redirect.
            super.onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        if(fromDashboard){
            startActivity (new Intent(this, WeCareTokenWebViewActivity.class));
            finish();
        }else {
            super.onBackPressed();
        }
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras first, so appointmentId and isVaccination are set before buildLoadingLayout
        // starts the request.
        readIntentExtras();
        buildLoadingLayout();
    }
}
