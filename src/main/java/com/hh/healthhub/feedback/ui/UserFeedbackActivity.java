/*
 * Shows a feedback web page in a WebView built entirely in code. onCreate styles the status bar
 * and logs the screen, then calls initLayout, which builds a centred root holding a loading panel
 * and chains to initWebView. That method configures a hidden WebView, sets the content view and
 * POSTs session, device and locale fields to the feedback URL. The inner client swaps the loading
 * panel for the page when loading ends, or shows a connectivity message if an error was recorded.
 * It also turns certain URLs into going back, opening the store listing or closing the screen.
 */
package com.hh.healthhub.feedback.ui;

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
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import org.apache.http.util.EncodingUtils;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.core.content.ContextCompat;
import unnamed.AppUtils2;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.DeviceUtils;
import unnamed.AppPrefs;
import unnamed.PermissionUtils;
import unnamed.ApiRequest2;
import unnamed.AuthRequest;
import unnamed.StringUtils;
import unnamed.LayoutUtils2;
import unnamed.ScreenNames;
import unnamed.AppUtils;
import kotlin.text.StringsKt;
import unnamed.LocalizedStrings;
import unnamed.UrlConstants;
import kotlin.jvm.internal.Intrinsics;

public final class UserFeedbackActivity extends NewAbstractBaseActivity {

    /**
     * Created in initWebView; every later use asserts it is non-null, so it must not be touched
     * before initLayout has run.
     */
    @Nullable
    public WebView webView;

    @Nullable
    public LinearLayout rootLayout;

    /**
     * Holds the spinner and the message text; it is shown while loading and reused as the error
     * view.
     */
    @Nullable
    public LinearLayout loadingLayout;

    @Nullable
    public ProgressBar progressBar;

    @Nullable
    public UbuntuRegularTextView messageTextView;
    /**
     * Set by onReceivedError and read in onPageFinished, which decides between showing the page
     * and showing the error.
     */
    public boolean hasError;

    /**
     * An inner, non-static class, so it can read and change the activity's views and its error
     * flag.
     */
    public final class FeedbackWebViewClient extends WebViewClient {
        public FeedbackWebViewClient() {
        }

        @Override // android.webkit.WebViewClient
        public void onPageFinished(@NotNull WebView view, @NotNull String url) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(url, "url");
            // Errors are acted on here rather than when reported, so the error view replaces the
            // loading text only once loading ends.
            if (!UserFeedbackActivity.this.hasError) {
                LinearLayout linearLayout = UserFeedbackActivity.this.loadingLayout;
                Intrinsics.checkNotNull(linearLayout);
                linearLayout.setVisibility(View.GONE);
                WebView webView = UserFeedbackActivity.this.webView;
                Intrinsics.checkNotNull(webView);
                webView.setVisibility(View.VISIBLE);
                return;
            }
            UserFeedbackActivity.this.showError();
        }

