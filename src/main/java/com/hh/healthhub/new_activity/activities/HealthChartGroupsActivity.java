/*
 * Lists the chart groups in a HealthChartGroupsScreen and keeps its data and scroll position
 * current. refreshScreen reloads the groups and restores the position named by the chart_group_id
 * extra. It runs from onResume, from the unread-count broadcast while the activity is started, and
 * from onNewIntent, which first stores the new intent so the position comes from the latest
 * caller.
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

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.screens.HealthChartGroupsScreen;

import unnamed.AccountRepository;
import unnamed.LocalizedStrings;
import unnamed.NotificationHelper;
import unnamed.ScreenNames;
import unnamed.SyncActions;

public class HealthChartGroupsActivity extends NewAbstractBaseActivity {
	private HealthChartGroupsScreen screen;
	private Toolbar toolbar;

	private final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getStringExtra("unread_message_count").equalsIgnoreCase("unread_message_chart_count")) {
				runOnUiThread(() -> refresh(HealthChartGroupsActivity.this));
			} else if (intent.getStringExtra("unread_message_count").equalsIgnoreCase("unread_message_chart_count_delete")) {
				runOnUiThread(() -> refresh(HealthChartGroupsActivity.this));
			}
		}

		private void refresh(HealthChartGroupsActivity activity) {
			activity.refreshScreen();
		}
	};

	private void refreshScreen() {
		screen.refreshGroups(this);
		restoreGroupPosition();
	}

	/**
	 * Without extras the position is left unchanged; with a bundle that lacks the key, getInt
	 * gives 0.
	 */
	private void restoreGroupPosition() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			int ind = bundle.getInt("chart_group_id");
			screen.setGroupPosition(ind);
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come before refreshScreen, because restoreGroupPosition reads
		// getIntent(); without it the previous intent's group id would be used.
		setIntent(intent);
		this.refreshScreen();
	}

	/**
	 * Must follow setContentView. It creates the screen that refreshScreen uses, so onResume and
	 * the receiver both depend on it having run.
	 */
	private void init() {
		screen = new HealthChartGroupsScreen(this);

		LinearLayout tableLl = findViewById(R.id.health_chart_main_layout);
		tableLl.setOrientation(LinearLayout.VERTICAL);
		tableLl.addView(screen);
		toolbar = findViewById(R.id.toolbar_actionbar);
		TextView titleView = toolbar.findViewById(R.id.toolbar_title);
		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolbar);
		titleView.setText(LocalizedStrings.getInstance().getString("CHARTS"));
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		toolbar.setNavigationOnClickListener(this::onNavigationClick);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_health_chart_group);
		init();
		AccountRepository.getInstance(HealthHubApplication.getAppContext()).sync(SyncActions.CHARTS);
		NotificationHelper.getInstance().showNotification(this, false);
		ScreenNames.companion.logScreen(20);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.refreshScreen();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with the unregister call in onStop, so refreshes from broadcasts happen only
		// between onStart and onStop.
		registerReceiver(unreadReceiver, new IntentFilter("unread_message_count"));
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterReceiver(unreadReceiver);
	}

	private void onNavigationClick(View view) {
		onBackPressed();
	}
}
