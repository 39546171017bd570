/*
 * Shows the list of health chart groups in a HealthChartGroupsScreen placed in the layout, under
 * the localized CHARTS title. The groups are refreshed on resume, on each new intent and on
 * chart-related unread broadcasts while started. Each refresh then scrolls to the position in the
 * "chart_group_id" extra, which HealthChartActivity.openChartGroups supplies. Back finishes, uses
 * default handling, or only records that groups were opened, depending on how the screen was
 * launched.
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
import com.hh.healthhub.newActivity.screens.HealthChartGroupsScreen;

import unnamed.LocalDatabase;
import unnamed.LocalizedStrings;
import unnamed.SessionManager;
import unnamed.SharedPrefs;
import unnamed.SyncType;
import unnamed.Tracker;

public class HealthChartGroupsActivity extends NewAbstractBaseActivity {

    public HealthChartGroupsScreen screen;
    public Toolbar toolbar;

    /**
     * Registered in onStart and unregistered in onStop. Only the two chart values trigger a
     * refresh, posted to the UI thread.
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
                        refreshGroups();
                    }
                });

            }
        }

    };

    /**
     * The screen must be created here before refreshGroups, which onResume calls, can use it.
     */
    public final void setupScreen() {
        screen = new HealthChartGroupsScreen(this);

        LinearLayout chartGroupView = (LinearLayout) findViewById(R.id.health_chart_main_layout);
        chartGroupView.setOrientation(LinearLayout.VERTICAL);
        chartGroupView.addView(screen);

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        String title = LocalizedStrings.getInstance().get("CHARTS");
        toolbarTitle.setText(title);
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
     * Refresh comes first, so the position is applied to the updated list.
     */
    public final void refreshGroups() {
        screen.refreshGroups(this);
        restoreGroupPosition();
    }

    /**
     * Reads chart_group_id, defaulting to 0, only when the current intent has extras. A chart
     * screen returning with group 7 leads to setGroupPosition(7).
     */
    public final void restoreGroupPosition() {
        if (getIntent().getExtras() != null) {
            int groupPosition = getIntent().getIntExtra("chart_group_id", 0);
            screen.setGroupPosition(groupPosition);
        }
    }

    /**
     * Being launched from login takes priority and finishes the activity. In the last branch the
     * activity stays open and only the groups-opened preference is set.
     */
    @Override
    public void onBackPressed() {
        if(HealthHubApplication.isLaunchedFromLogin()){
            finish();
        }
        else if (startFromIntentFlag) {
            super.onBackPressed();
        } else {
            SharedPrefs.setGroupsOpened(this,true);
        }
    }

    /**
     * The screen is set up before the sync and session start, and before onResume triggers the
     * first refresh.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_chart_group);
        setupScreen();
        LocalDatabase.getInstance(HealthHubApplication.getContext()).sync(SyncType.DEFAULT);
        SessionManager.getInstance().start(this,false);
        Tracker.instance.trackScreen(20);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets restoreGroupPosition read the new chart_group_id rather
        // than the one from launch.
        setIntent(intent);
        refreshGroups();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshGroups();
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
