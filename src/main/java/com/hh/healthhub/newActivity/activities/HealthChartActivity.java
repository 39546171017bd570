/*
 * Shows one health chart, chosen by the "chart_group_id" extra, as a ChartListAdapter view added
 * to the layout, with the chart's title in the toolbar. The list is refreshed and its position
 * restored on every resume, and on unread-message broadcasts about charts while the activity is
 * started. Back either uses the default behaviour or reopens the chart groups screen at this
 * chart's group and closes this one. Creation also starts a database sync and the session manager.
 */
package com.hh.healthhub.newActivity.activities;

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

import unnamed.AnalyticsKeys;
import unnamed.ChartListAdapter;
import unnamed.ChartRepository;
import unnamed.HealthChart;
import unnamed.LocalDatabase;
import unnamed.PushTopicManager;
import unnamed.SessionManager;
import unnamed.SyncType;
import unnamed.Tracker;

public class HealthChartActivity extends NewAbstractBaseActivity {

    /**
     * Stays 0 when the intent has no extras. It is sent back to the groups screen by
     * openChartGroups.
     */
    public int chartGroupId;
    public ChartListAdapter chartList;
    public HealthChart group;
    public Toolbar toolbar;

    /**
     * Registered in onStart and unregistered in onStop, so refreshes happen only while the
     * activity is started. Only the two chart values trigger a refresh, and it runs on the UI
     * thread because it updates views.
     */
    public BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message_count = intent.getStringExtra("unread_message_count");
            boolean flag = false;
            flag = (message_count.equalsIgnoreCase("unread_message_chart_count") || message_count.equalsIgnoreCase("unread_message_chart_count_delete"));

            if (flag) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshChartList();
                    }
                });

            }
        }

    };

    /**
     * CLEAR_TOP with SINGLE_TOP reuses a groups activity already in the task and delivers this
     * intent to its onNewIntent, which reads chart_group_id to restore its position.
     */
    public final void openChartGroups() {
        Intent intent = new Intent(this, HealthChartGroupsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("chart_group_id", chartGroupId);
        intent.putExtra("onBackPressed", true);
        startActivity(intent);
        closeScreen();
    }

    /**
     * Called once from onCreate. The adapter is itself added to the layout as a view, and the
     * chart is kept in group for later refreshes.
     */
    public final void bindChart(HealthChart group) {
        this.group = group;
        chartList = new ChartListAdapter(this, group);

        LinearLayout chartView = (LinearLayout) findViewById(R.id.health_chart_main_layout);
        chartView.setOrientation(LinearLayout.VERTICAL);
        chartView.addView(chartList);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        toolbarTitle.setText(group.getTitle());
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Rebinds the adapter to the stored chart, then reapplies the saved list position.
     */
    public final void refreshChartList() {
        chartList.refresh(group);
        restoreListPosition();
    }

    /**
     * Sends the chart's id as the property of the chart-viewed event.
     */
    public final void trackChartView(HealthChart group) {
        HashMap properties = new HashMap<>();
        properties.put(AnalyticsKeys.KEY_CHART_ID, group.getId());
        PushTopicManager.getInstance().trackEvent(AnalyticsKeys.EVENT_CHART_VIEWED, properties);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshChartList();
    }

    /**
     * Uses "chart_group_parameter_id" when the intent has extras, defaulting to 0 if that key is
     * absent.
     */
    public final void restoreListPosition() {
        if (getIntent().getExtras() != null) {
            int groupPosition = getIntent().getIntExtra("chart_group_parameter_id", 0);
            chartList.setListPosition(groupPosition);
        }
    }

    /**
     * startFromIntentFlag comes from the base activity and picks default back handling over
     * returning to the groups screen.
     */
    @Override
    public void onBackPressed() {
        if (startFromIntentFlag) {
            super.onBackPressed();
        } else {
            openChartGroups();
        }
    }

    /**
     * The chart is loaded and its view tracked before bindChart uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_chart);
        Tracker.instance.trackScreen(5);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chartGroupId = extras.getInt("chart_group_id");
            group = ChartRepository.getChart(chartGroupId, this);
            trackChartView(group);
        }
        bindChart(group);
        LocalDatabase.getInstance(HealthHubApplication.getContext()).sync(SyncType.DEFAULT);
        SessionManager.getInstance().start(this,false);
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
