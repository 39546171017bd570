package com.hh.healthhub.myconsult.ui.vaccination;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.FcmTokenService;
import unnamed.StringDecoder;
import unnamed.VersionCallback;

/**
 * The app's home shell after launch: StartUpActivity and the notification/deep-link routers hand
 * on to it. It shows the WeCare web app in a WebView and registers for FCM with a bridge that
 * hides the loader when the token service reports a message.
 */
public class WeCareTokenWebViewActivity extends AppCompatActivity {

    public static final String EXTRA_CLEAR_WEB_VIEW_DATA = "CLEAR_WEB_VIEW_DATA";
    public static final String EXTRA_NAV_PAGE_LINK = "nav_page_link_for_we_care";

    // Home page of the web app; hidden in the source and kept hidden.
    private static final String HOME_URL = StringDecoder.decode("");

    private WebView webView;
    private ProgressBar loader;

    /** Told the token service's error messages; the helpers in WeCareTokenWebViewActivity.kt pass it on. */
    private final VersionCallback jsBridge = new VersionCallback() {
        @Override
        public void onVersionMessage(String message) {
            hideLoading();
        }
    };

    public VersionCallback getJsBridge() {
        return jsBridge;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                hideLoading();
            }
        });
        root.addView(webView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loader = new ProgressBar(this);
        FrameLayout.LayoutParams loaderParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loaderParams.gravity = android.view.Gravity.CENTER;
        root.addView(loader, loaderParams);
        setContentView(root);

        // The callback is set before the start call, so jsBridge is in place when FCM starts.
        FcmTokenService.setCallback(jsBridge);
        FcmTokenService.startFcm(this);

        loadFromIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadFromIntent(intent);
    }

    private void loadFromIntent(Intent intent) {
        if (intent != null && intent.getBooleanExtra(EXTRA_CLEAR_WEB_VIEW_DATA, false)) {
            // A fresh install or a log-out: the web app starts with no stored session.
            webView.clearCache(true);
            webView.clearHistory();
            WebStorage.getInstance().deleteAllData();
            CookieManager.getInstance().removeAllCookies(null);
        }
        String link = intent != null ? intent.getStringExtra(EXTRA_NAV_PAGE_LINK) : null;
        String url = !TextUtils.isEmpty(link) ? link : HOME_URL;
        if (TextUtils.isEmpty(url)) {
            hideLoading();
            return;
        }
        showLoading();
        webView.loadUrl(url);
    }

    public void showLoading() {
        if (loader != null) {
            loader.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        runOnUiThread(() -> {
            if (loader != null) {
                loader.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
