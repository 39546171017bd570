/*
 * Shows one stored DICOM record in a WebView. onCreate looks up the record in LocalDatabase,
 * builds a spinner with a status line and asks ImageSearchStore to load it, with this activity as
 * the ApiCallback. A successful reply carries a URL in contents, which loadHtml opens in a new
 * WebView. The first finished page replaces the spinner layout with the WebView, tracked by
 * pageLoaded. Web clients are detached in onPause and reattached in onResume, and a
 * PerformanceTrace runs from creation until the page first appears.
 */
package com.hh.healthhub.newActivity.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiCallback;
import unnamed.ApiUrls;
import unnamed.AppLogger;
import unnamed.DicomRecord;
import unnamed.ImageSearchStore;
import unnamed.LayoutParamsUtils;
import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.PaddingUtils;
import unnamed.PerformanceTrace;
import unnamed.StringUtils2;
import unnamed.Tracker;
import unnamed.TrackingEvents;

public class DicomViewerActivity extends NewAbstractBaseActivity implements ApiCallback {

    private LinearLayout rootLayout;
    private ProgressBar progressBar;
    private WebView webView;
    private TextView loadingText;
    private TextView errorText;
    private DicomRecord record;
    /**
     * Set by the first onPageFinished, so the layout swap and the trace stop happen only once,
     * even if more pages finish later.
     */
    private boolean pageLoaded;
    private WebChromeClient chromeClient = new WebChromeClient();

    /**
     * Started in onCreate, restarted just before the URL loads and stopped in endTrace; the null
     * checks let those steps do nothing when it is absent.
     */
    private PerformanceTrace trace = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Tracker.instance.logScreen(3);

        trace = new PerformanceTrace();
        trace.start();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the extras lack recordId.
            int recordId = bundle.getInt("recordId");

