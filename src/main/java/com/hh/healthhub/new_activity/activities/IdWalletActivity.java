/*
 * Hosts an IdWalletView inside a toolbar screen and, on creation, clears the stored account data
 * and notification state. The view reloads its list when a "probable_account" broadcast arrives
 * while the activity is started. It also reloads when request code 100 comes back with RESULT_OK
 * and REFRESH_LIST set. Back navigation, from the toolbar or the device, always goes through
 * onBackPressed. With screenType 6, that method returns an OK result carrying is_refresh_required
 * and calls finishAllActivities instead of the normal back step.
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
import com.hh.healthhub.new_activity.views.fab.AddFloatingActionButton;

import unnamed.AccountRepository;
import unnamed.IdWalletView;
import unnamed.LocalizedStrings;
import unnamed.NotificationHelper;
import unnamed.ScreenNames;

public class IdWalletActivity extends NewAbstractBaseActivity implements
		View.OnClickListener {

	public Toolbar toolbar;
	public IdWalletView walletView;
	public int screenType;

	public AddFloatingActionButton addButton;

	/**
	 * A refresh happens only when the value of the "probable_account" extra is the string
	 * "probable_account" itself, ignoring case; any other value, or a missing extra
	 * (equalsIgnoreCase of null is false), is ignored.
	 */
	public final BroadcastReceiver accountReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String accountAdded = intent.getStringExtra("probable_account");

			if ("probable_account"
					.equalsIgnoreCase(accountAdded)) {
				walletView.refreshList();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ScreenNames.companion.logScreen(10);

		// Defaults to -1 when the launcher passes no screenType; of all values, only 6 changes
		// what back does.
		screenType = this.getIntent().getIntExtra("screenType", -1);

		setContentView(R.layout.id_wallet_activity_view);

		// init must follow setContentView because it looks up views in that layout;
		// clearSessionData runs after the view is built.
		init();
		clearSessionData();
	}

	public final void clearSessionData() {

		AccountRepository.getInstance(this.getApplicationContext()).clear();

		NotificationHelper.getInstance().update(this, false);
	}

	/**
	 * Method to initialize the UI elements
	 */
	public final void init() {

		walletView = new IdWalletView(this);

		addButton = (AddFloatingActionButton) findViewById(R.id.fab_id_wallet_add_button);
		addButton.setOnClickListener(this);

		LinearLayout contenthold = (LinearLayout) findViewById(R.id.id_wallet_main_layout);
		contenthold.setOrientation(LinearLayout.VERTICAL);

		contenthold.addView(walletView);

		toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
		TextView toolBarTitle = (TextView) toolbar
				.findViewById(R.id.toolbar_title);
		toolBarTitle.setText(LocalizedStrings.getInstance()
				.getString("HEALTH_ACCOUNTS"));
		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolbar);

		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		// Sending the navigation icon through onBackPressed keeps the screenType 6 result handling
		// in one place for both back paths.
		toolbar.setNavigationOnClickListener(v -> {
			onNavigationClicked(v);
		});
	}

	private void onNavigationClicked(View view) {
		onBackPressed();
	}

	@Override
	public void onClick(View view) {

		if (view.equals(addButton)) {
			walletView.openAddAccount(null);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registered in onStart and unregistered in onStop, so broadcasts refresh the list only
		// while the activity is started; the pair must stay in matching callbacks or
		// unregisterReceiver throws for a receiver that is not registered.
		registerReceiver(accountReceiver,
				new IntentFilter("probable_account"));
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterReceiver(accountReceiver);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 100) {

			if (resultCode == RESULT_OK) {
				if (data.getBooleanExtra("REFRESH_LIST", false)) {
					walletView.refreshList();
				}
			}
		}
	}

	@Override
	public void onBackPressed() {

		if (screenType == 6) {

			Intent intent = new Intent();
			intent.putExtra("is_refresh_required", true);
			this.setResult(RESULT_OK, intent);
			finishAllActivities();
		} else {
			super.onBackPressed();
		}
	}

}
