package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import java.util.Date;
import java.util.HashMap;

/**
 * One chart row: a date label, then a value, a delete button and a counter badge.
 */
public class ChartValueRow extends LinearLayout implements View.OnClickListener, ActivityCallback {
    public final HealthChartView controller;
    public ImageView counterIcon;
    public ImageView deleteButton;
    public ChartValue parameter;
    public TextView labelView;
    public TextView valueView;

    @Override
    public void onPositiveClick() {
    }

    @Override
    public void onNegativeClick() {
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onDismiss() {
    }

    /**
     * Builds the view tree in code and runs from the constructor. Every view field is non-null
     * afterwards; parameter is not set here.
     */
    public final void initViews() {
        RelativeLayout.LayoutParams relativeLayoutViewParams;
        LinearLayout.LayoutParams linearLayoutViewParams;
        FrameLayout.LayoutParams frameLayoutViewParams;

        // 0 is horizontal orientation; gravity 16 centres children vertically.
        setOrientation(0);
        setGravity(16);

        RelativeLayout layout = new RelativeLayout(getContext());
        relativeLayoutViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(relativeLayoutViewParams);

        labelView = new UbuntuLightTextView(getContext());
        labelView.setGravity(16);
        labelView.setTextColor(Color.argb(255, 97, 97, 97));
        labelView.setTextSize(14.0f);
        labelView.setSingleLine(true);
        // The id must be assigned before the value container is anchored to labelView.getId().
        AlertDialogUtils.assignViewId(labelView, R.id.health_param_lable);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.setPaddingAll(labelView, 10);

        LayoutUtils.addRule(labelView, 9);
        LayoutUtils.addRule(labelView, 15);
        LayoutUtils.addChild(layout, labelView, -999, 40);

        LinearLayout tempLayout = new LinearLayout(getContext());
        linearLayoutViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tempLayout.setLayoutParams(linearLayoutViewParams);
        LayoutUtils.addAnchoredRule(tempLayout, 1, labelView.getId());
        LayoutUtils.addRule(tempLayout, 11);
        LayoutUtils.addChild(layout, tempLayout, -1001, -999);

        this.valueView = new UbuntuRegularTextView(getContext());
        this.valueView.setGravity(16);
        // 8388613 is end gravity.
        this.valueView.setGravity(8388613);
        this.valueView.setTextColor(Color.argb(255, 86, 86, 86));
        this.valueView.setTextSize(14.0f);
        this.valueView.setSingleLine(true);
        this.valueView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.setPaddingAll(this.valueView, 10);

        LinearLayout.LayoutParams valueViewLayoutParams;
        LayoutUtils2.addWeightedChild(tempLayout, this.valueView, -1001, 40, 1);
        valueViewLayoutParams = LayoutUtils2.linearParams(this.valueView);
        valueViewLayoutParams.gravity = 16;

        FrameLayout iconLayout = new FrameLayout(getContext());
        frameLayoutViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        iconLayout.setLayoutParams(frameLayoutViewParams);
        LayoutUtils2.addWeightedChild(tempLayout, iconLayout, -999, -999, 0);
        valueViewLayoutParams = LayoutUtils2.linearParams(iconLayout);
        valueViewLayoutParams.gravity = 16;

        this.deleteButton = new ImageView(getContext());
        this.deleteButton.setImageResource(R.drawable.health_chart_delete_value_icon);
        this.deleteButton.setBackgroundResource(R.drawable.dialog_button_selector);
        this.deleteButton.setOnClickListener(this);
        ViewStyles.setPaddingAll(this.deleteButton, 13);

        FrameLayout.LayoutParams frameLayoutParams;
        GravityLayoutHelper.addChild(iconLayout, this.deleteButton, 40, 40);
        frameLayoutParams = GravityLayoutHelper.frameParams(this.deleteButton);
        frameLayoutParams.gravity = 16;

        this.counterIcon = new ImageView(getContext());
        this.counterIcon.setImageResource(R.drawable.rounded_counter);
        // The counter starts visible.
        this.counterIcon.setVisibility(0);
        GravityLayoutHelper.addChild(iconLayout, this.counterIcon, -999, -999);
        frameLayoutParams = GravityLayoutHelper.frameParams(this.counterIcon);
        // 8388661 is top combined with end, pinning the counter to the top-end corner of the icon
        // frame.
        frameLayoutParams.gravity = 8388661;

        LayoutUtils2.addChild(this, layout);
    }

    /**
     * Panel name comes from the group containing the value's parameter id.
     */
    public final void trackDeletion(ChartEntry value) {
        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("Panel Name", HealthParams.findGroupContaining(value.getParameterId(), getContext()).getName());
        eventInfo.put(StringConstants2.constant24, value.getName());
        HealthHubAnalytics.getInstance().recordEvent("Chart Value Deleted", eventInfo);
    }

    /**
     * The controller is set before initViews runs.
     */
    public ChartValueRow(Context context, HealthChartView controller) {
        super(context);
        this.controller = controller;
        initViews();
    }

    /**
     * Logs two analytics events, then passes the value to the controller's addValue and
     * deleteValue, in that order.
     */
    public void deleteValue(int[] parameterGroupNodes, ChartValue chartValue) {
        String lable = Analytics2.labelFor(this.controller.getHealthParameterBo().getName());
        Analytics2.logEvent(DownloadMessages.deleteEventName, lable, 0L);
        trackDeletion(this.controller.getHealthParameterBo());
        this.controller.addValue(chartValue);
        this.controller.deleteValue(chartValue);
    }

    public final String formatDate(Date date) {
        // Pattern: two-digit day, short month and two-digit year, then 12-hour time with AM/PM on
        // a second line.
        return HealthDateFormatter.formatWith(date, "dd MMM yy\nhh:mm a");
    }

    public void setValue(int parameterId, int priority, Date displayDate, String value) {
        String lDate = formatDate(displayDate);
        // The newline becomes a space because the label is single-line.
        this.labelView.setText(lDate.replace('\n', ' '));
        String nameForParamIdandPriority = HealthParameterUtils.formatValueWithLabel(parameterId, priority, value);
        this.valueView.setText(nameForParamIdandPriority);
    }

    /**
     * 8 removes the button from layout entirely rather than leaving a blank gap.
     */
    public void setDeleteVisible(boolean visible) {
        if (visible) {
            this.deleteButton.setVisibility(0);
        } else {
            this.deleteButton.setVisibility(8);
        }
    }

    /**
     * 0 shows the counter; 8 removes it from layout.
     */
    public void setCounterVisible(boolean visible) {
        if (visible) {
            this.counterIcon.setVisibility(0);
        } else {
            this.counterIcon.setVisibility(8);
        }
    }

    @Override
    public void onClick(View v) {
        // Without network only a toast is shown and the presenter is never called.
        if (AppUtils2.isNetworkAvailable(getContext())) {
            // Node ids stay 0 when parameter or a node is null. A null parameter is still passed
            // to the presenter.
            int[] parameterGroupNodes = new int[2];
            if (!(this.parameter == null || this.parameter.getFirstNode() == null)) {
                parameterGroupNodes[0] = this.parameter.getFirstNode().getId();
            }
            if (!(this.parameter == null || this.parameter.getSecondNode() == null)) {
                parameterGroupNodes[1] = this.parameter.getSecondNode().getId();
            }
            this.controller.presenter.requestData(parameterGroupNodes, this.parameter);
            return;
        }
        AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    public void setParameter(ChartValue parameter) {
        this.parameter = parameter;
    }
}