        @Override // android.webkit.WebViewClient
        public boolean shouldOverrideUrlLoading(@NotNull WebView view, @NotNull WebResourceRequest request) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(request, "request");
            // URLs are matched by case-sensitive substring, and the checks run in order: back,
            // continue to the store, back to the appointment. A URL containing more than one
            // marker takes the first match.
            String uri = request.getUrl().toString();
            Intrinsics.checkNotNullExpressionValue(uri, "request.url.toString()");
            boolean handled = true;
            if (StringsKt.contains(uri, UrlConstants.URL_OFFERS_BACK_PRESSED_URL, false)) {
                UserFeedbackActivity.this.handleBackPressed();
            } else {
                String uri2 = request.getUrl().toString();
                Intrinsics.checkNotNullExpressionValue(uri2, "request.url.toString()");
                if (StringsKt.contains(uri2, UrlConstants.URL_FEEDBACK_CONTINUE, false)) {
                    UserFeedbackActivity.this.openPlayStore();
                } else {
                    String uri3 = request.getUrl().toString();
                    Intrinsics.checkNotNullExpressionValue(uri3, "request.url.toString()");
                    if (StringsKt.contains(uri3, UrlConstants.URL_BACK_TO_APPOINTEMNET, false)) {
                        UserFeedbackActivity.this.finish();
                    } else {
                        WebView webView = UserFeedbackActivity.this.webView;
                        Intrinsics.checkNotNull(webView);
                        // Any other URL is loaded again in the same WebView, so navigation stays
                        // inside this screen.
                        webView.loadUrl(request.getUrl().toString());
                        handled = true;
                    }
                }
            }
            // True for every URL, so the WebView never loads a URL by its own default handling.
            return handled;
        }

        @Override // android.webkit.WebViewClient
        public void onReceivedError(@NotNull WebView view, int errorCode, @NotNull String description, @NotNull String failingUrl) {
            Intrinsics.checkNotNullParameter(view, "view");
            Intrinsics.checkNotNullParameter(description, "description");
            Intrinsics.checkNotNullParameter(failingUrl, "failingUrl");
            UserFeedbackActivity.this.hasError = true;
        }
    }

    public final void loadFeedbackPage() {
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        // The form string is sent as a UTF-8 POST body rather than as query parameters.
        webView.postUrl(UrlConstants.URL_USER_FEEDBACK, EncodingUtils.getBytes(buildPostData(), "UTF-8"));
    }

    /**
     * Joins the session, device and locale fields as form data. For locale " en " the tail reads
     * "&lang=en&version_number=<version>&device_type=2&version_name=3.3.961". An empty locale
     * leaves "&lang=" with no value.
     */
    public final String buildPostData() {
        String locale = UserSession.getLanguage(this);
        Intrinsics.checkNotNullExpressionValue(locale, "getLocale(this)");
        String commonParams = UserSession.addDeviceJioIdToUrl("", true, false);
        String userParams = UserSession.addUniqueIdToUrl(this, "", true, false);
        StringBuilder sb = new StringBuilder();
        sb.append(commonParams);
        sb.append("&");
        sb.append(userParams);
        sb.append("&lang=");
        String versionName = "3.3.961";
        if (StringUtils.isNotEmpty(locale)) {
            sb.append(StringsKt.trim(locale).toString());
        }
        sb.append("&version_number=" + DeviceUtils.getVersionNumber(this));
        sb.append("&device_type=2");
        // The tested literal is non-empty, so version_name is appended on every call.
        if (StringUtils.isNotEmpty("3.3.961")) {
            sb.append("&version_name=");
            sb.append(StringsKt.trim(versionName).toString());
        }
        return sb.toString();
    }

    /**
     * Runs the base class back handling, which bypasses any override of onBackPressed in this
     * class; checkNotNull throws first if the WebView was never created.
     */
    public final void handleBackPressed() {
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        if (webView != null) {
            super.onBackPressed();
        }
    }

    /**
     * Reuses the loading panel as the error view: the WebView and spinner are hidden and the text
     * becomes the localized connectivity message.
     */
    public final void showError() {
        LinearLayout linearLayout = this.loadingLayout;
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setVisibility(View.VISIBLE);
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        webView.setVisibility(View.GONE);
        ProgressBar progressBar = this.progressBar;
        Intrinsics.checkNotNull(progressBar);
        progressBar.setVisibility(View.GONE);
        UbuntuRegularTextView ubuntuRegularTextView = this.messageTextView;
        Intrinsics.checkNotNull(ubuntuRegularTextView);
        ubuntuRegularTextView.setText(LocalizedStrings.getInstance().getText("SERVER_CONNECTIVITY_ERROR"));
    }

    public final void openPlayStore() {
        // Builds a market: URI for this app's own package name.
        Uri playStoreUri = Uri.parse("market://details?id=" + getPackageName());
        try {
            // If no installed app handles the URI, the exception is swallowed; the screen is
            // finished in either case.
            startActivity(new Intent(Intent.ACTION_VIEW, playStoreUri));
        } catch (ActivityNotFoundException unused) {
        }
        finish();
    }

    /**
     * Must run before any load because the client and the other methods assert these fields are
     * set. The loading panel is added to the root first, and initWebView then appends the WebView
     * after it.
     */
    public final void initLayout() {
        LinearLayout linearLayout = new LinearLayout(this);
        this.rootLayout = linearLayout;
        Intrinsics.checkNotNull(linearLayout);
        linearLayout.setGravity(Gravity.CENTER);
        this.loadingLayout = new LinearLayout(this);
        LinearLayout linearLayout2 = this.loadingLayout;
        Intrinsics.checkNotNull(linearLayout2);
        linearLayout2.setOrientation(LinearLayout.VERTICAL);
        LinearLayout linearLayout3 = this.loadingLayout;
        Intrinsics.checkNotNull(linearLayout3);
        linearLayout3.setGravity(Gravity.CENTER);
        ProgressBar progressBar = new ProgressBar(this);
        this.progressBar = progressBar;
        Intrinsics.checkNotNull(progressBar);
        // Replaces the default spinner graphic with the app's progress drawable.
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.progress));
        LinearLayout linearLayout4 = this.loadingLayout;
        ProgressBar progressBar2 = this.progressBar;
        Intrinsics.checkNotNull(progressBar2);
        LayoutUtils2.addView(linearLayout4, progressBar2, -999, -999, 0);
        this.messageTextView = new UbuntuRegularTextView(this);
        UbuntuRegularTextView ubuntuRegularTextView = this.messageTextView;
        Intrinsics.checkNotNull(ubuntuRegularTextView);
        ubuntuRegularTextView.setText(LocalizedStrings.getInstance().getText("LOADING"));
        UbuntuRegularTextView ubuntuRegularTextView2 = this.messageTextView;
        Intrinsics.checkNotNull(ubuntuRegularTextView2);
        ubuntuRegularTextView2.setGravity(Gravity.CENTER);
        UbuntuRegularTextView ubuntuRegularTextView3 = this.messageTextView;
        Intrinsics.checkNotNull(ubuntuRegularTextView3);
        // Opaque grey text, with each colour channel set to 90 of 255.
        ubuntuRegularTextView3.setTextColor(Color.argb(255, 90, 90, 90));
        UbuntuRegularTextView ubuntuRegularTextView4 = this.messageTextView;
        Intrinsics.checkNotNull(ubuntuRegularTextView4);
        ubuntuRegularTextView4.setTextSize(16.0f);
        UbuntuRegularTextView ubuntuRegularTextView5 = this.messageTextView;
        Intrinsics.checkNotNull(ubuntuRegularTextView5);
        LayoutUtils2.setMargins(ubuntuRegularTextView5, 0, 8, 0, 0);
        LinearLayout linearLayout5 = this.loadingLayout;
        UbuntuRegularTextView ubuntuRegularTextView6 = this.messageTextView;
        Intrinsics.checkNotNull(ubuntuRegularTextView6);
        LayoutUtils2.addView(linearLayout5, ubuntuRegularTextView6, -999, -999, 0);
        LinearLayout linearLayout6 = this.rootLayout;
        LinearLayout linearLayout7 = this.loadingLayout;
        Intrinsics.checkNotNull(linearLayout7);
        LayoutUtils2.addView(linearLayout6, linearLayout7, -999, -999, 0);
        initWebView();
    }

    public final void initWebView() {
        // The WebView starts hidden and is made visible only by onPageFinished when no error was
        // recorded.
        this.webView = new WebView(this);
        WebView webView = this.webView;
        Intrinsics.checkNotNull(webView);
        webView.getSettings().setJavaScriptEnabled(true);
        WebView webView2 = this.webView;
        Intrinsics.checkNotNull(webView2);
        webView2.setWebViewClient(new FeedbackWebViewClient());
        WebView webView3 = this.webView;
        Intrinsics.checkNotNull(webView3);
        // With the cache disabled, each opening fetches the page afresh.
        webView3.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebView webView4 = this.webView;
        Intrinsics.checkNotNull(webView4);
        webView4.getSettings().setDomStorageEnabled(true);
        WebView webView5 = this.webView;
        Intrinsics.checkNotNull(webView5);
        webView5.getSettings().setLoadWithOverviewMode(true);
        WebView webView6 = this.webView;
        Intrinsics.checkNotNull(webView6);
        webView6.getSettings().setAllowFileAccess(true);
        WebView webView7 = this.webView;
        Intrinsics.checkNotNull(webView7);
        webView7.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebView webView8 = this.webView;
        Intrinsics.checkNotNull(webView8);
        webView8.setVisibility(View.GONE);
        // The mixed content mode is set only when the helper reports support for it.
        if (AppUtils2.isMixedContentSupported()) {
            WebView webView9 = this.webView;
            Intrinsics.checkNotNull(webView9);
            // 2 is MIXED_CONTENT_COMPATIBILITY_MODE, which blocks insecure scripts.
            webView9.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        LinearLayout linearLayout8 = this.rootLayout;
        WebView webView10 = this.webView;
        Intrinsics.checkNotNull(webView10);
        LayoutUtils2.addView(linearLayout8, webView10, -1001, -1001, 0);
        // The content view is set only after all children are attached, and the POST is sent last,
        // once the client is in place to receive the callbacks.
        setContentView(this.rootLayout);
        loadFeedbackPage();
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // The status bar is styled before the layout is built and shown.
        AppUtils2.applyStatusBarStyle(getApplicationContext(), this);
        ScreenNames.Companion.logScreen(62);
        initLayout();
    }
}
