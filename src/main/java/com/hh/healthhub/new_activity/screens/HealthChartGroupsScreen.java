/*
 * A LinearLayout screen that inflates the chart groups layout and fills its ListView with
 * parameter groups from HealthParams through a ParamGroupAdapter. initView inflates rootView, then
 * calls setupListView, then attaches rootView. As a result, listView and adapter are set once a
 * constructor returns, and refreshGroups and setGroupPosition depend on both. Each construction
 * also records a "Charts Viewed" analytics event.
 */
package com.hh.healthhub.new_activity.screens;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.hh.healthhub.R;

import java.util.List;

import unnamed.AlertDialogUtils;
import unnamed.HealthHubAnalytics;
import unnamed.HealthParams;
import unnamed.ParamGroup;
import unnamed.ParamGroupAdapter;

public class HealthChartGroupsScreen extends LinearLayout {
	public View rootView;
	public ParamGroupAdapter adapter;
	public ListView listView;
    /**
     * Holds the group list that was handed to the adapter in setupListView.
     */
    public List<ParamGroup> groups;

	public HealthChartGroupsScreen(Context context) {
		super(context);
		initView();
	}

	public HealthChartGroupsScreen(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public final void setupListView() {
		listView = (ListView)rootView.findViewById(R.id.health_chart_list_view);
		

		// getDimension returns pixels as a float, and the int cast truncates it. The medium value
		// pads left and right, and the small value pads top and bottom.
		int padding_small = (int)getResources().getDimension(R.dimen.view_padding_small);
		int padding_medium = (int)getResources().getDimension(R.dimen.margin_2);
		
		listView.setPadding(padding_medium, padding_small, padding_medium, padding_small);

        this.groups = HealthParams.buildGroups(getContext());

		adapter = new ParamGroupAdapter(getContext(), groups);
		
		listView.setAdapter(adapter);
		
		// The list, the inflated root and this view are all set to MATCH_PARENT so the list fills
		// the space given to the screen.
		listView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
															   LayoutParams.MATCH_PARENT));
		rootView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
															   LayoutParams.MATCH_PARENT));
		this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

	}

	public final void initView() {
		LayoutInflater layoutInflater = (LayoutInflater) 	getContext()
															.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root drops the layout's own root layout params, so setupListView
		// sets MATCH_PARENT params on rootView explicitly.
		rootView = layoutInflater.inflate(R.layout.health_chart_screen_group, null);
	
		setupListView();
		
		this.addView(rootView);

        HealthHubAnalytics.getInstance().recordNamedEvent("Charts Viewed");
    }

    public void refreshGroups(Context context) {
        this.groups = HealthParams.buildGroups(context);
        adapter.notifyDataSetChanged();
    }

    public void setGroupPosition(int groupType) {
        // A result of -1 means the adapter has no row for this group type, so the list scrolls to
        // the first row instead.
        int groupPos = adapter.getPositionForGroup(groupType);
        if (groupPos == -1)
                groupPos = 0;
        AlertDialogUtils.scrollListLater(listView, groupPos);
    }
	
}
