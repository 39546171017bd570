/*
 * Shows an online payment page in a WebView built in code, with a spinner and "loading" text shown
 * until the page finishes loading. The payment URL, the package list, the order id and an order
 * flag come from intent extras. PaymentWebViewClient drives the screen: a load error sets
 * hasError, each finished page either reveals the WebView and reports analytics or shows the error
 * text, and certain URL paths send the user home. Back navigation depends on hasError and the
 * current URL.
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

import unnamed.AnalyticsHelper;
import unnamed.AppUtils2;
import unnamed.CartItem;
import unnamed.DownloadMessages;
import unnamed.LayoutUtils2;
import unnamed.LocalizedStrings;
import unnamed.PackageInfo2;
import unnamed.StringUtils;
import androidx.core.content.res.ResourcesCompat;

public class JioMoneyPaymentGatewayActivity extends NewAbstractBaseActivity {

    public UbuntuRegularTextView loadingText;
    public AnalyticsHelper paymentHelper = null;
    public ProgressBar progressBar;
    public WebView webView;
    public LinearLayout loadingLayout;
    public List<CartItem> packages;
    public String orderId;
    /**
     * One-shot flag: onPageFinished clears it before logging purchases, so the purchase events
     * fire on the first error-free page only.
     */
    public boolean isOrder = false;
    /**
     * Never reset once set, so every later page finish shows the error view and back always goes
     * home.
     */
    public boolean hasError;

    public class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView webView, String url) {
            if (!JioMoneyPaymentGatewayActivity.this.hasError) {
                JioMoneyPaymentGatewayActivity.this.loadingLayout.setVisibility(View.GONE);
                JioMoneyPaymentGatewayActivity.this.webView.setVisibility(View.VISIBLE);
                JioMoneyPaymentGatewayActivity.this.reportPaymentStatus();

                // Cleared before sending so later page loads, such as redirects, do not log the
                // same purchase again.
                if(isOrder){
                    isOrder = false;
                    sendPurchaseAnalytics();
                }

            } else {
                JioMoneyPaymentGatewayActivity.this.showLoadError();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            // Returning true stops the WebView from loading these links and navigates natively;
            // any other URL falls through to the default handling, which lets the WebView load it.
            if (url.contains("/try_again")) {
                JioMoneyPaymentGatewayActivity.this.goToHomeOnFailure();
                return true;
            } else if (url.contains("/book_another_test")) {
                JioMoneyPaymentGatewayActivity.this.goToHome();
                return true;
            } else {
                return super.shouldOverrideUrlLoading(webView, url);
            }
        }

        @Override
        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
            JioMoneyPaymentGatewayActivity.this.hasError = true;
        }
    }

    public void sendPurchaseAnalytics(){
        // Logs one purchase event per package, each with value set to that package's price and
        // sharing the same transaction id; for example, packages priced 500 and 300 give two
        // events with values 500 and 300. packages must be non-null whenever ORDER_ID is present.
        if(orderId != null && StringUtils.hasText(orderId)){
            for (PackageInfo2 packageInfo : packages) {
                Bundle itemBundle = new Bundle();
                itemBundle.putString("item_id", "" + orderId);
                itemBundle.putString("item_category", "BAT");
                itemBundle.putString("item_brand", packageInfo.getProvider().getName());
                itemBundle.putString("item_name", packageInfo.getName());
                itemBundle.putDouble("price", packageInfo.getPrice());
                itemBundle.putLong("quantity", 1);

                Bundle purchaseBundle = new Bundle();
                purchaseBundle.putString("item_list_name", "BAT Listing");
                purchaseBundle.putString("screen_name", "Payment Gateway");
                purchaseBundle.putDouble("value", packageInfo.getPrice());
                purchaseBundle.putString("transaction_id", orderId);
                purchaseBundle.putParcelableArray("items", new Parcelable[]{itemBundle});
                HealthHubApplication.getAnalytics().logEvent("purchase", purchaseBundle);
            }
        }
    }

    public void goToHome() {
        startActivity(new Intent(this, PopularConditionPackageActivity.class));
        // finishAffinity closes this activity and those below it in the task, so back from the
        // home screen cannot return to the payment page.
        finishAffinity();
    }

    public void goToHomeOnFailure() {
        goToHome();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LinearLayout linearLayout = new LinearLayout(this);
        linearLayout.setGravity(Gravity.CENTER);
        // Extras are read first so packages, orderId and isOrder are set before any page can
        // finish.
        readIntentExtras();
        this.loadingLayout = new LinearLayout(this);
        this.loadingLayout.setOrientation(LinearLayout.VERTICAL);
        this.loadingLayout.setGravity(Gravity.CENTER);
        this.progressBar = new ProgressBar(this);
        this.progressBar.setIndeterminateDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.progress, null));
        LayoutUtils2.addView(this.loadingLayout, this.progressBar, -999, -999, 0);
        this.loadingText = new UbuntuRegularTextView(this);
        this.loadingText.setText(LocalizedStrings.getInstance().getString("LOADING"));
        this.loadingText.setGravity(Gravity.CENTER);
        this.loadingText.setTextColor(Color.argb(255, 90, 90, 90));
        this.loadingText.setTextSize(16.0f);
        LayoutUtils2.setMargins(this.loadingText, 0, 8, 0, 0);
        LayoutUtils2.addView(this.loadingLayout, this.loadingText, -999, -999, 0);
        LayoutUtils2.addView(linearLayout, this.loadingLayout, -999, -999, 0);
        this.webView = new WebView(this);
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.setWebViewClient(new PaymentWebViewClient());
        this.webView.setVisibility(View.GONE);
        disableWebViewLongPress();
        if (AppUtils2.isFeatureEnabled()) {
            this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // No cache, so each load of the payment page is fetched from the network.
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        LayoutUtils2.addView(linearLayout, this.webView, -1001, -1001, 0);
        setContentView(linearLayout);
        this.paymentHelper = new AnalyticsHelper();
        Intent intent = getIntent();
        // Without a URL extra nothing is loaded and the loading layout stays on screen.
        if (!(intent == null || intent.getStringExtra("PAY_ONLINE_USING_JIO_MONEY") == null)) {
            String paymentUrl = intent.getStringExtra("PAY_ONLINE_USING_JIO_MONEY");
            AnalyticsHelper analyticsHelper = this.paymentHelper;
            if (analyticsHelper != null) {
                // Paired with the stop() in reportPaymentStatus, which runs on every error-free
                // page finish.
                analyticsHelper.start();
            }
            this.webView.loadUrl(paymentUrl);
        }
    }

    public final void disableWebViewLongPress() {
        WebView webView = this.webView;
        if (webView != null) {
            webView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View v) {
                    // Returning true consumes the long press, so the page gets no text selection
                    // or context menu.
                    return JioMoneyPaymentGatewayActivity.consumeLongClick(v);
                }
            });
            this.webView.setLongClickable(false);
            this.webView.setHapticFeedbackEnabled(false);
        }
    }

    public static boolean consumeLongClick(View v) {
        return true;
    }

    public final void reportPaymentStatus() {
        AnalyticsHelper analyticsHelper = this.paymentHelper;
        if (analyticsHelper != null) {
            analyticsHelper.stop(DownloadMessages.PAYMENT_EVENT_CATEGORY, DownloadMessages.PAYMENT_EVENT_ACTION, DownloadMessages.PAYMENT_EVENT_LABEL);
        }
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("selected_package_list")) {
            this.packages = (ArrayList) intent.getSerializableExtra("selected_package_list");
        }

        if (intent != null && intent.hasExtra("ORDER_ID")) {
            this.orderId = intent.getStringExtra("ORDER_ID");
        }

        if (intent != null && intent.hasExtra("IS_ORDER")) {
            this.isOrder = intent.getBooleanExtra("IS_ORDER", false);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    public void handleBack() {
        // With no error and no WebView history, a page on a confirmation, success or failure path
        // goes home through goToHomeOnFailure, and any other page calls finishAllActivities. With
        // history, success and confirmation go home, failure goes through goToHomeOnFailure, and
        // anything else steps back in the WebView. For example, pressing back on the success page
        // with history goes home, not back to the payment form.
        if (!this.hasError) {
            WebView webView2 = this.webView;
            if (webView2 == null || !webView2.canGoBack()) {
                WebView webView3 = this.webView;
                if (webView3 == null || webView3.getUrl() == null || (!webView3.getUrl().contains("book_test/package_orders/confirmation_url") && !this.webView.getUrl().contains("/jio_money_success_response") && !this.webView.getUrl().contains("/jio_money_failure_response"))) {
                    finishAllActivities();
                    return;
                } else {
                    goToHomeOnFailure();
                    return;
                }
            } else if (this.webView.getUrl().contains("/jio_money_success_response")) {
                goToHome();
                return;
            } else if (this.webView.getUrl().contains("/jio_money_failure_response")) {
                goToHomeOnFailure();
                return;
            } else if (this.webView.getUrl().contains("book_test/package_orders/confirmation_url")) {
                goToHome();
                return;
            } else {
                this.webView.goBack();
                return;
            }
        }

        // Any earlier load error skips the URL checks and always leaves through goToHomeOnFailure.
        goToHomeOnFailure();
    }

    public void showLoadError() {
        // Reuses the loading layout as the error view: the spinner is hidden and the text is
        // replaced with the connectivity message.
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.webView.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.GONE);
        this.loadingText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }
}
