/*
 * Shows one chart panel, the ParamGroup named by the chart_group_id extra, as a
 * HealthChartListView inside the main layout, and keeps it current. Both onResume and the
 * unread-count broadcast call refreshPanel, which reloads the view's data and positions the list
 * on the parameter given by chart_group_parameter_id. The receiver is registered in onStart and
 * unregistered in onStop, so broadcasts refresh the panel only while the activity is started. Back
 * either finishes as usual or returns to the groups list for the same group id, depending on the
 * base class's finishOnBackPress.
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

import java.util.HashMap;

import unnamed.AccountRepository;
import unnamed.HealthChartListView;
import unnamed.HealthHubAnalytics;
import unnamed.HealthParams;
import unnamed.NotificationHelper;
import unnamed.ParamGroup;
import unnamed.ScreenNames;
import unnamed.SyncActions;

public class HealthChartActivity extends NewAbstractBaseActivity {

	private HealthChartListView chartAdapter;

	private Toolbar toolbar;
	private ParamGroup panel;

	/**
	 * Both recognised extra values trigger the same refresh, run through runOnUiThread; any other
	 * value is ignored.
	 */
	private final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getStringExtra("unread_message_count").equalsIgnoreCase("unread_message_chart_count")) {
				runOnUiThread(() -> refresh(HealthChartActivity.this));
			} else if (intent.getStringExtra("unread_message_count").equalsIgnoreCase("unread_message_chart_count_delete")) {
				runOnUiThread(() -> refresh(HealthChartActivity.this));
			}
		}

		private void refresh(HealthChartActivity activity) {
			activity.refreshPanel();
		}
	};

	private int chartGroupId;

	/**
	 * CLEAR_TOP with SINGLE_TOP reuses an existing groups screen in the task and delivers this
	 * intent to its onNewIntent; finishAllActivities then closes the remaining screens.
	 */
	private void openChartGroups() {
		Intent intent = new Intent(this, HealthChartGroupsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("chart_group_id", chartGroupId);
		intent.putExtra("onBackPressed", true);
		startActivity(intent);
		finishAllActivities();
	}

	@Override
	public void onBackPressed() {

		if (finishOnBackPress) {
			super.onBackPressed();
		} else {
			openChartGroups();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_health_chart);

		ScreenNames.companion.logScreen(5);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			// getInt returns 0 when the extra is missing from a non-null bundle.
			int groupInd = bundle.getInt("chart_group_id");
			chartGroupId = groupInd;
			panel = HealthParams.findGroupById(groupInd, this);
			trackPanelViewed(panel);
		}
		setupPanel(panel);

		AccountRepository.getInstance(HealthHubApplication.getAppContext()).sync(SyncActions.CHARTS);
		NotificationHelper.getInstance().showNotification(this, false);
	}

	/**
	 * Must run after setContentView, because it looks up the main layout and toolbar in the
	 * inflated layout. It stores panel, which refreshPanel reuses later.
	 */
	private void setupPanel(ParamGroup panel) {
		this.panel = panel;
		chartAdapter = new HealthChartListView(this, panel);

		LinearLayout tableLl = findViewById(R.id.health_chart_main_layout);
		tableLl.setOrientation(LinearLayout.VERTICAL);
		tableLl.addView(chartAdapter);
		toolbar = findViewById(R.id.toolbar_actionbar);
		TextView titleView = toolbar.findViewById(R.id.toolbar_title);
		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolbar);
		titleView.setText(panel.getName());
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		toolbar.setNavigationOnClickListener(this::onNavigationClick);
	}

	private void onNavigationClick(View view) {
		onBackPressed();
	}

	private void refreshPanel() {
		chartAdapter.updateData(panel);
		restoreListPosition();
	}

	private void trackPanelViewed(ParamGroup panel) {
		HashMap<String, String> data = new HashMap<>();
		data.put("Panel Name", panel.getLabel());
		HealthHubAnalytics.getInstance().recordEvent("Charts Panel Viewed", data);
	}

	/**
	 * Reads the parameter id from the current intent, using 0 when it is absent, and asks the list
	 * view to position itself on that id.
	 */
	private void restoreListPosition() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			int id = getIntent().getIntExtra("chart_group_parameter_id", 0);
			chartAdapter.setListPosition(id);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshPanel();
	}

	@Override
	public void onStart() {
		super.onStart();
		registerReceiver(unreadReceiver, new IntentFilter("unread_message_count"));
	}

	@Override
	public void onStop() {
		super.onStop();
		unregisterReceiver(unreadReceiver);
	}
}
