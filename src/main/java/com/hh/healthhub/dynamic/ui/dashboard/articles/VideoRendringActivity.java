/*
 * Renders an HTML page, passed in the IN_APP_WEB_LINK extra, inside a full-screen WebView with no
 * title bar. onCreate sets the window flags, inflates the layout, then calls initViews. initViews
 * configures the WebView, copies the extra into url, and loads it only when a network is
 * available. With no network, the status label shows the connectivity error and the spinner hides.
 * VideoWebViewClient removes the progress overlay when the page finishes and blocks navigation
 * from links. Back press finishes with RESULT_OK, which the launching fragment uses to close its
 * own video view.
 */
package com.hh.healthhub.dynamic.ui.dashboard.articles;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;

public class VideoRendringActivity extends NewAbstractBaseActivity {

    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private UbuntuRegularTextView statusLabel;
    private WebView webView;
    /**
     * Stays empty when the extra is missing or blank, and then nothing is loaded.
     */
    private String url = "";

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature has to be requested before setContentView; Android rejects it once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_rendring);
        initViews();
    }

    private final boolean isConnected() {
        return AppUtils2.isNetworkAvailable(this);
    }

    protected final void initViews() {
        progressLayout = (LinearLayout) this.findViewById(R.id.progressLayout);
        progressBar = (ProgressBar) this.findViewById(R.id.progressBar);
        statusLabel = (UbuntuRegularTextView) this.findViewById(R.id.statusLabel);
        webView = (WebView) this.findViewById(R.id.webview);

        statusLabel.setText(LocalizedStrings.getInstance().getString("LOADING"));
        // Mixed-content mode lets the page pull http resources even though its content may come
        // from https.
        if (AppUtils2.isMixedContentSupported()) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings()
                .setUserAgentString("Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/534.36 (KHTML, like Gecko) Chrome/13.0.766.0 Safari/534.36");
        this.webView.setWebViewClient(new VideoWebViewClient());

        // url must be filled before the load check below; otherwise the empty-string test skips
        // the load.
        readUrlFromIntent(getIntent());
        if (isConnected()) {
            // A null base URL means relative links in the passed HTML have no origin to resolve
            // against.
            if (StringUtils.isNotEmpty(url)) {
                // the passed value is an HTML page, not a URL
                this.webView.loadDataWithBaseURL(null, url, "text/html", "utf-8", null);
            }
        } else {
            showErrorState();
        }
    }

    /**
     * Keeps the overlay visible but hides only the spinner, so the label's error text stays on
     * screen as the sole content.
     */
    private void showErrorState() {
        showConnectivityError();
        showProgressLayout();
        hideProgressBar();
    }


    /**
     * The error and page-start callbacks are empty, so only a successful finish changes the UI.
     */
    private class VideoWebViewClient extends WebViewClient {

        VideoWebViewClient() {
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Connectivity is checked again because the network can drop while the page is
            // loading.
            if (isConnected()) {
                hideProgressLayout();
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                }
            } else {
                showErrorState();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps the WebView on the loaded page; tapped links go
            // nowhere.
            return true;
        }
    }

    private void showProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgressLayout() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    private void hideProgressBar() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    protected final void showConnectivityError() {
        if (statusLabel != null) {
            statusLabel.setText(
                    LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
    }

    private void readUrlFromIntent(Intent data) {
        // A missing or empty extra leaves url at its "" default.
        if (data != null && data.hasExtra(WebViewFragment.IN_APP_WEB_LINK)) {
            String url = data.getStringExtra(WebViewFragment.IN_APP_WEB_LINK);
            if (StringUtils.isNotEmpty(url)) {
                this.url = url;
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // RESULT_OK is the code WebViewFragment checks before hiding its custom video view.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
