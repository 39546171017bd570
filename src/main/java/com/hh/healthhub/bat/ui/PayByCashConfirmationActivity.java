/*
 * Shows a pay-by-cash confirmation page in a WebView loaded from the PAY_BY_CASH_URL intent extra,
 * with a spinner and status text in front of it until the page is ready. PayByCashWebViewClient
 * connects onReceivedError to onPageFinished through the pageError flag. That flag decides whether
 * the page is revealed or the loading panel turns into a connectivity error. On a successful load
 * it sends purchase analytics, when the IS_ORDER extra asked for them, and a screen-loaded event.
 * Two link patterns are intercepted, and both lead back to PopularConditionPackageActivity as a
 * fresh start of the flow. readIntentExtras runs in onCreate before any load, so the order and
 * package fields are in place when the page callbacks use them.
 */
package com.hh.healthhub.bat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.AnalyticsHelper;
import unnamed.CartItem;
import unnamed.DownloadMessages;
import unnamed.HealthHubAnalytics;
import unnamed.LayoutUtils2;
import unnamed.LocalizedStrings;
import unnamed.OrderConfirmation;
import unnamed.PackageInfo2;
import unnamed.ScreenNames;
import androidx.core.content.res.ResourcesCompat;

public class PayByCashConfirmationActivity extends NewAbstractBaseActivity {

    public WebView webView;
    public LinearLayout loadingLayout;
    public UbuntuRegularTextView statusText;
    public ProgressBar progressBar;
    /**
     * Only ever set to true in the shown code, so once any load error is reported, every later
     * onPageFinished shows the connectivity error instead of the page.
     */
    public boolean pageError;
    public List<CartItem> selectedPackages;
    public OrderConfirmation orderConfirmation;
    /**
     * Stays null until onCreate creates it; logTrackingEvent checks for null so an early call does
     * nothing.
     */
    public AnalyticsHelper tracker = null;
    public boolean isOrder = false;

    public final void logTrackingEvent() {
        if (tracker != null) {
            tracker.logEvent(DownloadMessages.payByCashScreen, DownloadMessages.screenLoadedAction, DownloadMessages.screenLoadedLabel);
        }
    }

    /**
     * Reuses the loading panel as the error panel: the spinner and web view are hidden and only
     * the status text, now the error message, stays visible.
     */
    public final void showConnectivityError() {
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusText.setText(LocalizedStrings.getInstance().getText("SERVER_CONNECTIVITY_ERROR"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout pageContainer = new LinearLayout(this);
        pageContainer.setGravity(Gravity.CENTER);
        // Extras are read first so that isOrder, orderConfirmation and selectedPackages are set
        // before the WebView can report a finished page.
        readIntentExtras();
        loadingLayout = new LinearLayout(this);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this);
        progressBar.setIndeterminateDrawable(ResourcesCompat.getDrawable(this.getResources(), R.drawable.progress, null));
        LayoutUtils2.addChild(loadingLayout, progressBar, -999, -999, 0);
        statusText = new UbuntuRegularTextView(this);
        statusText.setText(LocalizedStrings.getInstance().getText("LOADING"));
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextColor(Color.argb(255, 90, 90, 90));
        statusText.setTextSize(16);
        LayoutUtils2.setMargins(statusText, 0, 8, 0, 0);
        LayoutUtils2.addChild(loadingLayout, statusText, -999, -999, 0);
        LayoutUtils2.addChild(pageContainer, loadingLayout, -999, -999, 0);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayByCashWebViewClient());
        // Kept hidden until onPageFinished sees a load without errors; until then only the loading
        // panel shows.
        webView.setVisibility(View.GONE);
        disableWebViewInteractions();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Lets an HTTPS page pull HTTP subresources; the setting exists only from API 21,
            // hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The confirmation page is always fetched from the network, never served from the WebView
        // cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        LayoutUtils2.addChild(pageContainer, webView, -1001, -1001, 0);
        setContentView(pageContainer);
        ScreenNames.companion.logScreen(82);
        tracker = new AnalyticsHelper();
        Intent intent = getIntent();
        // Without the URL extra nothing loads and the screen stays on the LOADING text with the
        // spinner; tracking is started only when a load really begins.
        if (intent != null && (intent.getStringExtra("PAY_BY_CASH_URL") != null)) {
            String url = intent.getStringExtra("PAY_BY_CASH_URL");
            if (tracker != null) {
                tracker.startTracking();
            }
            webView.loadUrl(url);
        }
    }


