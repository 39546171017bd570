/*
 * Builds one horizontal row showing a formatted date on the left and a value on the right,
 * followed by a delete button with a counter badge drawn over it. bind stores the data object and
 * fills both texts. A tap on the delete button first checks the network and then hands the stored
 * data to the chart view's fetchSteps. The ActivityCallback dialog methods do nothing here.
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

public class ParamRowView extends LinearLayout implements View.OnClickListener, ActivityCallback {
    public TextView titleView;
    public TextView valueView;
    /**
     * Set by bind and passed to actions.fetchSteps on click; it is null until bind runs.
     */
    public HealthParamData listener;
    public final HealthStepsChartView actions;
    public ImageView deleteButton;
    /**
     * Only recorded by setDeleteVisible; nothing in this class reads it back.
     */
    public boolean deleteVisible;
    public ImageView counterIcon;

    public ParamRowView(Context context, HealthStepsChartView actions) {
        super(context);
        this.actions = actions;
        initView();
    }

    /**
     * Runs once from the constructor. Builds a RelativeLayout with titleView at the left and
     * valueContainer to its right, stretching to the parent's right edge; valueContainer holds
     * valueView and an icon FrameLayout with the delete button and counter badge.
     */
    public final void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        RelativeLayout averageContainer = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams tableParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        averageContainer.setLayoutParams(tableParam);

        titleView = new UbuntuLightTextView(getContext());
        titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleView.setTextColor(Color.argb(255, 0x61, 0x61, 0x61));
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        // The id must be assigned here, because valueContainer is later anchored RIGHT_OF
        // titleView.getId(), and that rule needs the id as its target.
        AlertDialogUtils.assignViewId(titleView, R.id.health_param_lable);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.setPaddingAll(titleView, 10);
        LayoutUtils.addRule(titleView, RelativeLayout.ALIGN_PARENT_LEFT);
        LayoutUtils.addRule(titleView, RelativeLayout.CENTER_VERTICAL);
        LayoutUtils.addChild(averageContainer, titleView, LayoutUtils.WRAP, 40);

        LinearLayout valueContainer = new LinearLayout(getContext());
        valueContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        LayoutUtils.addAnchorRule(valueContainer, RelativeLayout.RIGHT_OF, titleView.getId());
        LayoutUtils.addRule(valueContainer, RelativeLayout.ALIGN_PARENT_RIGHT);
        LayoutUtils.addChild(averageContainer, valueContainer, LayoutUtils.MATCH, LayoutUtils.WRAP);

        valueView = new UbuntuRegularTextView(getContext());
        valueView.setGravity(Gravity.CENTER_VERTICAL);
        // setGravity replaces the previous value, so the text ends up right aligned only; vertical
        // centring comes from the layout gravity set after the view is added.
        valueView.setGravity(Gravity.RIGHT);
        valueView.setTextColor(Color.argb(255, 0x56, 0x56, 0x56));
        valueView.setTextSize(14);
        valueView.setSingleLine(true);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.setPaddingAll(valueView, 10);
        LayoutUtils2.addChild(valueContainer, valueView, -1001, 40, 1);
        LayoutUtils2.getParams(valueView).gravity = Gravity.CENTER_VERTICAL;


        FrameLayout iconBar = new FrameLayout(getContext());
        iconBar.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));

        LayoutUtils2.addChild(valueContainer, iconBar, -999, -999, 0);
        LayoutUtils2.getParams(iconBar).gravity = Gravity.CENTER_VERTICAL;

        deleteButton = new ImageView(getContext());
        deleteButton.setImageResource(R.drawable.health_chart_delete_value_icon);
        deleteButton.setBackgroundResource(R.drawable.dialog_button_selector);
        // The row itself is the listener, so taps on this button arrive in onClick.
        deleteButton.setOnClickListener(this);
        ViewStyles.setPaddingAll(deleteButton, 13);
        GravityLayoutHelper.addChild(iconBar, deleteButton, 40, 40);
        GravityLayoutHelper.getParams(deleteButton).gravity = Gravity.CENTER_VERTICAL;

        counterIcon = new ImageView(getContext());
        counterIcon.setImageResource(R.drawable.rounded_counter);
        counterIcon.setVisibility(View.VISIBLE);
        GravityLayoutHelper.addChild(iconBar, counterIcon, -999, -999);
        // The badge shares the FrameLayout with the button, is added after it and is pinned
        // top-right, so it is drawn over the button's corner.
        GravityLayoutHelper.getParams(counterIcon).gravity = Gravity.TOP | Gravity.RIGHT;
        // The fully configured container is attached to the row only after all of its descendants
        // are set up.
        LayoutUtils2.addChild(this, averageContainer);
    }

    /**
     * The date becomes the title text in a day, short month, two-digit year pattern; displayValue
     * is shown exactly as given.
     */
    public void bind(HealthParamData chartData, Date date, String displayValue) {
        this.listener = chartData;
        String reading = formatDate(date);
        titleView.setText(reading);
        valueView.setText(displayValue);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button frees its space in the icon bar.
     */
    public void setDeleteVisible(boolean visible) {
        this.deleteVisible = visible;
        
        if(visible) {
            deleteButton.setVisibility(View.VISIBLE);
            return;
        }
        
        deleteButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Without a connection, a short toast shows the SERVER_CONNECTIVITY_ERROR string and
        // fetchSteps is not called.
        if(!AppUtils2.isNetworkAvailable(this.getContext())) {
            AppUtils2.showShortToast(this.getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }

        actions.fetchSteps(listener);
    }

    /**
     * Dialog callbacks required by ActivityCallback; this row ignores them.
     */
    @Override
    public void onPositiveClick() {

    }

    @Override
    public void onNegativeClick() {

    }

    public final String formatDate(Date then) {
        return HealthDateFormatter.formatWith(then, "dd MMM yy");
    }

    @Override
    public void onNeutralClick() {

    }

    @Override
    public void onDismiss() {

    }

}
