/*
 * Builds a horizontal row for one chart reading: a date label on the left, then a value text, a
 * delete button and a counter badge on the right. The constructor calls initViews, so every view
 * field is set before setValue, setDeleteVisible or setCounterVisible run. setParameter stores the
 * ChartValue that a delete-button tap sends, with its node ids, to the controller's presenter.
 * deleteValue logs two analytics events and then hands the value to the controller.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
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

public class ChartValueRow extends LinearLayout implements View.OnClickListener, ActivityCallback {
    /**
     * Owns the presenter used in onClick and takes the value passed to deleteValue.
     */
    public final HealthChartView controller;
    public ImageView counterIcon;
    public ImageView deleteButton;
    /**
     * Stays null until setParameter is called; onClick handles null by sending zero ids.
     */
    public ChartValue parameter;
    public TextView labelView;
    public TextView valueView;

    /**
     * The four dialog callbacks are empty, so dialog results have no effect on this row.
     */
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
     * Builds a RelativeLayout with the label pinned left and a LinearLayout that runs from the
     * label's right edge to the parent's right. Inside it, the weighted value text sits beside a
     * FrameLayout that stacks the delete button and the counter.
     */
    public final void initViews() {
        RelativeLayout.LayoutParams relativeLayoutViewParams;
        LinearLayout.LayoutParams linearLayoutViewParams;
        FrameLayout.LayoutParams frameLayoutViewParams;

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout layout = new RelativeLayout(getContext());
        relativeLayoutViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(relativeLayoutViewParams);

        labelView = new UbuntuLightTextView(getContext());
        labelView.setGravity(Gravity.CENTER_VERTICAL);
        labelView.setTextColor(Color.argb(255, 97, 97, 97));
        labelView.setTextSize(14.0f);
        labelView.setSingleLine(true);
        // The label needs an id here because the RIGHT_OF rule on tempLayout below anchors to
        // labelView.getId().
        AlertDialogUtils.assignViewId(labelView, R.id.health_param_lable);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.setPaddingAll(labelView, 10);

        LayoutUtils.addRule(labelView, RelativeLayout.ALIGN_PARENT_LEFT);
        LayoutUtils.addRule(labelView, RelativeLayout.CENTER_VERTICAL);
        LayoutUtils.addChild(layout, labelView, LayoutUtils.WRAP, 40);

        LinearLayout tempLayout = new LinearLayout(getContext());
        linearLayoutViewParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        tempLayout.setLayoutParams(linearLayoutViewParams);
        LayoutUtils.addAnchoredRule(tempLayout, RelativeLayout.RIGHT_OF, labelView.getId());
        LayoutUtils.addRule(tempLayout, RelativeLayout.ALIGN_PARENT_RIGHT);
        LayoutUtils.addChild(layout, tempLayout, LayoutUtils.MATCH, LayoutUtils.WRAP);

        this.valueView = new UbuntuRegularTextView(getContext());
        this.valueView.setGravity(Gravity.CENTER_VERTICAL);
        this.valueView.setGravity(Gravity.END);
        this.valueView.setTextColor(Color.argb(255, 86, 86, 86));
        this.valueView.setTextSize(14.0f);
        this.valueView.setSingleLine(true);
        this.valueView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.setPaddingAll(this.valueView, 10);

        LinearLayout.LayoutParams valueViewLayoutParams;
        // With weight 1 against the icon frame's weight 0, the value text takes whatever width the
        // icon frame leaves.
        LayoutUtils2.addWeightedChild(tempLayout, this.valueView, LayoutUtils.MATCH, 40, 1);
        valueViewLayoutParams = LayoutUtils2.linearParams(this.valueView);
        valueViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        FrameLayout iconLayout = new FrameLayout(getContext());
        frameLayoutViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT);
        iconLayout.setLayoutParams(frameLayoutViewParams);
        LayoutUtils2.addWeightedChild(tempLayout, iconLayout, LayoutUtils.WRAP, LayoutUtils.WRAP, 0);
        valueViewLayoutParams = LayoutUtils2.linearParams(iconLayout);
        valueViewLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        this.deleteButton = new ImageView(getContext());
        this.deleteButton.setImageResource(R.drawable.health_chart_delete_value_icon);
        this.deleteButton.setBackgroundResource(R.drawable.dialog_button_selector);
        // The row is its own listener, so a tap on the delete button reaches onClick.
        this.deleteButton.setOnClickListener(this);
        ViewStyles.setPaddingAll(this.deleteButton, 13);

        FrameLayout.LayoutParams frameLayoutParams;
        // A 40 by 40 button with 13 padding on every side leaves a smaller area for the icon image
        // itself.
        GravityLayoutHelper.addChild(iconLayout, this.deleteButton, 40, 40);
        frameLayoutParams = GravityLayoutHelper.frameParams(this.deleteButton);
        frameLayoutParams.gravity = Gravity.CENTER_VERTICAL;

        this.counterIcon = new ImageView(getContext());
        this.counterIcon.setImageResource(R.drawable.rounded_counter);
        this.counterIcon.setVisibility(View.VISIBLE);
        // The counter is added after the delete button, so the frame draws it on top.
        GravityLayoutHelper.addChild(iconLayout, this.counterIcon, LayoutUtils.WRAP, LayoutUtils.WRAP);
        frameLayoutParams = GravityLayoutHelper.frameParams(this.counterIcon);
        // Top combined with end pins the counter to the top-end corner of the icon
        // frame.
        frameLayoutParams.gravity = Gravity.TOP | Gravity.END;

        // The RelativeLayout becomes the row's only child.
        LayoutUtils2.addChild(this, layout);
    }

    /**
     * Records a "Chart Value Deleted" event holding the name of the group that contains the
     * entry's parameter id and the entry's own name.
     */
    public final void trackDeletion(ChartEntry value) {
        HashMap<String, String> eventInfo = new HashMap<>();
        eventInfo.put("Panel Name", HealthParams.findGroupContaining(value.getParameterId(), getContext()).getName());
        eventInfo.put(StringConstants2.constant24, value.getName());
        HealthHubAnalytics.getInstance().recordEvent("Chart Value Deleted", eventInfo);
    }

    public ChartValueRow(Context context, HealthChartView controller) {
        super(context);
        this.controller = controller;
        initViews();
    }

    /**
     * Logs the delete event with a label made from the controller's parameter name and a value of
     * 0. It then calls trackDeletion, and finally passes chartValue to the controller's addValue
     * and then to deleteValue, in that order.
     */
    public void deleteValue(int[] parameterGroupNodes, ChartValue chartValue) {
        String label = Analytics2.labelFor(this.controller.getHealthParameterBo().getName());
        Analytics2.logEvent(DownloadMessages.deleteEventName, label, 0L);
        trackDeletion(this.controller.getHealthParameterBo());
        this.controller.addValue(chartValue);
        this.controller.deleteValue(chartValue);
    }

    public final String formatDate(Date date) {
        // The pattern puts day, short month and two-digit year on one line and the 12-hour time
        // with AM/PM on a second line.
        return HealthDateFormatter.formatWith(date, "dd MMM yy\nhh:mm a");
    }

    public void setValue(int parameterId, int priority, Date displayDate, String value) {
        String lDate = formatDate(displayDate);
        // The newline becomes a space because the label is single-line, so date and time show
        // together.
        this.labelView.setText(lDate.replace('\n', ' '));
        // The shown text comes from HealthParameterUtils, built from the parameter id, the
        // priority and the raw value.
        String nameForParamIdandPriority = HealthParameterUtils.formatValueWithLabel(parameterId, priority, value);
        this.valueView.setText(nameForParamIdandPriority);
    }

    /**
     * GONE removes the button from layout entirely rather than leaving a blank gap.
     */
    public void setDeleteVisible(boolean visible) {
        if (visible) {
            this.deleteButton.setVisibility(View.VISIBLE);
        } else {
            this.deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * VISIBLE shows the counter; GONE removes it from layout.
     */
    public void setCounterVisible(boolean visible) {
        if (visible) {
            this.counterIcon.setVisibility(View.VISIBLE);
        } else {
            this.counterIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // The request is only sent when a network is available; otherwise a localized
        // connectivity-error toast is shown.
        if (AppUtils2.isNetworkAvailable(getContext())) {
            // Slot 0 holds the first node's id and slot 1 the second's. A null parameter or a
            // missing node leaves 0; for example, a first node with id 7 and no second node gives
            // {7, 0}.
            int[] parameterGroupNodes = new int[2];
            if (!(this.parameter == null || this.parameter.getFirstNode() == null)) {
                parameterGroupNodes[0] = this.parameter.getFirstNode().getId();
            }
            if (!(this.parameter == null || this.parameter.getSecondNode() == null)) {
                parameterGroupNodes[1] = this.parameter.getSecondNode().getId();
            }
            // The parameter is forwarded even when it is null.
            this.controller.presenter.requestData(parameterGroupNodes, this.parameter);
            return;
        }
        AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    public void setParameter(ChartValue parameter) {
        this.parameter = parameter;
    }
}