    public class PayByCashWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // onPageFinished is also called after a failed load, so the pageError flag, not this
            // callback, decides between page and error panel.
            if (!pageError) {
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                // Runs on every successful page finish, so a page that loads more than once sends
                // the purchase events each time.
                if (isOrder) {
                    sendPurchaseEvents();
                }
                logTrackingEvent();
            } else {
                showConnectivityError();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A substring match anywhere in the URL, so the marker may sit in the path or the
            // query.
            if (url.contains("/try_again")) {
                Analytics2.trackEvent(DownloadMessages.decodedText153);
                HealthHubAnalytics.getInstance().recordNamedEvent("BAT Try Again Clicked");
                onTryAgain();
                // Returning true stops the WebView from loading the intercepted URL itself.
                return true;
            } else if (url.contains("/book_another_test")) {
                Analytics2.trackEvent(DownloadMessages.decodedText161);
                HealthHubAnalytics.getInstance().recordNamedEvent("BAT Book Another Test Clicked");
                goToPackageList();
                return true;
            } else {
                // Any other link gets the default handling, which loads inside this WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }


        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            pageError = true;
        }
    }

    /**
     * Always returns true, so the long press counts as handled and the WebView gets no long-click
     * handling of its own.
     */
    public static boolean consumeLongClick(View v) {
        return true;
    }

    public final void disableWebViewInteractions() {
        if(webView != null) {
            webView.setOnLongClickListener(v -> consumeLongClick(v));
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    public final void readIntentExtras() {
        final Intent extras = getIntent();
        // Each extra is read only when present; otherwise the field keeps its default (null, or
        // false for isOrder).
        if (extras != null && extras.hasExtra("selected_package_list")) {
            selectedPackages = (ArrayList<CartItem>) extras.getSerializableExtra("selected_package_list");
        }
        if (extras != null && extras.hasExtra("ORDER_CONFIRMED")) {
            orderConfirmation = (OrderConfirmation) extras.getSerializableExtra("ORDER_CONFIRMED");
        }
        if (extras != null && extras.hasExtra("IS_ORDER")) {
            isOrder = extras.getBooleanExtra("IS_ORDER", false);
        }
    }

    public void onTryAgain() {
        goToPackageList();
    }

    /**
     * Sends one "purchase" event per cart item, each carrying a single-item array, instead of one
     * event for the whole order. For packages priced 500 and 800 this gives two events, with value
     * 500 and value 800, and both share the same transaction_id. item_id holds the order id, not a
     * package id.
     */
    public void sendPurchaseEvents() {
        if (orderConfirmation != null) {
            for (CartItem cartItem : selectedPackages) {
                PackageInfo2 packageInfo = cartItem;
                final Bundle itemBundle = new Bundle();
                itemBundle.putString("item_id", "" + orderConfirmation.getOrderId());
                itemBundle.putString("item_category","BAT");
                itemBundle.putString("item_brand", packageInfo.getLab().getName());
                itemBundle.putString("item_name",packageInfo.getPackageName());
                itemBundle.putDouble("price",packageInfo.getPrice());

                // Quantity is fixed at 1 per package.
                itemBundle.putLong("quantity",1);
                Bundle bundle = new Bundle();
                bundle.putString("item_list_name","BAT Listing");
                bundle.putString("screen_name","Payment Gateway");
                bundle.putDouble("value", packageInfo.getPrice());
                bundle.putString("transaction_id", orderConfirmation.getOrderId());
                bundle.putParcelableArray("items",new Parcelable[] {itemBundle});
                HealthHubApplication.getAnalytics().logEvent("purchase", bundle);
            }
        }
    }


    @Override
    public void onBackPressed() {
       goToPackageList();
        super.onBackPressed();
    }

    /**
     * finishAffinity closes this activity and the ones below it in the same task, so the package
     * list screen is left as the only screen.
     */
    public void goToPackageList() {
        Intent packageListIntent = new Intent(this, PopularConditionPackageActivity.class);
        startActivity(packageListIntent);
        finishAffinity();
    }
}
