/*
 * Shows one parameter group as a list row. initViews inflates the row layout and finds its two
 * text views and its unread counter. setValue fills them from a ParamGroup and shows the counter
 * only when the repository's count for the group's parameter ids is non-zero. A tap opens the
 * chart screen for that group, so setValue must run before any click because onClick reads the
 * stored group's id.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.HealthHubApplication;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.HealthChartActivity;
import com.hh.healthhub.new_activity.views.NotificationCounterView;

public class HealthChartGroupView extends LinearLayout implements View.OnClickListener {

	public TextView groupNameView;
	public TextView parameterPreviewView;
	public ParamGroup chartGroup;

	public NotificationCounterView unreadCounter;

	public HealthChartGroupView(Context context) {
		super(context);
		initViews();
	}

	private void setUnreadCount(int[] ids) {
		int unreadCount = countUnread(ids);

		if (unreadCount == 0) {
			// INVISIBLE rather than GONE keeps the space the counter takes up in the row layout.
			unreadCounter.setVisibility(View.INVISIBLE);
		} else {
			unreadCounter.setVisibility(View.VISIBLE);
		}

	}

	public final void initViews() {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated with no parent, so the layout params of the row and of this view
		// are set by hand below before the view is added.
		View view = inflater.inflate(R.layout.health_chart_group_list_item, null);

		unreadCounter = (NotificationCounterView)view.findViewById(R.id.counter_rlt);

		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
		addView(view);

		groupNameView = view.findViewById(R.id.group_name_text_view);
		parameterPreviewView = view.findViewById(R.id.group_parameter_preview_text_view);

		setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(getContext(), HealthChartActivity.class);
		intent.putExtra("chart_group_id", this.chartGroup.getId());
		intent.putExtra("return_to_Chart", false);
		getContext().startActivity(intent);
		// The cast requires the view's context to be an Activity. The transition slides the chart
		// screen in from the right and the current one out to the left.
		AppUtils2.overrideTransition((Activity) getContext(), R.anim.slide_in_right, R.anim.slide_out_left);
	}

	public void setValue(ParamGroup chartGroup) {
		this.chartGroup = chartGroup;
		groupNameView.setText(chartGroup.getName());
		// The preview text of display names is passed through StringUtils.truncate with a limit of
		// 120.
		parameterPreviewView.setText(StringUtils.truncate(chartGroup.getDisplayNames(getContext()), 120));
		setUnreadCount(chartGroup.getParamIds());
	}

	public final int countUnread(int[] ids) {
		return AccountRepository.getInstance(HealthHubApplication.getInstance()).countRecordsByType(ids);
	}

}
