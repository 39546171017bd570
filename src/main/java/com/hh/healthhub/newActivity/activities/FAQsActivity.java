/*
 * Shows the FAQ page inside a WebPageViewLayOut added to the layout's main content area. onCreate
 * creates the presenter, reads extras and sets up the toolbar and web view, then asks the
 * presenter to load ApiUrls.FAQS. The presenter answers through showFaqs, which loads that URL
 * together with a preview URL that carries the user's language. The web view's connectivity
 * receiver is registered in setupWebView and unregistered in onDestroy.
 */
package com.hh.healthhub.newActivity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.WebPageViewLayOut;

import unnamed.AppLogger;
import unnamed.FaqView;
import unnamed.FaqPresenter;
import unnamed.LocalizedStrings;
import unnamed.FaqPresenterImpl;
import unnamed.UserSession;
import unnamed.AppConstants;
import unnamed.PushTopicManager;
import unnamed.ApiUrls;
import unnamed.AnalyticsEvents;
import unnamed.StringUtils2;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.Tracker;
import unnamed.AppPaths;

public class FAQsActivity extends NewAbstractBaseActivity implements FaqView {

    public Toolbar toolbar;

    public LinearLayout contentLayout;
    public WebPageViewLayOut webPageView;
    public FaqPresenter presenter;
    public boolean returnToAccount;

    /**
     * Entry point for opening the screen: a null context does nothing, and without network a
     * connectivity error toast appears instead of the screen.
     */
    public static void openFaqs(Context context) {
        if (context != null) {
            if (AppUtils.isNetworkAvailable(context)) {
                context.startActivity(new Intent(context, FAQsActivity.class));
            } else {
                AppUtils.showToast(context,
                        LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_page);

        // The presenter and web view are created before loadFaqs, since showFaqs returns early
        // while webPageView is null.
        initPresenter();
        readIntentExtras();
        setupToolbar();
        setupWebView();

        if (presenter != null) {
            presenter.loadFaqs(ApiUrls.FAQS);
        }

        PushTopicManager.getInstance().onScreenOpened(AppConstants.SCREEN_FAQS);

        AnalyticsTracker.logScreenView(AnalyticsEvents.FAQS_OPENED, null, 0L);
        Tracker.INSTANCE.trackScreen(59);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webPageView != null) {
            webPageView.unregisterConnectivityReceiver(getApplicationContext());
        }
    }

    @Override
    public void showFaqs(String url) {
        if (webPageView == null)
            return;

        final String language = UserSession.getLanguage(this);

        // The trimmed language follows "&lang=", for example "...&lang=en". When
        // StringUtils2.isNotEmpty rejects the language, the URL ends in "&lang=" with no value.
        String preview_url = AppPaths.buildWebUrl("", true, false) + "&lang=";
        if (StringUtils2.isNotEmpty(language))
            preview_url += language.trim();
        AppLogger.debug("preview_url after embed  " + preview_url);

        webPageView.loadContent(url, preview_url);
    }

    public final void initPresenter() {
        this.presenter = new FaqPresenterImpl(this);
    }

    // Reads whether back press should reopen the account screen
    public final void readIntentExtras() {
        if (getIntent().hasExtra(AppConstants.EXTRA_RETURN_TO_ACCOUNT))
            this.returnToAccount = getIntent().getBooleanExtra(AppConstants.EXTRA_RETURN_TO_ACCOUNT, false);
        else
            this.returnToAccount = false;
    }

    public final void setupToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ((TextView) (toolbar.findViewById(R.id.toolbar_title))).setText(LocalizedStrings.getInstance().getString("FAQS"));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    public final void setupWebView() {
        this.contentLayout = (LinearLayout) findViewById(R.id.main_content_layout);

        this.webPageView = new WebPageViewLayOut(this, contentLayout);
        contentLayout.addView(webPageView);
        webPageView.registerConnectivityReceiver(getApplicationContext());
    }

    @Override
    public void onBackPressed() {
        // With returnToAccount set, MyAccountActivity is launched before the normal back handling
        // finishes this screen.
        if (returnToAccount)
            MyAccountActivity.launchScreen(this);
        super.onBackPressed();
    }
}
