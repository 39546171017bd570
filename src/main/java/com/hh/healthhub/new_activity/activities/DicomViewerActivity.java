/*
 * Shows a DICOM record in a WebView. onCreate resolves the record from the "recordId" extra (or a
 * fixed id when there are no extras), builds a centred spinner and status layout, and requests the
 * record with itself as the callback. onSuccess reads the "contents" URL from the JSON response
 * and loads it in a new JavaScript-enabled WebView. The first onPageFinished swaps the spinner
 * layout for the WebView and stops the analytics timer, while errors hide the spinner and show a
 * message. The WebView clients are detached in onPause and reattached in onResume, and reaching
 * the close URL or backing past the page history finishes the activity.
 */
package com.hh.healthhub.new_activity.activities;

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
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsConstants;
import unnamed.AnalyticsHelper;
import unnamed.ApiEndpoints;
import androidx.core.content.ContextCompat;
import unnamed.AccountRepository;
import unnamed.LayoutUtils2;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import unnamed.Record2;
import unnamed.RecordRequests;
import unnamed.Consent;
import unnamed.ScreenNames;
import unnamed.StringUtils;
import unnamed.ViewStyles;

public class DicomViewerActivity extends NewAbstractBaseActivity implements Consent {

  public final WebChromeClient chromeClient = new WebChromeClient();
  private WebView webView;
  public Record2 record;
  private LinearLayout rootLayout;
  private TextView statusText;
  public TextView headerText;
  public ProgressBar progressBar;
  /**
   * Guards the one-time swap from the spinner layout to the WebView; onPageFinished can fire again
   * for later pages or be called manually from onResume.
   */
  private boolean pageLoaded;
  public AnalyticsHelper dicomLoader = null;

  public final WebViewClient webViewClient = new WebViewClient() {
    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // The Thread is only used as a Runnable: run() executes on the UI thread and no new thread
      // is started.
      runOnUiThread(new Thread() {
        public void run() {
          super.run();
          if (!pageLoaded) {
            pageLoaded = true;
            // The WebView replaces everything in rootLayout, including the spinner and status
            // text.
            rootLayout.removeAllViews();
            rootLayout.setOrientation(LinearLayout.VERTICAL);
            LayoutUtils2.addView(rootLayout, webView, -1001, 0, 1);
            finishLoading();
          }
        }
      });
    }

