/*
 * Builds its layout in code: a centered root holding a progress spinner and a LOADING label, plus
 * a hidden WebView. That WebView POSTs an empty UTF-8 body to ApiUrls.FEEDBACK with JavaScript
 * enabled. When loading finishes, the WebViewClient swaps the spinner for the page. On an error it
 * replaces the label with a connectivity message and hides the spinner, leaving the page hidden.
 * Back navigates home unless the "isVideoCallInProgress" preference is set, in which case the
 * activity only finishes.
 */
package com.hh.healthhub.newActivity.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import org.apache.http.util.EncodingUtils;

import unnamed.LocalizedStrings;
import unnamed.LayoutParamsUtils;
import unnamed.ApiUrls;
import unnamed.SharedPrefs;

public class FeedbackActivity extends NewAbstractBaseActivity {

    public LinearLayout rootLayout;
    public UbuntuRegularTextView loadingText;
    public WebView webView;
    public LinearLayout loadingContainer;
    public ProgressBar progressBar;

    @Override
    public void onBackPressed() {
        // The flag is read from the application context's preferences with a default of false, so
        // a missing value leads home.
        if (SharedPrefs.getBoolean(HealthHubApplication.getAppContext(), "isVideoCallInProgress",
                false))
            finish();
        else
            SharedPrefs.navigateToHome(this, true, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rootLayout = new LinearLayout(this);
        rootLayout.setGravity(Gravity.CENTER);

        loadingContainer = new LinearLayout(this);

        loadingContainer.setOrientation(LinearLayout.VERTICAL);
        loadingContainer.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(this);
        Drawable d = getResources().getDrawable(R.drawable.progress);
        progressBar.setIndeterminateDrawable(d);

        LayoutParamsUtils.addView(loadingContainer, progressBar,
                -999, -999, 0);

        loadingText = new UbuntuRegularTextView(this);
        loadingText.setText(LocalizedStrings.getInstance().getString("LOADING"));
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextColor(Color.argb(255, 90, 90, 90));
        loadingText.setTextSize(16);

        LayoutParamsUtils.setMargins(loadingText, 0, 8, 0, 0);
        LayoutParamsUtils.addView(loadingContainer, loadingText,
                -999, -999, 0);

        LayoutParamsUtils.addView(rootLayout, loadingContainer,
                -999, -999, 0);

        setContentView(rootLayout);

        webView = new WebView(this);
        WebViewClient webViewClient = new WebViewClient() {

            // Set by onReceivedError so that a later onPageFinished for the failed load does not
            // reveal the WebView over the error text.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadFailed) {
                    return;
                }
                getLoadingContainer(FeedbackActivity.this).setVisibility(View.GONE);
                getWebView(FeedbackActivity.this).setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // The spinner is hidden but the loading container stays visible, so the
                // connectivity message replaces the loading text in place.
                getLoadingText(FeedbackActivity.this).setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                getProgressBar(FeedbackActivity.this).setVisibility(View.GONE);
                loadFailed = true;
            }
        };

        webView.setWebViewClient(webViewClient);

        webView.getSettings().setJavaScriptEnabled(true);
        String postData = "";

        webView.postUrl(ApiUrls.FEEDBACK, EncodingUtils.getBytes(postData,
                "UTF-8"));

        // Hidden until onPageFinished; the loading container is all that shows until then.
        webView.setVisibility(View.GONE);
        LayoutParamsUtils.addView(rootLayout, webView,
                -1001, -1001, 0);

        setContentView(rootLayout);
    }

    /**
     * Static accessors used by the anonymous WebViewClient to reach the activity's views.
     */
    public static LinearLayout getLoadingContainer(
            FeedbackActivity feedbackActivity) {
        return feedbackActivity.loadingContainer;
    }

    public static WebView getWebView(FeedbackActivity feedbackActivity) {
        return feedbackActivity.webView;

    }

    public static UbuntuRegularTextView getLoadingText(
            FeedbackActivity feedbackActivity) {
        return feedbackActivity.loadingText;
    }

    public static ProgressBar getProgressBar(FeedbackActivity feedbackActivity) {
        return feedbackActivity.progressBar;

    }
}
