/*
 * Shows one probable account in a ProbableAccountView built from intent extras, with its name as
 * the toolbar title. While the screen is started, a "probable_account" broadcast carrying the same
 * word as its extra refreshes the view and sets refreshList. Back returns that flag as
 * REFRESH_LIST with RESULT_OK so the caller can decide whether to reload, then calls
 * finishAllActivities.
 */
package com.hh.healthhub.new_activity.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.hh.healthhub.R;

import unnamed.AppUtils2;
import unnamed.ProbableAccountView;
import unnamed.ScreenNames;

public class ProbableAccountActivity extends NewAbstractBaseActivity {
  public ProbableAccountView accountView;
  public boolean refreshList;
  public String accountId;
  public Context context;
  public Toolbar toolbar;

  @Override public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_probable_account);
    context = this;
    ScreenNames.Companion.logScreen(34);
    setupViews();
  }

  @Override public void onStart() {
    super.onStart();
    // Registered in onStart and unregistered in onStop, so refreshes arrive only while the screen
    // is visible; the two calls must stay paired.
    registerReceiver(accountReceiver, new IntentFilter("probable_account"));
  }

  @Override public void onStop() {
    super.onStop();
    unregisterReceiver(accountReceiver);
  }

  public void setRefreshList(boolean refreshList) {
    this.refreshList = refreshList;
  }

  /**
   * Initialised as a field, so it exists before onStart registers it. Calling equalsIgnoreCase on
   * the literal means a missing extra (null) is simply ignored, as is any other payload.
   */
  public final BroadcastReceiver accountReceiver = new BroadcastReceiver() {
    @Override public void onReceive(final Context context, final Intent intent) {
      String payload = intent.getStringExtra("probable_account");
      if ("probable_account".equalsIgnoreCase(payload)) {
        setRefreshList(true);
        accountView.refresh();
      }
    }
  };

  public final void setupViews() {
    context = this;
    accountId = getIntent().getStringExtra("PROBABLE_ACCOUNT_ID");
    String displayName =
        getIntent().getStringExtra("PROBABLE_ACCOUNT_NAME");
    String unlockMsg = getIntent().getStringExtra("UNLOCK_ACCOUNT_MSG");
    String unlockTip = getIntent().getStringExtra("UNLOCK_ACCOUNT_TIP");
    // Extras are passed as-is, so any of them may be null if the launcher omitted it.
    accountView = new ProbableAccountView(context, accountId, displayName, unlockMsg, unlockTip);
    LinearLayout layout = findViewById(R.id.probable_acc_main_layout);
    layout.setOrientation(LinearLayout.VERTICAL);
    layout.addView(accountView);
    toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
    TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
    // The account name becomes the toolbar title.
    toolbarTitle.setText(displayName);
    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayShowHomeEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(true);
    toolbar.setNavigationOnClickListener(view -> {
      onNavigationClick(view);
    });
  }

  private void onNavigationClick(View view) {
    this.onBackPressed();
  }

  @Override public void onBackPressed() {
    Intent output = new Intent();
    output.putExtra("REFRESH_LIST", refreshList);
    // The result is always RESULT_OK; REFRESH_LIST is false unless a matching broadcast arrived
    // while the screen was started.
    setResult(RESULT_OK, output);
    // The fade transition is set before the activities are finished, in place of
    // super.onBackPressed.
    AppUtils2.overrideTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
    finishAllActivities();
  }
}
