/*
 * Shows the privacy policy page in a web view under a toolbar. launch() starts it only when the
 * network is up, otherwise it shows a toast; when opened from the account screen, back reopens My
 * Account before this screen finishes.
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
import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.DownloadMessages;
import unnamed.LocalizedStrings;
import unnamed.ScreenNames;
import unnamed.StringConstants2;

public class PrivacyPolicyActivity extends NewAbstractBaseActivity {
  public LinearLayout contentLayout;
  public WebPageViewLayOut webPageView;
  public Toolbar toolbar;
  public boolean openedFromAccount;

  public static void launch(Context context) {
    // A null context does nothing, with no toast.
    if (context != null) {
      if (AppUtils2.isNetworkAvailable(context)) {
        Intent screenLauncher = new Intent(context, PrivacyPolicyActivity.class);
        context.startActivity(screenLauncher);
      } else {
        AppUtils2.showShortToast(context,
            LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
      }
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.web_page_displayer);
    setupToolbar();
    readIntentExtras();
    contentLayout = (LinearLayout) findViewById(R.id.main_content_view);
    // The toolbar and extras are set up before the web view is built; the receiver registered here
    // with the application context is unregistered in onDestroy with the same context.
    webPageView = new WebPageViewLayOut(PrivacyPolicyActivity.this, contentLayout);
    contentLayout.addView(webPageView);
    webPageView.registerNetworkReceiver(getApplicationContext());
    webPageView.loadUrl(ApiEndpoints.PRIVACY_POLICY_URL);
    Analytics2.logEvent(DownloadMessages.PRIVACY_POLICY, null, 0L);
    ScreenNames.Companion.logScreen(39);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    webPageView.unregisterNetworkReceiver(getApplicationContext());
  }

  public final void readIntentExtras() {
    // A missing extra means false, the same value getBooleanExtra would return as its default.
    if(getIntent().hasExtra(StringConstants2.FROM_MY_ACCOUNT))
      openedFromAccount= getIntent().getBooleanExtra(StringConstants2.FROM_MY_ACCOUNT,false);
    else
    openedFromAccount=false;
  }

  @Override public void onBackPressed() {
    if(openedFromAccount){
      // My Account is started and this screen still finishes through super.onBackPressed.
      MyAccountActivity.launch(this);
    }
    super.onBackPressed();
  }

  public final void setupToolbar() {
    toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
    TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
    toolbarTitle.setText(LocalizedStrings.getInstance().getString("PRIVACY_POLICY"));
    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowTitleEnabled(false);
    // The toolbar arrow goes through onBackPressed, so it follows the same My Account rule as the
    // system back key.
    toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
  }

  private void onNavigationClick(View view) {
    this.onBackPressed();
  }
}
