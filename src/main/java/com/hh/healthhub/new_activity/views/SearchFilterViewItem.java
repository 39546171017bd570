/*
 * A pill-shaped filter chip built in code that shows the keyword of a RecordSearchParams and a
 * small delete button. Tapping the delete button reports this chip to deleteListener, and getTag
 * returns the wrapped search item so the listener can tell which filter to drop. A chip whose
 * keyword equals the localized "APPLY_FILTERS" text hides the delete button, and updateBackground
 * widens the right padding to make up for it.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.ColorConstants2;
import unnamed.DeleteListener;
import unnamed.DensityUtils;
import unnamed.LayoutUtils2;
import unnamed.LocalizedStrings;
import unnamed.RecordSearchParams;
import unnamed.RoundedBackgroundDrawable2;
import unnamed.ViewStyles;

public class SearchFilterViewItem extends LinearLayout implements View.OnClickListener {

    public LinearLayout contentLayout;

    public TextView titleView;

    public ImageView deleteIcon;

    public LinearLayout deleteButtonLayout;

    public RecordSearchParams item;

    public DeleteListener deleteListener;

    public View divider;

    public Context context;

    /**
     * Builds no children; only the constructor that takes a RecordSearchParams lays out the chip.
     */
    public SearchFilterViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * item must be non-null, since buildLayout reads its keyword right away.
     */
    public SearchFilterViewItem(Context context, RecordSearchParams item) {
        super(context);
        this.context = context;
        this.item = item;
        buildLayout();
    }

    public void buildLayout() {
        setGravity(Gravity.CENTER);

        contentLayout = new LinearLayout(getContext());
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        titleView = new UbuntuRegularTextView(getContext());
        titleView.setText(item.getKeyword());
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate));
        titleView.setTextColor(getResources().getColor(R.color.gray_dark));
        LayoutUtils2.addChild(contentLayout, titleView);
        LayoutUtils2.addChildSized(this, contentLayout, -999, -999, 0);

        divider = new View(getContext());
        divider.setBackgroundColor(ColorConstants2.DIVIDER_COLOR);
        LayoutUtils2.setMargins(divider, 10, 3, 0, 3);

        deleteButtonLayout = new LinearLayout(getContext());
        deleteButtonLayout.setGravity(Gravity.CENTER);

        deleteIcon = new ImageView(getContext());
        deleteIcon.setDuplicateParentStateEnabled(true);
        deleteIcon.setImageResource(R.drawable.ic_cancel_black);
        // The cancel icon is drawn at alpha 70 on the 0 to 255 scale, so it appears faded.
        deleteIcon.setImageAlpha(70);
        LayoutUtils2.addChildSized(deleteButtonLayout, deleteIcon, -999, -999, 0);
        deleteButtonLayout.setOnClickListener(this);
        LayoutUtils2.addChildSized(this, deleteButtonLayout, 40, 40, 0);

        // Compared without case against the localized text, so the "apply filters" chip has no
        // delete control.
        if (item.getKeyword().equalsIgnoreCase(LocalizedStrings.getInstance().getString("APPLY_FILTERS"))) {
            // Hide cancel button
            deleteButtonLayout.setVisibility(GONE);
        } else {
            // Show cancel button
            deleteButtonLayout.setVisibility(VISIBLE);
        }

        setMinimumWidth(DensityUtils.dpToPx(40));
        // The whole chip receives clicks, but onClick reacts only to the delete button.
        setOnClickListener(this);

        // Must run after the delete button's visibility is set, because the padding depends on it.
        updateBackground();

    }

    public void updateBackground() {
        RoundedBackgroundDrawable2 backgroundDrawable = new RoundedBackgroundDrawable2(getResources().getColor(R.color.gray_light), DensityUtils.dpToPx(25));
        setBackground(backgroundDrawable);

        // With the delete button showing, the right padding is 0 so the button sits at the edge;
        // otherwise 10 on both sides keeps the text centred.
        if (deleteButtonLayout.getVisibility() == VISIBLE) {
            ViewStyles.setPaddingDp(this, 10, 2, 0, 2);
        } else {
            ViewStyles.setPaddingDp(this, 10, 2, 10, 2);
        }
    }

    @Override
    public void onClick(View view) {
        if (view == deleteButtonLayout) {
            // deleteListener must be set before the button is tapped, or this call throws.
            deleteListener.onDelete(this);
        }
    }

    @Override
    public RecordSearchParams getTag() {
        return item;
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
