/*
 * Builds a screen in code that shows a spinner with a loading message while a hidden WebView loads
 * the URL passed in the intent, then reveals the page. If a load error was flagged first, the
 * spinner is removed and the message becomes a connectivity error. Page links whose URL contains
 * the try-again or place-another-order path are caught and open the expert opinion screen. Back
 * presses are ignored, and an order-placed analytics event is sent on every creation.
 */
package com.hh.healthhub.report_interpretation.ui.order_placed;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import com.hh.healthhub.report_interpretation.ui.expert_opinion.ExpertOpinionActivity;

import java.util.HashMap;

import unnamed.Analytics2;
import unnamed.AnalyticsHelper;
import androidx.core.content.ContextCompat;
import unnamed.HealthHubAnalytics;
import unnamed.LayoutUtils2;
import unnamed.AppUtils2;
import unnamed.LocalizedStrings;

public class OrderPlacedActivity extends NewAbstractBaseActivity {

    /**
     * Matched as substrings anywhere in a requested URL, so a link such as ".../try_again?id=1"
     * also matches.
     */
    public final String tryAgainPath = "/try_again";
    public final String placeAnotherOrderPath = "/place_another_order";
    public WebView webView;
    public LinearLayout rootLayout;
    /**
     * Written only by onReceivedError and read in onPageFinished; it stays set for the rest of
     * this activity's life.
     */
    public boolean hasError;
    public UbuntuRegularTextView messageText;
    public LinearLayout loadingLayout;
    public ProgressBar progressBar;
    public AnalyticsHelper opinionSession = null;

    /**
     * Reuses the loading panel as the error panel: the panel stays visible, the page and spinner
     * are hidden, and the message that said loading now shows the error.
     */
    public final void showConnectivityError() {

        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        messageText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    public final void setupWebView() {

        if (webView != null) {
            // The listener returns true, which consumes every long press, so the page gets no text
            // selection or context menu.
            webView.setOnLongClickListener(view -> true);
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    public final void trackOrderPlaced(String orderPlacedString, String action, String status) {

        // Both trackers get a call: the first gets the event name plus a fixed "Service Type"
        // property, and the second gets the action and status pair.
        HashMap<String, Object> eventMap = new HashMap<>();
        eventMap.put("Service Type", "Second Opinion");
        HealthHubAnalytics.recordEventWithProps(orderPlacedString, eventMap);
        Analytics2.logEvent(action, status);
    }

    /**
     * Empty override: the system back button never leaves this screen, so the user must leave
     * through the page's own links.
     */
    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    public class OrderPlacedWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            // onPageFinished also fires after a failed load, so the flag decides whether the page
            // or the error is shown.
            if (!hasError) {
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
            } else {
                showConnectivityError();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Returning true stops the WebView from loading these URLs. Any other URL goes to the
            // default handling, which lets the WebView load it.
            if (url.contains(tryAgainPath)) {
                onTryAgain();
                return true;
            } else if (url.contains(placeAnotherOrderPath)) {
                openExpertOpinion();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            hasError = true;
        }
    }

    public void openExpertOpinion() {

        startActivity(new Intent(this, ExpertOpinionActivity.class));
    }

    /**
     * The retry link opens the expert opinion screen instead of reloading this page.
     */
    public void onTryAgain() {

        openExpertOpinion();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setGravity(Gravity.CENTER);
        loadingLayout = new LinearLayout(this);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this);
        progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.progress));
        LayoutUtils2.addView(loadingLayout, progressBar, -999, -999, 0);
        messageText = new UbuntuRegularTextView(this);
        messageText.setText(LocalizedStrings.getInstance().getString("LOADING"));
        messageText.setGravity(Gravity.CENTER);
        messageText.setTextColor(Color.argb(255, 90, 90, 90));
        messageText.setTextSize(16f);
        LayoutUtils2.setMargins(messageText, 0, 8, 0, 0);
        LayoutUtils2.addView(loadingLayout, messageText, -999, -999, 0);
        LayoutUtils2.addView(rootLayout, loadingLayout, -999, -999, 0);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OrderPlacedWebViewClient());
        // Kept hidden so the loading panel shows until onPageFinished reveals the page.
        webView.setVisibility(View.GONE);
        setupWebView();
        // Mixed content is blocked only when this check is true; otherwise the WebView's default
        // setting applies.
        if (AppUtils2.isFeatureEnabled()) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // The page is always fetched from the network, never from the cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        LayoutUtils2.addView(rootLayout, webView, -1001, -1001, 0);
        setContentView(rootLayout);
        opinionSession = new AnalyticsHelper();
        Intent intent = getIntent();
        // Without this extra nothing is loaded, so the loading panel stays on screen, yet the
        // analytics event below is still sent.
        if (intent != null && intent.getStringExtra("EXPERT_OPINION_URL_DETAILS") != null) {
            String url = intent.getStringExtra("EXPERT_OPINION_URL_DETAILS");
            if (opinionSession != null) {
                opinionSession.start();
            }
            webView.loadUrl(url);
        }
        trackOrderPlaced("Order Placed", "Order Placed", "Second Opinion");
    }
}
