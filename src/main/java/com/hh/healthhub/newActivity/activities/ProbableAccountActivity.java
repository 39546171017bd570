/*
 * Hosts a ProbableAccountView built from intent extras and returns a REFRESH_LIST result when the
 * user leaves. While the screen is started, a broadcast receiver listens for the probable_account
 * action. When the extra of that name matches, it marks the list for refresh and refreshes the
 * view, so the caller learns that data changed.
 */
package com.hh.healthhub.newActivity.activities;

import android.app.Activity;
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

import unnamed.AppUtils;
import unnamed.ProbableAccountView;
import unnamed.Tracker;

public class ProbableAccountActivity extends NewAbstractBaseActivity {

	public Context mContext;
	public ProbableAccountView accountView;
	public Toolbar mToolbar;
	public String mProbableAccountId;
	public boolean mRefreshReq;

	/**
	 * Registered only between onStart and onStop, so broadcasts sent while stopped are missed and
	 * do not set the refresh flag.
	 */
	public BroadcastReceiver mAccountLinkingBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getStringExtra("probable_account");
			// The extra, not the action, is compared case-insensitively; a missing extra gives
			// null and fails the check.
			if("probable_account".equalsIgnoreCase(action))
			{
				setRefreshRequired(true);
				accountView.refresh();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_probable_account);
		mContext = this;

		Tracker.INSTANCE.trackScreen(34);
		initViews();

	}

	/**
	 * Sets whether or not the item list need to be refreshed.
	 */
	public void setRefreshRequired( boolean refreshReq )
	{
		mRefreshReq = refreshReq;
	}

	/**
	 * Back always reports RESULT_OK. REFRESH_LIST carries true only if a matching broadcast
	 * arrived while started, false otherwise.
	 */
	@Override
	public void onBackPressed() {
		Intent refreshIntent = new Intent();
		refreshIntent.putExtra("REFRESH_LIST", mRefreshReq);
		setResult(Activity.RESULT_OK, refreshIntent);
		AppUtils.overrideTransition(this, android.R.anim.fade_in, android.R.anim.fade_out);
		closeScreen();
	}

	public final void initViews() {
		mContext = this;
		// Any of these extras may be missing; null values are passed straight to the view and the
		// toolbar title.
		mProbableAccountId = getIntent().getStringExtra("PROBABLE_ACCOUNT_ID");
		String accountName = getIntent().getStringExtra("PROBABLE_ACCOUNT_NAME");
		String unlockAccountMsg = getIntent().getStringExtra("UNLOCK_ACCOUNT_MSG");
		String accountTip = getIntent().getStringExtra("UNLOCK_ACCOUNT_TIP");
		accountView = new ProbableAccountView(mContext, mProbableAccountId, accountName, unlockAccountMsg, accountTip);

		LinearLayout dummyLayout = (LinearLayout) findViewById(R.id.probable_acc_main_layout);
		dummyLayout.setOrientation(LinearLayout.VERTICAL);
		dummyLayout.addView(accountView);

		mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		TextView tbTitle = (TextView) mToolbar.findViewById(R.id.toolbar_title);
		tbTitle.setText(accountName);
		mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(mToolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ProbableAccountActivity.this.onBackPressed();
			}
		});
	}

	@Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterReceiver in onStop, so each start registers once and each stop
        // removes the registration.
        registerReceiver(mAccountLinkingBroadcastReceiver, new IntentFilter("probable_account"));
    }

    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(mAccountLinkingBroadcastReceiver);
    }
}
