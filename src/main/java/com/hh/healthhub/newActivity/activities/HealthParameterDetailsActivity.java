/*
 * Shows the chart screen for one health parameter. onCreate loads the parameter through
 * ChartRepository using the id extra, or id 1 when there are no extras, and then initViews builds
 * exactly one chart view, chosen by chart type, along with the toolbar and the add button. While
 * the screen is started, a broadcast receiver listens for unread-count messages, and both it and
 * onResume refresh the line chart. onStop releases the chart view, unregisters the receiver, marks
 * the shown parameters as read locally, broadcasts the change and, when online, syncs it to the
 * server. Back navigation either follows the normal stack or reopens HealthChartActivity with the
 * parameter and group ids.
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
import com.hh.healthhub.newActivity.views.fab.AddFloatingActionButton;

import java.util.List;

import unnamed.AppLogger;
import unnamed.ScreenTracker;
import unnamed.RangeChartView;
import unnamed.HealthParameter;
import unnamed.ChartRepository;
import unnamed.PieChartView;
import unnamed.LocalDatabase;
import unnamed.LayoutParamsUtils;
import unnamed.SessionManager;
import unnamed.TrendChartView;
import unnamed.LineChartView;
import unnamed.AppUtils;
import unnamed.Tracker;
import unnamed.ApiCallback;
import unnamed.ChartTypeUtils;
import unnamed.NotificationTypes;
import unnamed.AddButtonController;
import unnamed.ScatterChartView;

public class HealthParameterDetailsActivity extends NewAbstractBaseActivity implements View.OnClickListener, AddButtonController {

    /**
     * Health Parameter object
     */
    public HealthParameter parameterDetail;
    /**
     * Health Charts object
     */
    public LineChartView lineChartView;

    /**
     * Range ChartView object
     */
    public RangeChartView rangeChartView;

    /**
     * Trend Chart View Object
     */
    public TrendChartView trendChartView;

    /**
     * Scatter Chart View Object
     */
    public ScatterChartView scatterChartView;

    /**
     * Pie Chart View Object
     */
    public PieChartView pieChartView;

    /**
     * Toolbar
     */
    public Toolbar toolbar;
    /**
     * Floating add button
     */
    public AddFloatingActionButton addButton;

    /**
     * Read from the "chart_group_id" extra and passed on to HealthChartActivity and the add-value
     * screen. It stays 0 when the activity starts without extras.
     */
    public int chartGroupId;

    /**
     * Registered in onStart and unregistered in onStop, so it reacts only while the screen is
     * started. The refresh is posted through runOnUiThread so that all view work runs on the UI
     * thread.
     */
    public BroadcastReceiver unreadMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String unreadMessageCount = intent.getStringExtra("unread_message_count");
            // Only the two chart-related values of the extra trigger a refresh, compared
            // case-insensitively, and any other value is ignored.
            if (unreadMessageCount.equalsIgnoreCase("unread_message_chart_count")
                    || unreadMessageCount.equalsIgnoreCase("unread_message_chart_count_delete")) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        handleUnreadChartMessage(HealthParameterDetailsActivity.this);
                    }
                });
            }
        }
    };

    /**
     * Static entry point used by the receiver. It simply delegates to refreshDefaultChart on the
     * given activity.
     */
    public static void handleUnreadChartMessage(HealthParameterDetailsActivity activity) {
        activity.refreshDefaultChart();
    }

    /**
     * Shows or hides the add button.
     *
     * @param visibility Provide true or false for enabling and disabling the view respectively
     */
    @Override
    public void setAddButtonVisible(boolean visibility) {
        // addButton is assigned in initViews, so calls made before that do nothing.
        if (addButton != null) {
            if (visibility) {
                addButton.setVisibility(View.VISIBLE);
            } else {
                // GONE also removes the button from layout, unlike INVISIBLE.
                addButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // startFromIntentFlag is inherited from the base activity. When it is set, back behaves
        // normally; otherwise the chart list screen is opened instead.
        if (startFromIntentFlag) {
            super.onBackPressed();
        } else {
            openChartActivity();
        }
    }

    /**
     * It opens Health Chart Activity if user wants to go back.
     */
    public final void openChartActivity() {
        Intent intent = new Intent(this, HealthChartActivity.class);
        // The extras tell HealthChartActivity that it was reached by going back, and which
        // parameter and group were being shown.
        intent.putExtra("onBackPressed",true);
        intent.putExtra("chart_group_parameter_id", parameterDetail.getId());
        intent.putExtra("chart_group_id", chartGroupId);
        startActivity(intent);
        closeScreen();
    }

    /**
     * Initializes all the UI elements and their event listeners.
     */
    public final void initViews() {
        // parameterDetail must already be loaded, because every chart branch below reads its id.
        addButton = findViewById(R.id.health_chart_graph_add_button);
        addButton.setOnClickListener(this);

        final LinearLayout mainLayout = (LinearLayout) findViewById(R.id.health_chart_graph_main_layout);
        mainLayout.setOrientation(LinearLayout.VERTICAL);
        // The chart view depends on the parameter's chart type
        if (ChartTypeUtils.isRangeChart(parameterDetail.getId())) {
            // The checks run in the order range, trend, scatter, pie, and the first match wins,
            // with the line chart as the fallback. Only one chart field is ever set and the rest
            // stay null, which the null checks in onStop and refreshDefaultChart depend on.
            rangeChartView = new RangeChartView(this, this, parameterDetail);
            LayoutParamsUtils.addView(mainLayout, rangeChartView, -1001, 0, 1);
        } else if (ChartTypeUtils.isTrendChart(parameterDetail.getId())) {
            trendChartView = new TrendChartView(this, this, parameterDetail, this);
            LayoutParamsUtils.addView(mainLayout, trendChartView, -1001, 0, 1);
        } else if (ChartTypeUtils.isScatterChart(parameterDetail.getId())) {
            scatterChartView = new ScatterChartView(this, this, parameterDetail, this);
            LayoutParamsUtils.addView(mainLayout, scatterChartView, -1001, 0, 1);
        } else if (ChartTypeUtils.isPieChart(parameterDetail.getId())) {
            pieChartView = new PieChartView(this, this, parameterDetail, this);
            LayoutParamsUtils.addView(mainLayout, pieChartView, -1001, 0, 1);
        } else {
            lineChartView = new LineChartView(this, parameterDetail);
            LayoutParamsUtils.addView(mainLayout, lineChartView, -1001, 0, 1);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        textView.setText(parameterDetail.getName());
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        // setSupportActionBar must come first, or getSupportActionBar below would have no action
        // bar to return.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        // Toolbar back goes through onBackPressed, so it follows the same start-flag rule as the
        // system back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Marks the parameters read in the local database first, then broadcasts the new unread state.
     * The server sync runs only when the network is available and the list is non-empty. The
     * server result is only logged, and local state is not rolled back on failure.
     */
    public final void markChartsAsRead(final List<Integer> unreadParamsList) {

        LocalDatabase.getInstance(HealthHubApplication.getAppContext()).markParametersRead(unreadParamsList);

        Intent intent = new Intent("unread_message_count");
        intent.putExtra("unread_message_count", "unread_message_chart_count");
        sendBroadcast(intent);

        // For an empty list the broadcast is still sent, but no request is made.
        if (AppUtils.isNetworkAvailable(this) && unreadParamsList.size() > 0) {


            ApiCallback callback = new ApiCallback() {
                @Override
                public void onFailure(String str, Exception exc) {
                    AppLogger.log("Exception message: " + str);
                }

                @Override
                public void onServerError(String str, Object obj) {
                    AppLogger.log("error message: " + str);
                }

                @Override
                public void onSuccess(Object obj) {
                    AppLogger.log("unreadParamsList after success response: " + unreadParamsList);
                }
            };
            ChartRepository.syncReadParameters(unreadParamsList, callback);
        }
    }

    /**
     * Only the line chart is refreshed. For trend, scatter and pie charts lineChartView is null,
     * so nothing happens, and range charts are excluded outright.
     */
    public final void refreshDefaultChart() {
        if (parameterDetail != null && !ChartTypeUtils.isRangeChart(parameterDetail.getId())) {
            if (lineChartView != null) {
                lineChartView.refresh();
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Handles clicks routed to this activity, such as the add button set up in initViews, by
        // opening the add-value screen for this parameter's chart type.
        Intent intent = ChartTypeUtils.getAddValueIntent(this, parameterDetail.getId());
        intent.putExtra("chart_group_parameter_id", parameterDetail.getId());
        // Passes the return flag and both ids so the add-value screen knows which chart it was
        // opened from.
        intent.putExtra("return_to_Chart", true);
        intent.putExtra("chart_group_id", chartGroupId);
        startActivity(intent);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenTracker.trackScreen(this);
        setContentView(R.layout.activity_health_chart_graph);
        Bundle extras = getIntent().getExtras();
        Tracker.INSTANCE.logScreenView(9);
        if (extras != null) {
            // getInt returns 0 when a key is missing, so a bundle without the parameter id loads
            // id 0.
            parameterDetail = ChartRepository.getParameter(extras.getInt("chart_group_parameter_id"), this);
            chartGroupId = extras.getInt("chart_group_id");

        } else {
            // Without extras, parameter 1 is shown and chartGroupId keeps its default of 0.
            parameterDetail = ChartRepository.getParameter(1, this);
        }
        initViews();
        // Opening this screen clears pending health-chart notifications.
        LocalDatabase.getInstance(HealthHubApplication.getAppContext()).clearNotifications(NotificationTypes.HEALTH_CHART);
        SessionManager.getInstance().checkSession(this, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the line chart current, for example after returning
        // from the add-value screen.
        refreshDefaultChart();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterReceiver in onStop, so the receiver is registered once per start.
        this.registerReceiver(unreadMessageReceiver, new IntentFilter("unread_message_count"));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only the chart view created in initViews is non-null, so only that one is released.
        if (trendChartView != null) {
            trendChartView.release();
        }
        if (scatterChartView != null) {
            scatterChartView.release();
        }
        if (pieChartView != null) {
            pieChartView.release();
        }
        // Unregistering before markChartsAsRead means this activity does not react to the
        // broadcast it sends next.
        this.unregisterReceiver(unreadMessageReceiver);
        // Range charts mark the unread ids returned for 2 and 3, and every other chart marks those
        // for its own parameter id.
        if (ChartTypeUtils.isRangeChart(parameterDetail.getId())) {
            markChartsAsRead(LocalDatabase.getInstance(HealthHubApplication.getAppContext()).getUnreadParameterIds(2, 3));
        } else {
            markChartsAsRead(LocalDatabase.getInstance(HealthHubApplication.getAppContext()).getUnreadParameterIds(parameterDetail.getId()));
        }

    }
}