    // The viewer closes when the page is redirected to the close url.
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      if (failingUrl.contains(ApiEndpoints.DICOM_CLOSE_URL)) {
        exitViewer();
      } else {
        showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      // Returning true stops the WebView from loading the close URL; any other URL gets the
      // default handling.
      if (url.contains(ApiEndpoints.DICOM_CLOSE_URL)) {
        exitViewer();
        return true;
      }
      return super.shouldOverrideUrlLoading(view, url);
    }
  };

  public void exitViewer() {
    // Calls the superclass back handling directly, bypassing this class's override, which would
    // otherwise step back through WebView history.
    super.onBackPressed();
    finish();
  }

  public static boolean consumeLongClick(View v) {
    // Returning true marks the long click as consumed, so no default long-press action starts.
    return true;
  }

  /**
   * Disabling long click functionality
   */
  public final void disableLongClick() {
    if (webView != null) {
      webView.setOnLongClickListener(v -> consumeLongClick(v));
      webView.setLongClickable(false);
      webView.setHapticFeedbackEnabled(false);
    }
  }

  public final void detachWebViewClients() {
    if (webView != null) {
      // While paused the WebView has no clients, so page callbacks in that time are not delivered;
      // onResume makes up for a missed page finish.
      webView.setWebChromeClient(null);
      webView.setWebViewClient(null);
    } else {
      Logger3.debug("DICOM_ISSUE :: removeWebViewClient is called  webView is>> " + webView);
    }
  }

  public final void attachWebViewClients() {
    if (webView != null) {
      webView.setWebChromeClient(chromeClient);
      webView.setWebViewClient(webViewClient);
    } else {
      Logger3.debug("DICOM_ISSUE :: setWebViewState is called  webView is>> " + webView);
    }
  }

  /** Reports the successful display of the url to analytics.
   */
  private void finishLoading() {

    // Set in onCreate, so it is normally present; the timer started there and in loadDicomUrl is
    // stopped here with a success status.
    if (dicomLoader !=null) {
      dicomLoader.stopTracking(AnalyticsConstants.DICOM_VIEWER_EVENT,
          AnalyticsConstants.DICOM_VIEWER_SCREEN,
          AnalyticsConstants.STATUS_SUCCESS);
    }
  }

  /**
   * Loads the given Url in to the WebView
   */
  private void loadDicomUrl(final String dicomUrl) {
    // Header view holding the url; it is created hidden
    headerText = new TextView(this);
    headerText.setText(dicomUrl);
    ViewStyles.setPaddingSymmetric(headerText, 12, 6);
    headerText.setTextColor(Color.argb(255, 90, 90, 90));
    headerText.setVisibility(View.GONE);

    statusText.setText(LocalizedStrings.getInstance().getString("LOADING"));

    // A new WebView is created for each successful response; it is only added to the layout by the
    // first onPageFinished.
    webView = new WebView(this);

    disableLongClick();

    WebSettings settings = webView.getSettings();
    settings.setJavaScriptEnabled(true);

    attachWebViewClients();

    // Tracking is started again here, just before the load, after the first start in onCreate.
    if (dicomLoader!=null){
      dicomLoader.startTracking();
    }

    webView.loadUrl(dicomUrl);
  }

  @Override
  public void onStatus(String message, Object tag) {
    // An empty message falls back to the generic retrieval error.
    if (StringUtils.isNotEmpty(message)) {
      showError(message);
    } else {
      showError(LocalizedStrings.getInstance().getString("ERROR_RETRIEVING_DATA"));
    }
  }

  public void showError(final String message) {
    runOnUiThread(new Thread() {
      public void run() {
        super.run();
        progressBar.setVisibility(View.GONE);
        statusText.setText(message);
      }
    });
  }

  @Override
  public void onError(String message, Exception error) {
    showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
  }

  @Override
  public void onSuccess(final Object responseBody) {
    runOnUiThread(new Thread() {
      public void run() {
        super.run();
        progressBar.setVisibility(View.VISIBLE);
        try {
          JSONObject data = (JSONObject) responseBody;
          String dicomUrl = data.getString("contents");

          // Turns each literal text sequence backslash-u-0026 into "&", so escaped ampersands in
          // the URL's query become real separators.
          dicomUrl = dicomUrl.replace("\\u0026", "&");

          Logger3.debug("^^^^^^^^^^^^^^^^^");

          loadDicomUrl(dicomUrl);
        } catch (JSONException e) {
          Logger3.logException(e);
          showError(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }
      }
    });
  }

  @Override
  public void onBackPressed() {
    // Back first walks the WebView's page history; only when there is none does it leave the
    // viewer.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    } else {
      exitViewer();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ScreenNames.companion.logScreen(3);
    dicomLoader = new AnalyticsHelper();
    dicomLoader.startTracking();

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      // getInt yields 0 when the bundle has no "recordId" key.
      int recordId = bundle.getInt("recordId");
      record = AccountRepository.getInstance(this.getApplicationContext()).getDocumentById(recordId);
    } else {
      record = AccountRepository.getInstance(this.getApplicationContext()).getDocumentById(75);
    }

    rootLayout = new LinearLayout(this);
    rootLayout.setGravity(Gravity.CENTER);

    LinearLayout progressLayout = new LinearLayout(this);
    progressLayout.setOrientation(LinearLayout.VERTICAL);
    progressLayout.setGravity(Gravity.CENTER);

    progressBar = new ProgressBar(this);
    progressBar.setIndeterminateDrawable(ContextCompat.getDrawable(this, R.drawable.progress));
    LayoutUtils2.addView(progressLayout, progressBar, -999, -999, 0);

    statusText = new UbuntuRegularTextView(this);
    statusText.setText(LocalizedStrings.getInstance().getString("RETRIVING_DETAILS"));
    statusText.setGravity(Gravity.CENTER);
    statusText.setTextColor(Color.argb(255, 90, 90, 90));
    statusText.setTextSize(16.0F);
    LayoutUtils2.setMargins(statusText, 0, 8, 0, 0);
    LayoutUtils2.addView(progressLayout, statusText, -999, -999, 0);

    LayoutUtils2.addView(rootLayout, progressLayout, -999, -999, 0);

    setContentView(rootLayout);
    // Results come back through onSuccess, onError or onStatus on this activity.
    RecordRequests.fetchRecord(record, this);
  }

  @Override
  public void onPause() {
    super.onPause();
    detachWebViewClients();
  }

  @Override
  public void onResume() {
    super.onResume();
    attachWebViewClients();
    // A page that completed while the clients were detached never reported onPageFinished; a
    // progress of 100 with pageLoaded still false triggers it by hand so the WebView is shown.
    if (webView != null && !pageLoaded && webView.getProgress() == 100) {
      webViewClient.onPageFinished(webView, webView.getUrl());
    }
  }

  @Override
  public void onDestroy() {
    if (webView != null) {
      // The WebView is removed from its parent before destroy; nulling it lets the null checks in
      // attach, detach and back handling skip it.
      rootLayout.removeView(webView);
      webView.destroy();
      webView = null;
    }
    super.onDestroy();
  }
}
