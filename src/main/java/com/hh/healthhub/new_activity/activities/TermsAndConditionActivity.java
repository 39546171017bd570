/*
 * Shows the terms and conditions page in an embedded web view under a toolbar with a back arrow.
 * Callers start it through launch, which checks connectivity first and shows a toast instead when
 * offline. onCreate builds the toolbar, reads one boolean extra, adds a WebPageViewLayOut to the
 * content container, registers its network receiver and loads the terms URL, then records screen,
 * sign-up and login analytics. onDestroy unregisters the receiver that onCreate registered, and
 * both calls use the application context so they match.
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

import unnamed.AppUtils2;
import unnamed.Analytics2;
import unnamed.ApiEndpoints;
import unnamed.DownloadMessages;
import unnamed.LocalizedStrings;
import unnamed.ScreenNames;
import unnamed.StringConstants2;

public class TermsAndConditionActivity extends NewAbstractBaseActivity {

    public LinearLayout mainContentView;
    public Toolbar toolbar;
    public WebPageViewLayOut webPageView;
    public boolean extraFlag;

    /**
     * A null context makes this do nothing. When noHistory is true, the activity is not kept in
     * the back stack once the user leaves it.
     */
    public static void launch(Context context, boolean noHistory) {
        if (context != null) {
            if (AppUtils2.isNetworkAvailable(context)) {
                Intent intent = new Intent(context, TermsAndConditionActivity.class);
                if (noHistory) {
                    // setFlags replaces any flags already on the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                }

                context.startActivity(intent);
            } else {
                AppUtils2.showShortToast(context, LocalizedStrings.get().getString("SERVER_CONNECTIVITY_ERROR"));
            }
        }

    }

    /**
     * Missing key gives false, the same value getBooleanExtra would return with its own default.
     */
    public final void readExtras() {
        if (this.getIntent().hasExtra(StringConstants2.extraFlagKey)) {
            this.extraFlag = this.getIntent().getBooleanExtra(StringConstants2.extraFlagKey, false);
        } else {
            this.extraFlag = false;
        }

    }

    /**
     * The title is written into the toolbar's own TextView, so the action bar title is turned off.
     * getSupportActionBar is only non-null after setSupportActionBar has been called.
     */
    public final void setupToolbar() {
        this.toolbar = findViewById(R.id.toolbar_actionbar);
        TextView title = this.toolbar.findViewById(R.id.toolbar_title);
        title.setText(LocalizedStrings.get().getString("TERMS_AND_CONDITIONS"));
        this.toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        this.setSupportActionBar(this.toolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.toolbar.setNavigationOnClickListener((View view) -> onNavigationClicked(view));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before setupToolbar and the findViewById calls below, or those
        // lookups return null.
        this.setContentView(com.hh.healthhub.R.layout.web_page_displayer);
        this.setupToolbar();
        this.readExtras();
        this.mainContentView = findViewById(R.id.main_content_view);
        this.webPageView = new WebPageViewLayOut(this, this.mainContentView);
        this.mainContentView.addView(this.webPageView);
        // Registered with the application context so that onDestroy can unregister it with the
        // same context.
        this.webPageView.registerNetworkReceiver(this.getApplicationContext());
        this.webPageView.loadUrl(ApiEndpoints.termsUrl);
        String name = DownloadMessages.termsScreenName;
        Analytics2.trackScreenView(name, null, 0l);
        ScreenNames.Companion.logScreen(33);
        Analytics2.trackSignupEvent("Terms & Conditions", "Enter Phone number_Signup");
        Analytics2.trackLoginEvent("Terms & Conditions", "Enter Phone number_Login");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.webPageView.unregisterNetworkReceiver(this.getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics2.trackScreenResume("Enter Phone Number");
    }

    private void onNavigationClicked(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
