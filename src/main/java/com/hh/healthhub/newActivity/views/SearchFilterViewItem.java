/*
 * Builds a rounded gray chip that shows one filter tag's name, with a cancel icon in a clickable
 * box to its right. The FilterTagBean constructor stores the tag and runs init. init creates the
 * children and hides the cancel box when the name matches the localized APPLY_FILTERS label. It
 * then calls updateBackground, whose padding depends on that visibility. A tap on the cancel box
 * passes this chip to the DeleteListener.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.Beans.FilterTagBean;

import unnamed.ColorPalette;
import unnamed.DeleteListener;
import unnamed.DimenUtils;
import unnamed.LayoutParamsUtils;
import unnamed.LocalizedStrings;
import unnamed.PaddingUtils;
import unnamed.RoundedBackgroundDrawable;

public class SearchFilterViewItem extends LinearLayout implements View.OnClickListener {

    public FilterTagBean filterTag;
    public Context context;
    public LinearLayout textContainer;
    public LinearLayout deleteButtonLayout;
    public DeleteListener deleteListener;
    public TextView titleText;
    public ImageView cancelIcon;
    public View divider;

    /**
     * Creates no children and leaves filterTag null, because only the FilterTagBean constructor
     * runs init.
     */
    public SearchFilterViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchFilterViewItem(Context context, FilterTagBean filterTag) {
        super(context);
        this.context = context;
        this.filterTag = filterTag;
        init();
    }

    public void init() {
        setGravity(Gravity.CENTER);

        textContainer = new LinearLayout(getContext());
        textContainer.setOrientation(LinearLayout.VERTICAL);

        titleText = new UbuntuRegularTextView(getContext());
        titleText.setText(filterTag.getName());
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate);
        titleText.setPadding(0, 0, 0, padding);
        titleText.setTextColor(getResources().getColor(R.color.gray_dark));

        unnamed.LayoutParamsUtils.addView(textContainer,titleText);

        unnamed.LayoutParamsUtils.addViewWithParams(this, textContainer, -999, -999, 0);

        divider = new View(getContext());
        divider.setBackgroundColor(ColorPalette.DIVIDER_COLOR);
        unnamed.LayoutParamsUtils.setMargins(divider, 10, 3, 0, 3);

        deleteButtonLayout = new LinearLayout(getContext());
        deleteButtonLayout.setGravity(Gravity.CENTER);

        cancelIcon = new ImageView(getContext());
        // The icon copies the pressed state of its parent box, so pressing the cancel box also
        // changes the icon's drawable state. ImageView.setAlpha(int) takes 0–255, so 70 draws the
        // icon at about 27% opacity.
        cancelIcon.setDuplicateParentStateEnabled(true);
        cancelIcon.setImageResource(R.drawable.ic_cancel_black);
        cancelIcon.setAlpha(70);

        unnamed.LayoutParamsUtils.addViewWithParams(deleteButtonLayout, cancelIcon, -999, -999, 0);

        deleteButtonLayout.setOnClickListener(this);
        unnamed.LayoutParamsUtils.addViewWithParams(this, deleteButtonLayout, 40, 40, 0);

        // The match ignores case and uses the localized label. The chip with that label gets no
        // cancel box, so it cannot be deleted from here.
        if (filterTag.getName().equalsIgnoreCase(LocalizedStrings.getInstance().getString("APPLY_FILTERS"))) {
            deleteButtonLayout.setVisibility(GONE);
        } else {
            deleteButtonLayout.setVisibility(VISIBLE);
        }

        setMinimumWidth(DimenUtils.dpToPx(40));
        setOnClickListener(this);

        // This call must come after the visibility above is set, because updateBackground reads it
        // to choose the padding.
        updateBackground();
    }

    /**
     * Replaces the background drawable on every call. With the cancel box visible, the right
     * padding is 0 so the box reaches the chip's edge. With the box gone, 10 on both sides keeps
     * the text centered.
     */
    public void updateBackground() {
        setBackgroundDrawable(new RoundedBackgroundDrawable(getResources().getColor(R.color.gray_light), DimenUtils.dpToPx(25)));
        if (deleteButtonLayout.getVisibility() == VISIBLE) {
            PaddingUtils.setPaddings(this, 10, 2, 0, 2);
        } else {
            PaddingUtils.setPaddings(this, 10, 2, 10, 2);
        }
    }

    @Override
    public void onClick(View v) {
        // The whole chip also uses this listener, so this identity check limits deletion to the
        // cancel box. Taps elsewhere on the chip are ignored.
        if (v == deleteButtonLayout)
            deleteListener.onDelete(this);
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    /**
     * Narrows View.getTag to return the bean given at construction, so a value stored through
     * setTag is not returned here.
     */
    @Override
    public FilterTagBean getTag() {
        return filterTag;
    }
}
