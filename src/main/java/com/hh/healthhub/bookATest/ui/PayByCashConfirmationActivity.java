/*
 * Shows a loading indicator while a WebView loads the page URL passed in the intent, then reveals
 * that page, or replaces it with a connectivity message if a load error was reported.
 * readIntentExtras runs before the views are built and fills packages, confirmedOrder and isOrder.
 * onPageFinished uses these to send one ecommerce purchase hit per package when the page belongs
 * to an order. Links containing the try-again or book-another-test paths are intercepted and, like
 * the back button, open PopularConditionPackageActivity and close this task's activities. A
 * LoadTimeTracker is started just before the load and finished on a successful page finish.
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

import unnamed.AnalyticsEvents;
import unnamed.AppUtils;
import unnamed.BasePackage;
import unnamed.BundleKeys;
import com.google.android.gms.analytics.ecommerce.Product;
import unnamed.EcommerceTracker;
import unnamed.EventNames;
import unnamed.LayoutParamsUtils;
import unnamed.LoadTimeTracker;
import unnamed.LocalizedStrings;
import unnamed.OrderConfirmation;
import unnamed.PackageItem;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import unnamed.PushTopicManager;
import unnamed.Analytics2;
import unnamed.Tracker;

public class PayByCashConfirmationActivity extends NewAbstractBaseActivity {

	public WebView webView;
	public UbuntuRegularTextView statusText;
	public LinearLayout rootLayout, loadingLayout;
	public ProgressBar progressBar;
	/**
	 * hasError is set only by onReceivedError and is never reset here, so once it is true every
	 * later onPageFinished shows the connectivity message.
	 */
	public boolean hasError, isOrder;
	/**
	 * Both paths are matched with contains, so a URL that carries either string anywhere,
	 * including in its query, is intercepted.
	 */
	public final String tryAgainPath = "/try_again", bookAnotherPath = "/book_another_test";
	public OrderConfirmation confirmedOrder;
	public List<PackageItem> packages;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		rootLayout = new LinearLayout(this);
		rootLayout.setGravity(Gravity.CENTER);

		// Runs before the WebView exists, so isOrder, packages and confirmedOrder are already set
		// when the first page-finish callback arrives.
		readIntentExtras();

		loadingLayout = new LinearLayout(this);
		loadingLayout.setOrientation(LinearLayout.VERTICAL);
		loadingLayout.setGravity(Gravity.CENTER);

		progressBar = new ProgressBar(this);
		progressBar.setIndeterminateDrawable(getResources().getDrawable(R.drawable.progress));
		LayoutParamsUtils.addView(loadingLayout, progressBar, -999, -999, 0);

		statusText = new UbuntuRegularTextView(this);
		statusText.setText(LocalizedStrings.getInstance().getString("LOADING"));
		statusText.setGravity(Gravity.CENTER);
		statusText.setTextColor(Color.argb(0xFF, 0x5A, 0x5A, 0x5A));
		statusText.setTextSize(16);
		LayoutParamsUtils.setMargins(statusText, 0, 8, 0, 0);
		LayoutParamsUtils.addView(loadingLayout, statusText, -999, -999, 0);

		LayoutParamsUtils.addView(rootLayout, loadingLayout, -999, -999, 0);

		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		webView.setWebViewClient(new PaymentWebViewClient());
		// Stays hidden behind loadingLayout until onPageFinished runs without an error.
		webView.setVisibility(View.GONE);
		disableWebViewLongClick();

		// setMixedContentMode exists only from API 21, hence the version check.
		if(AppUtils.isLollipopOrAbove()) {
			settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
		}

		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		LayoutParamsUtils.addView(rootLayout, webView, -1001, -1001, 0);

		setContentView(rootLayout);
		Tracker.instance.setCurrentScreen(82);
		tracker = new LoadTimeTracker();

		Intent intent = getIntent();
		// With no PAY_BY_CASH_URL extra nothing is loaded, and the loading text stays on screen.
		if (intent != null && intent.getStringExtra("PAY_BY_CASH_URL") != null) {
			String currentPageUrl = intent.getStringExtra("PAY_BY_CASH_URL");

			if (tracker != null) {
				tracker.start();
			}

			webView.loadUrl(currentPageUrl);
		}
	}

	public LoadTimeTracker tracker = null;

	public final void disableWebViewLongClick() {
		if(webView != null) {
			webView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					// Returning true consumes the long press, so the page gets no selection or
					// context menu.
					return true;
				}
			});
			webView.setLongClickable(false);
			webView.setHapticFeedbackEnabled(false);
		}
	}

	@Override
	public void onBackPressed() {
		// finishAffinity has already closed this activity when super.onBackPressed runs.
		goToPopularPackages();
		super.onBackPressed();
	}

	public final void trackScreen() {
		if (tracker != null) {
			tracker.finish(AnalyticsEvents.PAY_BY_CASH_CONFIRMATION, AnalyticsEvents.SCREEN_LOAD_TIME, AnalyticsEvents.LOAD_COMPLETED);
		}
	}

	public class PaymentWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.contains(tryAgainPath)) {
				Analytics2.track(AnalyticsEvents.TRY_AGAIN_CLICKED);
				PushTopicManager.getInstance().logEvent(EventNames.PAYMENT_TRY_AGAIN);
				onTryAgain();
				// Returning true stops the WebView from loading the intercepted URL.
				return true;

			} else if (url.contains(bookAnotherPath)) {
				Analytics2.track(AnalyticsEvents.BOOK_ANOTHER_TEST_CLICKED);
				PushTopicManager.getInstance().logEvent(EventNames.PAYMENT_BOOK_ANOTHER_TEST);
				goToPopularPackages();
				return true;
			}

			// Any other URL is left to the default handling, so it loads inside this WebView.
			return super.shouldOverrideUrlLoading(view, url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// Only records the failure. onPageFinished still fires afterwards and makes the
			// visible switch.
			hasError = true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!hasError) {
				loadingLayout.setVisibility(View.GONE);
				webView.setVisibility(View.VISIBLE);

				if (isOrder) {
					sendPurchaseEvents();
				}

				trackScreen();
			} else {
				showConnectivityError();
			}
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
	};

	public final void showConnectivityError() {
		loadingLayout.setVisibility(View.VISIBLE);
		webView.setVisibility(View.GONE);
		// Hiding the progress bar leaves only the error message in the loading layout.
		progressBar.setVisibility(View.GONE);
		statusText.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
	}

	public void onTryAgain() {
		goToPopularPackages();
	}

	public final void readIntentExtras() {
		Intent intent = getIntent();

		if (intent != null && intent.hasExtra(BundleKeys.PACKAGE_LIST)) {
			packages = (ArrayList<PackageItem>) intent.getSerializableExtra(BundleKeys.PACKAGE_LIST);
		}

		if (intent != null && intent.hasExtra("ORDER_CONFIRMED")) {
			confirmedOrder = (OrderConfirmation) intent.getSerializableExtra("ORDER_CONFIRMED");
		}

		if(intent != null && intent.hasExtra("IS_ORDER")){
			isOrder = intent.getBooleanExtra("IS_ORDER", false);
		}
	}

	public void sendPurchaseEvents() {
		if (confirmedOrder != null) {
			Product product;

			// Builds one Product and one purchase ProductAction per package, all with the same
			// order id. For example, order 57 with two packages gives two hits, both with
			// transaction id 57, each using its own package price as revenue.
			for (final BasePackage pkg : packages) {
				product = new Product();
				// Appending "" turns the order id into the String that setId takes.
				product.setId(confirmedOrder.getOrderId() + "");
				product.setCategory("BAT");
				product.setBrand(pkg.getLab().getName());
				product.setName(pkg.getPackageName());
				product.setPrice(pkg.getPrice());
				product.setQuantity(1);
				ProductAction event = new ProductAction("purchase");
				event.setTransactionRevenue(pkg.getPrice());
				event.setTransactionId(confirmedOrder.getOrderId());
				event.setProductActionList("BAT Listing");
				EcommerceTracker.trackPurchase("Payment Gateway", product, event);
			}
		}
	}

	public void goToPopularPackages() {
		Intent popularConditions = new Intent(this, PopularConditionPackageActivity.class);
		startActivity(popularConditions);
		// Closes this activity and the activities below it in the task that share its affinity, so
		// back cannot return to the payment flow.
		finishAffinity();
	}
}
