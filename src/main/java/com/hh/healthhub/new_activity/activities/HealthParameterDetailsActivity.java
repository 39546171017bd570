/*
 * Shows the chart for one health parameter, picking one of five view types from the parameter id,
 * with an add button that opens the parameter's entry screen. The parameter comes from the
 * chart_group_parameter_id extra, or is id 1 when the intent has no extras. In onStop the activity
 * disposes the active view's pending work, marks the parameter's records read, broadcasts the new
 * unread count and, when online, passes the marked ids to HealthParams.sendProbableAccounts. Back
 * either finishes as usual or reopens the chart panel for the same group and parameter.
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
import com.hh.healthhub.new_activity.views.fab.AddFloatingActionButton;

import java.util.List;

import unnamed.AccountRepository;
import unnamed.AppUtils2;
import unnamed.BooleanCallback;
import unnamed.ChartEntry;
import unnamed.DefaultChartView;
import unnamed.HealthChartView;
import unnamed.SleepChartView;
import unnamed.HealthParameterUtils;
import unnamed.HealthParams;
import unnamed.HealthStepsChartView;
import unnamed.LayoutUtils2;
import unnamed.Logger3;
import unnamed.NotificationHelper;
import unnamed.ParamActionHandler;
import unnamed.Consent;
import unnamed.ScreenNames;
import unnamed.SyncActions;
import unnamed.ThemeHelper;

public class HealthParameterDetailsActivity extends NewAbstractBaseActivity implements android.view.View.OnClickListener, BooleanCallback {
	private AddFloatingActionButton addButton;
	private Toolbar toolbar;
	private ChartEntry parameter;
	private SleepChartView tableView;
	private HealthChartView barChartView;
	private HealthStepsChartView lineChartView;
	private ParamActionHandler gaugeView;
	private DefaultChartView defaultView;
	private int chartGroupId;

	private final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getStringExtra("unread_message_count").equalsIgnoreCase("unread_message_chart_count")) {
				runOnUiThread(() -> refresh(HealthParameterDetailsActivity.this));
			} else if (intent.getStringExtra("unread_message_count").equalsIgnoreCase("unread_message_chart_count_delete")) {
				runOnUiThread(() -> refresh(HealthParameterDetailsActivity.this));
			}
		}

		private void refresh(HealthParameterDetailsActivity activity) {
			activity.refreshPanel();
		}
	};

	/**
	 * Passes both the parameter id and the group id, so the panel can position its list on this
	 * parameter within the right group.
	 */
	private void openChartPanel() {
		Intent intent = new Intent(this, HealthChartActivity.class);
		intent.putExtra("onBackPressed", true);
		intent.putExtra("chart_group_parameter_id", parameter.getParamId());
		intent.putExtra("chart_group_id", chartGroupId);
		startActivity(intent);
		finishAllActivities();
	}

	@Override
	public void onBackPressed() {
		if (finishOnBackPress) {
			super.onBackPressed();
		} else {
			openChartPanel();
		}
	}

	@Override
	public void onClick(View v) {
		// The entry screen receives the parameter and group ids plus the return_to_Chart flag.
		Intent intent = HealthParameterUtils.createParameterIntent(this, parameter.getParamId());
		intent.putExtra("chart_group_parameter_id", parameter.getParamId());
		intent.putExtra("return_to_Chart", true);
		intent.putExtra("chart_group_id", chartGroupId);
		startActivity(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ThemeHelper.applyTheme();

		setContentView(R.layout.activity_health_chart_graph);
		ScreenNames.companion.logScreen(9);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// getInt returns 0 for a missing key, so a bundle that lacks these extras gives
			// parameter id 0 and group id 0.
			int id = bundle.getInt("chart_group_parameter_id");

			parameter = HealthParams.findParamById(id, this);
			chartGroupId = bundle.getInt("chart_group_id");
		} else {
			parameter = HealthParams.findParamById(1, this);
		}
		init();

		AccountRepository.getInstance(HealthHubApplication.getAppContext()).sync(SyncActions.CHARTS);
		NotificationHelper.getInstance().showNotification(this, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		this.refreshPanel();
	}

	@Override
	public void onStart() {
		super.onStart();
		registerReceiver(unreadReceiver, new IntentFilter("unread_message_count"));
	}

	@Override
	public void onStop() {
		super.onStop();
		// init creates only one chart view, so each null check makes sure only the view that
		// exists is disposed.
		if (tableView != null) {
			this.tableView.disposeSubscriptions();
		}

		if (lineChartView != null) {
			this.lineChartView.disposeRequests();
		}

		if (gaugeView != null) {
			this.gaugeView.dispose();
		}

		this.unregisterReceiver(unreadReceiver);
		// The MP parameter type marks the records from getRecordIds(2, 3); every other type marks
		// the records of its own parameter id.
		if (HealthParameterUtils.isMpParameterType(parameter.getParamId())) {
			markParamsRead(AccountRepository.getInstance(HealthHubApplication.getAppContext()).getRecordIds(2, 3));
		} else {
			markParamsRead(AccountRepository.getInstance(HealthHubApplication.getAppContext()).getRecordsByType(parameter.getParamId()));
		}
	}

	/**
	 * Marks the given records and broadcasts the unread_message_count action so that started
	 * screens refresh; this activity's own receiver is already unregistered by this point in
	 * onStop. The ids are passed on only when the network is up and the list is not empty. Each
	 * callback outcome is only logged and does not change local state.
	 */
	private void markParamsRead(List<Integer> unreadParamsList) {
		AccountRepository.getInstance(HealthHubApplication.getAppContext()).markRecords(unreadParamsList);
		Intent intent = new Intent("unread_message_count");
		intent.putExtra("unread_message_count", "unread_message_chart_count");
		this.sendBroadcast(intent);

		if (AppUtils2.isNetworkAvailable(this) && !unreadParamsList.isEmpty()) {
			// network available
			HealthParams.sendProbableAccounts(unreadParamsList, new Consent() {
				@Override
				public void onStatus(String error, Object cookie) {
					Logger3.log("error message: " + error);
				}

				@Override
				public void onError(String error, Exception exception) {
					Logger3.log("Exception message: " + error);
				}

				@Override
				public void onSuccess(Object response) {
					Logger3.log("unreadParamsList after success response: " + unreadParamsList);
				}
			});
		}
	}

	@Override
	public void onValueChanged(boolean value) {
		if (addButton != null) {
			if (value) {
				addButton.setVisibility(View.VISIBLE);
			} else {
				addButton.setVisibility(View.GONE);
			}
		}
	}

	private void onNavigationClick(View view) {
		onBackPressed();
	}

	/**
	 * Refreshes only the default chart view. MP types and parameters that got another view type
	 * leave defaultView null, so nothing happens for them.
	 */
	private void refreshPanel() {

		if (parameter != null && !HealthParameterUtils.isMpParameterType(parameter.getParamId())) {

			if (defaultView != null) {
				defaultView.refreshChart();
			}
		}
	}

	private void init() {
		this.addButton = findViewById(R.id.health_chart_graph_add_button);
		this.addButton.setOnClickListener(this);
		LinearLayout tableLl = findViewById(R.id.health_chart_graph_main_layout);
		tableLl.setOrientation(LinearLayout.VERTICAL);

		// The checks run in this order and the first matching type wins, so exactly one chart view
		// field is set.
		if (HealthParameterUtils.isMpParameterType(parameter.getParamId())) {
			barChartView = new HealthChartView(this, this, parameter);
			LayoutUtils2.addChildView(tableLl, barChartView, -1001, 0, 1);
		} else if (HealthParameterUtils.isSleepType(parameter.getParamId())) {
			tableView = new SleepChartView(this, this, parameter, this);
			LayoutUtils2.addChildView(tableLl, tableView, -1001, 0, 1);
		} else if (HealthParameterUtils.isSleepSummaryType(parameter.getParamId())) {
			lineChartView = new HealthStepsChartView(this, this, parameter, this);
			LayoutUtils2.addChildView(tableLl, lineChartView, -1001, 0, 1);
		} else if (HealthParameterUtils.isSleepSessionType(parameter.getParamId())) {
			gaugeView = new ParamActionHandler(this, this, parameter, this);
			LayoutUtils2.addChildView(tableLl, gaugeView, -1001, 0, 1);
		} else {
			defaultView = new DefaultChartView(this, parameter);
			LayoutUtils2.addChildView(tableLl, defaultView, -1001, 0, 1);
		}

		// The toolbar title comes from the parameter itself, so parameter must be resolved in
		// onCreate before init runs.
		toolbar = findViewById(R.id.toolbar_actionbar);
		TextView titleView = toolbar.findViewById(R.id.toolbar_title);
		titleView.setText(parameter.getTitle());
		toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		toolbar.setNavigationOnClickListener(this::onNavigationClick);
	}
}
