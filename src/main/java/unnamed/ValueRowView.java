/*
 * Builds one history row in code: a date text that takes the spare width, a value text sized to
 * its content and a 40dp delete icon. bind fills the texts and keeps the reading. A tap on the
 * icon checks the network; if it is up, the kept reading goes to the chart's loadHistory, else a
 * connectivity toast is shown. setDeletable can hide the icon entirely.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuLightTextView;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;
import java.util.Date;

/**
 * A history row of {@link SleepChartView}: the reading's date, its value and a delete button
 * that removes the day's readings (the same row as {@link ParamRowView} of the steps chart).
 */
public class ValueRowView extends LinearLayout implements View.OnClickListener {
    public final SleepChartView actions;
    public TextView titleView;
    public TextView valueView;
    public ImageView deleteButton;
    /**
     * Set only by bind; it stays null until the first bind, and a click before then passes that
     * null on.
     */
    public HealthParamData data;

    public ValueRowView(Context context, SleepChartView actions) {
        super(context);
        this.actions = actions;
        initView();
    }

    private void initView() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Ten dp in pixels, e.g. 20 px at density 2.
        int padding = dp(10);

        titleView = new UbuntuLightTextView(getContext());
        titleView.setTextColor(Color.argb(255, 0x61, 0x61, 0x61));
        titleView.setTextSize(14);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(padding, padding, padding, padding);
        // Width 0 with weight 1 lets the date take whatever the value and icon leave, cut with an
        // ellipsis when short of room.
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        valueView = new UbuntuRegularTextView(getContext());
        valueView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        valueView.setTextColor(Color.argb(255, 0x56, 0x56, 0x56));
        valueView.setTextSize(14);
        valueView.setSingleLine(true);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        valueView.setPadding(padding, padding, padding, padding);
        addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        deleteButton = new ImageView(getContext());
        deleteButton.setImageResource(R.drawable.health_chart_delete_value_icon);
        deleteButton.setBackgroundResource(R.drawable.dialog_button_selector);
        // Thirteen dp on each side inside the 40dp box leaves 14dp for the icon.
        int iconPadding = dp(13);
        deleteButton.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);
        deleteButton.setOnClickListener(this);
        addView(deleteButton, new LayoutParams(dp(40), dp(40)));
    }

    public void bind(HealthParamData data, Date date, String displayValue) {
        this.data = data;
        titleView.setText(HealthDateFormatter.formatWith(date, "dd MMM yy"));
        valueView.setText(displayValue);
    }

    /** Shows the delete button only when the readings may be deleted. */
    public void setDeletable(boolean deletable) {
        // GONE rather than INVISIBLE, so the icon's 40dp collapses and the value moves to the
        // row's end.
        deleteButton.setVisibility(deletable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Without a network only a toast is shown, as on the steps chart.
        if (!AppUtils2.isNetworkAvailable(getContext())) {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
            return;
        }
        // Runs only when online; the chart gets the reading last bound to this row.
        actions.loadHistory(data);
    }

    private int dp(int value) {
        // Scales by screen density and truncates, e.g. 13 dp at density 1.5 is 19.5, giving 19 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