            record = LocalDatabase.getInstance(getApplicationContext()).getRecordById(recordId);

        } else {
            // Without any extras, a fixed record id is used instead.
            record = LocalDatabase.getInstance(getApplicationContext()).getRecordById(75);
        }

        rootLayout = new LinearLayout(this);
        rootLayout.setGravity(Gravity.CENTER);

        LinearLayout contentLayout = new LinearLayout(this);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setGravity(Gravity.CENTER);

        progressBar = new ProgressBar(this);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
        LayoutParamsUtils.addView(contentLayout, progressBar, -999, -999, 0);

        loadingText = new UbuntuRegularTextView(this);
        loadingText.setText(LocalizedStrings.getInstance().getString("RETRIVING_DETAILS"));
        loadingText.setGravity(Gravity.CENTER);
        loadingText.setTextColor(Color.argb(255, 90, 90, 90));
        loadingText.setTextSize(16);
        LayoutParamsUtils.setMargins(loadingText, 0, 8, 0, 0);
        LayoutParamsUtils.addView(contentLayout, loadingText, -999, -999, 0);

        LayoutParamsUtils.addView(rootLayout, contentLayout, -999, -999, 0);

        setContentView(rootLayout);

        // The result of the request arrives in this activity's onSuccess, onResponse or onFailure.
        ImageSearchStore.loadRecord(record, this);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first, and closes the viewer only when there is no
        // history or no WebView has been created yet.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            closeViewer();
        }
    }

    @Override
    public void onFailure(String errorMessage, Exception exceptionOccurred) {
        showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void onResponse(String response, Object resultObject) {
        // A non-empty response text is shown as is; otherwise a generic retrieval error appears.
        if(StringUtils2.isNotEmpty(response)){
            showErrorMessage(response);
        } else {
            showErrorMessage(LocalizedStrings.getInstance().getString("ERROR_RETRIEVING_DATA"));
        }
    }

    @Override
    public void onSuccess(final Object resultObject) {
        // The Thread object is only used as a Runnable and is never started, so the body runs on
        // the main thread, which view changes require.
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                super.run();
                progressBar.setVisibility(View.VISIBLE);
                try {
                    JSONObject json = (JSONObject) resultObject;
                    String response = json.getString("contents");
                    // Turns the escaped ampersand sequence back into a plain "&" before the string
                    // is used as a URL.
                    response = response.replace("\\u0026", "&");
                    AppLogger.debug("^^^^^^^^^^^^^^^^^" + response);
                    loadHtml(response);
                } catch (JSONException e) {
                    AppLogger.logError(e);
                    showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                }

            }
        });
    }

    /**
     * Posts to the main thread, so callbacks on any thread can call it; it stops the spinner and
     * replaces the status line text.
     */
    public void showErrorMessage(final String message) {
        runOnUiThread(new Thread() {
            @Override
            public void run() {
                super.run();
                progressBar.setVisibility(View.GONE);
                loadingText.setText(message);
            }
        });
    }

    /**
     * The parameter is the URL taken from the contents field of the reply.
     */
    private void loadHtml(String url) {

        errorText = new TextView(this);
        errorText.setText(url);
        PaddingUtils.setPadding(errorText, 12, 6);
        errorText.setTextColor(Color.argb(255, 90, 90, 90));
        errorText.setVisibility(View.GONE);

        loadingText.setText(LocalizedStrings.getInstance().getString("LOADING"));

        webView = new WebView(this);
        // Long presses are consumed and long-clicking is turned off, so a long press in the viewer
        // starts no text selection or context menu.
        disableLongClick();
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // The clients are attached before loadUrl, so onPageFinished fires for this load.
        attachWebViewClients();

        if (trace != null) {
            trace.start();
        }
        webView.loadUrl(url);
    }

    private void disableLongClick() {
        if (webView != null) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return true;
                }
            });
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    public void closeViewer() {
        // Runs the default back handling directly, skipping this class's WebView history step.
        super.onBackPressed();
        finish();
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            runOnUiThread(new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Later finished pages, such as links followed inside the viewer, leave the
                    // layout alone.
                    if (!pageLoaded) {
                        pageLoaded = true;
                        // The spinner and status line are removed, and the WebView takes over the
                        // whole root layout.
                        rootLayout.removeAllViews();
                        rootLayout.setOrientation(LinearLayout.VERTICAL);
                        LayoutParamsUtils.addView(rootLayout, webView, -1001, 0, 1);

                        endTrace();
                    }
                }
            });
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // A load error on the close URL closes the viewer rather than showing an error.
            if (failingUrl.contains(ApiUrls.CLOSE_URL)) {
                closeViewer();
            } else{
                showErrorMessage(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Navigating to any URL that contains CLOSE_URL closes the viewer; returning true
            // stops the WebView from loading it.
            if (url.contains(ApiUrls.CLOSE_URL)) {
                closeViewer();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Clients are removed while paused, so page events during that time are not delivered
        // here; onResume makes up for a missed finish.
        detachWebViewClients();
    }

    private void detachWebViewClients() {
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
        } else {
            AppLogger.debug("DICOM_ISSUE :: removeWebViewClient is called  webView is>> " + webView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        attachWebViewClients();
        // If the page completed while the clients were detached, onPageFinished never ran. A
        // progress of 100 without pageLoaded therefore replays it by hand.
        if (webView != null && !pageLoaded && webView.getProgress() == 100) {
            webViewClient.onPageFinished(webView, webView.getUrl());
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // The WebView is removed from the layout before being destroyed, and the field is
            // nulled so later attach or detach calls do nothing.
            rootLayout.removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private void attachWebViewClients() {
        if (webView != null) {
            webView.setWebChromeClient(chromeClient);
            webView.setWebViewClient(webViewClient);
        } else {
            AppLogger.debug("DICOM_ISSUE :: setWebViewState is called  webView is>> " + webView);
        }
    }

    void endTrace() {
        if (trace != null) {
            trace.stop(TrackingEvents.TRACE_DICOM_VIEWER, TrackingEvents.TRACE_DICOM_LOAD, TrackingEvents.TRACE_DICOM_PAGE_LOADED);
        }
    }
}
