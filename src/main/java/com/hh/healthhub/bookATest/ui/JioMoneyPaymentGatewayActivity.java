/*
 * Shows an online payment page in a WebView and sends the user on based on which page it reaches.
 * onCreate reads the order extras, builds a loading view over a hidden WebView, starts a load-time
 * tracker and loads the URL passed under the payment extra. The inner WebViewClient catches the
 * try-again and book-another links, reveals the page when a load finishes, stops the tracker, and
 * sends purchase analytics once when the intent marked an order. The connectivityError flag is set
 * by the client and read both there and by back handling. Back presses check the current URL to
 * choose between going back in the WebView's history, moving to the popular packages screen, or
 * closing.
 */
package com.hh.healthhub.bookATest.ui;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.hh.healthhub.newActivity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsConstants;
import unnamed.AppUtils;
import unnamed.BookTestPackage;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.ecommerce.Product;
import unnamed.EcommerceTracker;
import unnamed.IntentKeys;
import unnamed.LayoutParamsUtils;
import unnamed.LoadTimeTracker;
import unnamed.LocalizedStrings;
import unnamed.StringUtils2;

public class JioMoneyPaymentGatewayActivity extends NewAbstractBaseActivity {
    public WebView webView;
    public ProgressBar progressBar;
    public LinearLayout rootLayout;
    public LinearLayout loadingLayout;
    public UbuntuRegularTextView statusText;
    /**
     * Started just before the first load and stopped on every page that finishes without a load
     * error.
     */
    public LoadTimeTracker tracker = null;
    public List<BookTestPackage> selectedPackages;
    public String orderId;
    public final String tryAgainPath = "/try_again";
    public final String bookAnotherPath = "/book_another_test";
    public final String failurePath = "/jio_money_failure_response";
    public final String successPath = "/jio_money_success_response";
    /**
     * Unlike the other paths this has no leading slash; it is only matched with contains during
     * back handling.
     */
    public final String confirmationPath = "book_test/package_orders/confirmation_url";

    // Set when the WebView reports a load error; the next finished page then shows the error text
    public boolean connectivityError;
    /**
     * Read from the intent and cleared after the first page that finishes without error, so
     * purchase analytics go out at most once per activity instance.
     */
    public boolean isOrder = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setGravity(Gravity.CENTER);
        // Runs before any page loads, so isOrder, orderId and selectedPackages are already set
        // when onPageFinished reads them.
        loadIntentExtras();
        loadingLayout = new LinearLayout(this);
        loadingLayout.setOrientation(LinearLayout.VERTICAL);
        loadingLayout.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(this);
        progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
        LayoutParamsUtils.addView(loadingLayout, progressBar, -999, -999, 0);
        statusText = new UbuntuRegularTextView(this);
        statusText.setText(LocalizedStrings.getInstance().getString("LOADING"));
        statusText.setGravity(Gravity.CENTER);
        statusText.setTextColor(Color.argb(255, 90, 90, 90));
        statusText.setTextSize(16);
        LayoutParamsUtils.setMargins(statusText, 0, 8, 0, 0);
        LayoutParamsUtils.addView(loadingLayout, statusText, -999, -999, 0);
        LayoutParamsUtils.addView(rootLayout, loadingLayout, -999, -999, 0);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        PaymentWebViewClient webViewClient = new PaymentWebViewClient();
        webView.setWebViewClient(webViewClient);
        // Kept hidden while the loading layout shows, until a page finishes loading without error.
        webView.setVisibility(View.GONE);
        disableWebViewLongPress();
        // setMixedContentMode exists only from API 21, hence the version check.
        if (AppUtils.isLollipopOrAbove()) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Payment pages are fetched from the network on each load instead of from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        LayoutParamsUtils.addView(rootLayout, webView, -1001, -1001, 0);
        setContentView(rootLayout);
        tracker = new LoadTimeTracker();

