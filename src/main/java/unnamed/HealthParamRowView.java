/*
 * Builds, in code, one horizontal list row with a date label on the left and a value, delete icon
 * and counter badge on the right. The constructor runs buildLayout once, and bind must then supply
 * the item, because a delete click forwards that stored item to the handler. Delete taps are
 * blocked with a connectivity message when no network is available, and setDeleteVisible toggles
 * the icon for edit mode. The row callback methods do nothing.
 */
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

public class HealthParamRowView extends LinearLayout implements View.OnClickListener, ActivityCallback {

    public final ParamActionHandler handler;
    public TextView valueView;
    public TextView labelView;
    public HealthParamData item;
    public ImageView deleteIcon;
    public ImageView counterIcon;

    public HealthParamRowView(Context context, ParamActionHandler handler) {
        super(context);
        this.handler = handler;
        buildLayout();
    }

    public final void buildLayout() {
        // 0 is horizontal orientation and 16 is Gravity.CENTER_VERTICAL.
        setOrientation(0);
        setGravity(16);

        RelativeLayout rowContainer = new RelativeLayout(getContext());
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, here and below.
        rowContainer.setLayoutParams(new RelativeLayout.LayoutParams(-1, -2));

        labelView = new UbuntuLightTextView(getContext());
        labelView.setGravity(16);
        labelView.setTextColor(Color.argb(255, 97, 97, 97));
        labelView.setTextSize(14.0F);
        labelView.setSingleLine(true);
        // The id must be set here, before the value column is positioned relative to it through
        // getId().
        ViewIdHelper.setId(labelView, R.id.health_param_lable);
        labelView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.setPaddingAll(labelView, 10);

        // Rule 9 aligns to the parent's left edge, 15 centres vertically.
        LayoutUtils.addRule(labelView, 9);
        LayoutUtils.addRule(labelView, 15);
        LayoutUtils.addChild(rowContainer, labelView, -999, 40);

        LinearLayout valueColumn = new LinearLayout(getContext());
        valueColumn.setLayoutParams(new LinearLayout.LayoutParams(-2, -1));
        // Rule 1 places the column to the right of the label, and rule 11 pins it to the parent's
        // right edge.
        LayoutUtils.addRuleRelativeTo(valueColumn, 1, labelView.getId());
        LayoutUtils.addRule(valueColumn, 11);
        LayoutUtils.addChild(rowContainer, valueColumn, -1001, -999);

        valueView = new UbuntuRegularTextView(getContext());
        valueView.setGravity(16);
        // This replaces the gravity set on the line above, leaving the text right-aligned (5).
        valueView.setGravity(5);
        valueView.setTextColor(Color.argb(255, 86, 86, 86));
        valueView.setTextSize(14.0F);
        valueView.setSingleLine(true);
        valueView.setEllipsize(TextUtils.TruncateAt.END);
        ViewStyles.setPaddingAll(valueView, 10);

        LayoutUtils2.addChild(valueColumn, valueView, -1001, 40, 1);
        LayoutUtils2.layoutParamsOf(valueView).gravity = 16;

        FrameLayout iconFrame = new FrameLayout(getContext());
        iconFrame.setLayoutParams(new FrameLayout.LayoutParams(-2, -1));
        LayoutUtils2.addChild(valueColumn, iconFrame, -999, -999, 0);
        LayoutUtils2.layoutParamsOf(iconFrame).gravity = 16;

        deleteIcon = new ImageView(getContext());
        deleteIcon.setImageResource(R.drawable.health_chart_delete_value_icon);
        deleteIcon.setBackgroundResource(R.drawable.dialog_button_selector);
        // Only the delete icon gets this listener, so onClick always means a delete request.
        deleteIcon.setOnClickListener(this);
        ViewStyles.setPaddingAll(deleteIcon, 13);
        GravityLayoutHelper.addChild(iconFrame, deleteIcon, 40, 40);
        GravityLayoutHelper.layoutParamsOf(deleteIcon).gravity = 16;

        counterIcon = new ImageView(getContext());
        counterIcon.setImageResource(R.drawable.rounded_counter);
        counterIcon.setVisibility(0);
        GravityLayoutHelper.addChild(iconFrame, counterIcon, -999, -999);
        // 53 is TOP | RIGHT (48 | 5), putting the badge in the frame's top-right corner.
        GravityLayoutHelper.layoutParamsOf(counterIcon).gravity = 53;

        LayoutUtils2.addView(this, rowContainer);
    }

    public void bind(HealthParamData item, Date displayDate, String displayValue) {
        // Kept so onClick can hand this exact item to the handler.
        this.item = item;
        String label = formatDate(displayDate);
        labelView.setText(label);
        valueView.setText(displayValue);
    }

    public final String formatDate(Date date) {
        return HealthDateFormatter.formatWith(date, "dd MMM yy");
    }

    public void setDeleteVisible(boolean editing) {
        if (editing) {
            deleteIcon.setVisibility(0);
        } else {
            // 8 is GONE, so the hidden icon also gives up its space.
            deleteIcon.setVisibility(8);
        }
    }

    @Override
    public void onRowSelected() {
    }

    @Override
    public void onRowRemoved() {
    }

    @Override
    public void onRowCleared() {
    }

    @Override
    public void onRowRefreshed() {
    }

    @Override
    public void onClick(View v) {
        // Without a network the delete is not forwarded; the user only sees the localized
        // connectivity error.
        if (!AppUtils2.isNetworkAvailable(getContext())) {
            String error = LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR");
            AppUtils2.showMessage(getContext(), error);
            return;
        }

        handler.onDeleteClicked(item);
    }
}
