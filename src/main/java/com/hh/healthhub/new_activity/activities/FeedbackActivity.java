/*
 * Builds the feedback screen entirely in code: a centered root holding a spinner and "LOADING"
 * text, plus a hidden, JavaScript-enabled WebView that posts an empty body to the feedback URL.
 * The WebViewClient swaps the loading view for the page when loading finishes. If an error was
 * reported first, the text becomes a connectivity error and the spinner hides, while the page
 * stays hidden.
 */
package com.hh.healthhub.new_activity.activities;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import org.apache.http.util.EncodingUtils;

import unnamed.UrlConstants;
import unnamed.AppUtils2;
import androidx.core.content.ContextCompat;
import unnamed.LayoutUtils2;
import unnamed.LocalizedStrings;

public class FeedbackActivity extends NewAbstractBaseActivity {

    public LinearLayout rootLayout;
    public LinearLayout loadingContainer;
    public ProgressBar progressBar;
    public UbuntuRegularTextView loadingText;

    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        AppUtils2.applyStatusBarStyle(getApplicationContext(), this);

        rootLayout = new LinearLayout(this);
        rootLayout.setGravity(Gravity.CENTER);

        loadingContainer = new LinearLayout(this);
        loadingContainer.setOrientation(LinearLayout.VERTICAL);
        loadingContainer.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(this);
        Drawable progressDrawable = ContextCompat.getDrawable(this, R.drawable.progress);
        progressBar.setIndeterminateDrawable(progressDrawable);
        LayoutUtils2.addView(loadingContainer, progressBar, -999, -999, 0);

        loadingText = new UbuntuRegularTextView(this);
        loadingText.setText(LocalizedStrings.getInstance().getString("LOADING"));
        loadingText.setGravity(Gravity.CENTER);
        // Opaque dark grey (90, 90, 90) loading text.
        loadingText.setTextColor(Color.argb(255, 90, 90, 90));
        loadingText.setTextSize(16.0F);
        LayoutUtils2.setMargins(loadingText, 0, 8, 0, 0);
        LayoutUtils2.addView(loadingContainer, loadingText, -999, -999, 0);

        LayoutUtils2.addView(rootLayout, loadingContainer, -999, -999, 0);

        setContentView(rootLayout);

        webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient() {
            // Set by onReceivedError and never cleared. Once set, onPageFinished leaves the error
            // message on screen instead of revealing the page.
            private boolean loadFailed;

            @Override
            public void onPageFinished(WebView view, String url) {
                if (loadFailed) {
                    return;
                }
                // On a successful finish the loading container is removed from the layout and the
                // hidden WebView is shown.
                loadingContainer.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                loadFailed = true;
                loadingText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                progressBar.setVisibility(View.GONE);
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // Sends a POST with an empty UTF-8 body. The page starts loading while the WebView is
        // still hidden.
        webView.postUrl(UrlConstants.URL_USER_FEEDBACK, EncodingUtils.getBytes("", "UTF-8"));
        webView.setVisibility(View.GONE);

        LayoutUtils2.addView(rootLayout, webView, -1001, -1001, 0);
        setContentView(rootLayout);
    }

}