        Intent intentExtras = getIntent();
        // Without this extra nothing loads, and the screen stays on the loading text.
        if (intentExtras != null && intentExtras.getStringExtra("PAY_ONLINE_USING_JIO_MONEY") != null) {
            String url = intentExtras.getStringExtra("PAY_ONLINE_USING_JIO_MONEY");
            if (tracker != null) {
                tracker.start();
            }
            webView.loadUrl(url);
        }
    }

    public final void disableWebViewLongPress() {
        if (webView != null) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    // Consume the long press so no selection or context menu appears
                    return true;
                }
            });
            webView.setLongClickable(false);
            webView.setHapticFeedbackEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        handleBackNavigation();
    }

    public class PaymentWebViewClient extends WebViewClient {
        public PaymentWebViewClient() {
        }

        /**
         * Both checks are substring matches against the whole URL, query string included;
         * returning true stops the WebView from loading that URL and leaves this screen instead.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.contains("/try_again")) {
                JioMoneyPaymentGatewayActivity.this.retryPayment();
                return true;
            } else if (url.contains("/book_another_test")) {
                JioMoneyPaymentGatewayActivity.this.openPopularPackages();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        /**
         * Also called for pages that failed to load; because no code here clears
         * connectivityError, every page finished after an error shows the error text instead.
         */
        public void onPageFinished(WebView view, String url) {
            if (!connectivityError) {
                loadingLayout.setVisibility(View.GONE);
                webView.setVisibility(View.VISIBLE);
                trackPaymentPage();
                if (isOrder) {
                    isOrder = false;
                    sendOrderAnalytics();
                }
            } else {
                showServerError();
            }
        }

        /**
         * Only records the failure; the visible error appears when onPageFinished runs for the
         * same load.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            connectivityError = true;
        }
    }

    public final void trackPaymentPage() {
        if (tracker != null) {
            tracker.stop(AnalyticsConstants.LOAD_CATEGORY, AnalyticsConstants.LOAD_VARIABLE, AnalyticsConstants.LOAD_LABEL);
        }
    }

    /**
     * Shows the loading layout again but hides the spinner, so only the error message is left on
     * screen.
     */
    public final void showServerError() {
        loadingLayout.setVisibility(View.VISIBLE);
        webView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        statusText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    /**
     * A retry does not reload the payment URL; it leaves for the package list.
     */
    public void retryPayment() {
        openPopularPackages();
    }

    /**
     * Each extra is read only if present, so missing keys leave the fields at null or false; the
     * package list is cast to ArrayList as it was put in.
     */
    public final void loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(IntentKeys.SELECTED_PACKAGES)) {
            selectedPackages = (ArrayList<BookTestPackage>) intent.getSerializableExtra(IntentKeys.SELECTED_PACKAGES);
        }
        if (intent != null && intent.hasExtra("ORDER_ID")) {
            orderId = intent.getStringExtra("ORDER_ID");
        }
        if (intent != null && intent.hasExtra("IS_ORDER")) {
            isOrder = intent.getBooleanExtra("IS_ORDER", false);
        }
    }

    /**
     * Order matters: a past load error always sends the user to the package list first. With
     * WebView history, result and confirmation pages leave this screen, and any other page goes
     * back one step. For example, on a URL containing /jio_money_failure_response with history,
     * retryPayment runs. Without history, the same result pages still go to packages; anything
     * else calls closeScreen.
     */
    public void handleBackNavigation() {
        if (connectivityError) {
            retryPayment();
            return;
        }
        if (webView != null && webView.canGoBack()) {
            if (webView.getUrl().contains("/jio_money_success_response")) {
                openPopularPackages();
            } else if (webView.getUrl().contains("/jio_money_failure_response")) {
                retryPayment();
            } else if (webView.getUrl().contains(confirmationPath)) {
                openPopularPackages();
            } else {
                webView.goBack();
            }
            return;
        }
        if (webView.getUrl() != null && (webView.getUrl().contains(confirmationPath)
                || webView.getUrl().contains("/jio_money_success_response")
                || webView.getUrl().contains("/jio_money_failure_response"))) {
            retryPayment();
        } else {
            closeScreen();
        }
    }

    /**
     * Sends one purchase hit per selected package, each carrying that package's own price as
     * revenue and the same order id as transaction id. With two packages priced 500 and 800, two
     * hits are sent with revenue 500 and 800 under one transaction id.
     */
    public void sendOrderAnalytics() {
        if (orderId != null && StringUtils2.isNotEmpty(orderId)) {
            for (BookTestPackage selectedPackage : selectedPackages) {
                Product packageInfo = new Product();
                // Concatenating with an empty string turns the id into a String for the product
                // id.
                packageInfo.setId("" + orderId);
                packageInfo.setCategory("BAT");
                packageInfo.setName(selectedPackage.getDetails().getName());
                packageInfo.setVariant(selectedPackage.getPackageType());
                packageInfo.setPrice(selectedPackage.getPrice());
                packageInfo.setQuantity(1);
                ProductAction purchaseInfo = new ProductAction("purchase");
                purchaseInfo.setTransactionRevenue(selectedPackage.getPrice());
                purchaseInfo.setTransactionId(orderId);
                purchaseInfo.setProductActionList("BAT Listing");
                EcommerceTracker.sendProductAction("Payment Gateway", packageInfo, purchaseInfo);
            }
        }
    }

    /**
     * finishAffinity closes this activity and the ones below it with the same affinity, so
     * pressing back on the package list does not return to the payment flow.
     */
    public void openPopularPackages() {
        Intent intent = new Intent(this, PopularConditionPackageActivity.class);
        startActivity(intent);
        finishAffinity();
    }
}
