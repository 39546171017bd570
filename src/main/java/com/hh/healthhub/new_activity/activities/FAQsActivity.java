/*
 * Shows the FAQ page in a WebPageViewLayOut. onCreate builds the presenter, reads whether the
 * screen was opened from My Account, sets up the toolbar and web view, and then asks the presenter
 * to load faqPath. The presenter answers through showFaqUrl, which posts the URL with a body built
 * from UserSession plus a "lang" parameter. Back returns to MyAccountActivity when the screen came
 * from there. openFaqs is the static entry point and checks the network first.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.WebPageViewLayOut;

import unnamed.ApiEndpoints;
import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.DownloadMessages;
import unnamed.FaqPresenter;
import unnamed.FaqPresenterImpl;
import unnamed.FaqView;
import unnamed.UserSession;
import unnamed.LocalizedStrings;
import unnamed.Logger3;
import unnamed.ScreenNames;
import unnamed.StringConstants2;
import unnamed.StringUtils;
import unnamed.HealthHubAnalytics;

public class FAQsActivity extends NewAbstractBaseActivity implements FaqView {
    public Toolbar toolbar;
    public FaqPresenter faqPresenter;
    public WebPageViewLayOut webPageView;
    public LinearLayout contentLayout;
    /**
     * Set from the FROM_MY_ACCOUNT extra, and false when that extra is absent.
     */
    public boolean returnToMyAccount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_page);
        // The presenter and the web view must both exist before loadFaqs, because showFaqUrl drops
        // the URL while webPageView is null.
        createPresenter();
        readIntentFlags();
        setupToolbar();
        setupWebView();
        if (faqPresenter != null) {
            faqPresenter.loadFaqs(ApiEndpoints.faqPath);
        }
        HealthHubAnalytics.getInstance().recordNamedEvent("FAQs Viewed");
        Analytics2.logAction(DownloadMessages.faqsViewed, null, 0L);
        ScreenNames.companion.logScreen(59);
    }

    public void readIntentFlags() {
        if (getIntent().hasExtra(StringConstants2.FROM_MY_ACCOUNT)) {
            returnToMyAccount = getIntent().getBooleanExtra(StringConstants2.FROM_MY_ACCOUNT, false);
        } else {
            returnToMyAccount = false;
        }
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView title = (TextView) toolbar.findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.getInstance().getString("FAQS"));
        // The title is drawn in the custom toolbar TextView, so the action bar's own title is
        // turned off.
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(this::onNavigationClick);
    }

    @Override
    public void onDestroy() {
        // Balances the receiver registered in setupWebView, using the same application context.
        super.onDestroy();
        if (webPageView != null)
            webPageView.unregisterNetworkReceiver(getApplicationContext());
    }

    public void setupWebView() {
        contentLayout = (LinearLayout) findViewById(R.id.main_content_layout);
        webPageView = new WebPageViewLayOut(this, contentLayout);
        contentLayout.addView(webPageView);
        // Registered with the application context; onDestroy unregisters it with that same
        // context.
        webPageView.registerNetworkReceiver(getApplicationContext());
    }

    public void createPresenter() {
        faqPresenter = new FaqPresenterImpl(this);
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Called by the presenter with the FAQ URL. The post body starts with UserSession's query
     * string and ends with "&lang=" plus the trimmed language. If no language is set, the body
     * ends in an empty "lang=" parameter.
     */
    @Override
    public void showFaqUrl(String url) {

        if (webPageView != null) {
            String language = UserSession.getLanguage(this);
            String preview_url = UserSession.addDeviceJioIdToUrl("", true, false) + "&lang=";

            if (StringUtils.hasText(language)) {
                preview_url += language.trim();
            }

            Logger3.log("preview_url after embed  " + preview_url);
            webPageView.postUrl(url, preview_url);
        }
    }

    @Override
    public void onBackPressed() {
        // MyAccountActivity is launched before super finishes this screen, so back lands on My
        // Account.
        if (returnToMyAccount) {
            MyAccountActivity.launch(this);
        }
        super.onBackPressed();
    }


    /**
     * A null context does nothing. Without a network, a connectivity toast is shown instead of
     * opening the screen.
     */
    public static void openFaqs(Context context) {
        if (context != null) {
            if (AppUtils2.isNetworkAvailable(context)) {
                context.startActivity(new Intent(context, FAQsActivity.class));
            } else {
                AppUtils2.showShortToast(context, LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }
    }
}
