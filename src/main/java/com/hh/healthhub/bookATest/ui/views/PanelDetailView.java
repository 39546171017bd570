/*
 * Expandable panel: a heading row with a plus/minus icon above a container holding one text row
 * per string from setDropDownValues. ButterKnife binds the heading, icon and container from the
 * inflated layout. A click on the heading container flips the expanded flag, and
 * updateValueVisibility applies that flag to every row. Rows are always created hidden, so each
 * rebuild is followed by a visibility pass that matches the current state. A LayoutTransition
 * animates rows appearing and disappearing.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.text.Spannable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;

import java.util.List;

public class PanelDetailView extends LinearLayout {
    @BindView(R.id.heading_container)
    public RelativeLayout mHeadingContainer;
    @BindView(R.id.heading_textview)
    public TextView mHeadingTextView;
    @BindView(R.id.down_arrow)
    public ImageView mPlusIcon;
    @BindView(R.id.values_container)
    public LinearLayout valuesContainer;

    public LayoutInflater inflater;
    public List<String> dropDownValues;

    /**
     * Kept across setDropDownValues, so new values given to an expanded panel are shown right
     * away.
     */
    public boolean expanded = false;

    public PanelDetailView(Context context) {
        super(context);
        setup(context);
    }

    public PanelDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public PanelDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    private void setup(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated detached, bound, then added as the single child; binding must come before the
        // click listener setup below, which uses a bound field.
        View view = inflater.inflate(R.layout.bat_drop_down_item, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        setLayoutTransition(new LayoutTransition());
        // Clicks on the heading container drive expand and collapse; setHeadingClickListener
        // attaches to the text view instead, so the two listeners are separate.
        mHeadingContainer.setOnClickListener(view1 -> onHeadingClicked(view1));
    }

    public final void populateValues() {
        // Clears old rows first, so repeated calls replace rows rather than append them; a null or
        // empty list leaves the container empty.
        valuesContainer.removeAllViews();
        if (dropDownValues != null && dropDownValues.size() > 0) {
            int count = dropDownValues.size();
            for (int i = 0; i < count; i++) {
                addTestView(dropDownValues.get(i), i);
            }
        }
    }

    public final void addTestView(String text, int position) {
        // Rows start GONE; the caller's updateValueVisibility shows them when the panel is
        // expanded.
        View view = inflater.inflate(R.layout.bat_panel_test_view, null);
        ((TextView) view.findViewById(R.id.bat_panel_test_title)).setText(text);
        view.setVisibility(View.GONE);
        valuesContainer.addView(view);

    }

    /**
     * With a null or empty list a collapsed panel's click changes nothing: not the state, the icon
     * or the text color. An expanded panel still collapses.
     */
    private void onHeadingClicked(View view) {
        if (expanded || (dropDownValues != null && dropDownValues.size() >= 1)) {
            expanded = !expanded;
            // Icon and heading color are set from the new state on each toggle, so they stay in
            // step with expanded.
            if (expanded) {
                mPlusIcon.setImageResource(R.drawable.bat_minus);
                mHeadingTextView.setTextColor(getResources().getColor(R.color.bat_parcel_open_text));
            } else {
                mPlusIcon.setImageResource(R.drawable.bat_plus);
                mHeadingTextView.setTextColor(getResources().getColor(R.color.bat_parcel_normal_text));
            }
            updateValueVisibility();
        }
    }

    public final void updateValueVisibility() {
        // Walks every row, so all rows share one state; an empty container is a no-op.
        if (valuesContainer.getChildCount() != 0) {
            int count = valuesContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                valuesContainer.getChildAt(i).setVisibility((expanded) ? View.VISIBLE : View.GONE);
            }
        }

    }

    /**
     * With expanded true, callOnClick runs onHeadingClicked, which flips expanded to false, swaps
     * in the plus icon and hides the rows. A collapsed panel is left untouched.
     */
    public void reopenIfExpanded() {
        if (expanded) {
            mHeadingContainer.callOnClick();
        }
    }

    /**
     * Only the icon's visibility changes, and heading clicks still expand when values exist.
     * setDropDownValues sets the same visibility from its list, so whichever runs last wins.
     */
    public void setDropDownEnabled(boolean enabled) {
        mPlusIcon.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setDropDownValues(List<String> values) {
        this.dropDownValues = values;
        // The icon is hidden for null or empty lists, matching onHeadingClicked refusing to expand
        // those.
        mPlusIcon.setVisibility(values == null || values.size() == 0 ? View.GONE : View.VISIBLE);
        populateValues();
        updateValueVisibility();
    }

    public void setHeadingClickListener(View.OnClickListener headingClickListener) {
        if (mHeadingTextView != null) {
            mHeadingTextView.setOnClickListener(headingClickListener);
        }
    }


    public void setHeadingText(String headingText) {
        // Forces the heading visible in case the layout starts it hidden.
        mHeadingTextView.setVisibility(View.VISIBLE);
        mHeadingTextView.setText(headingText);
    }

    public void setHeadingTextColor(int color) {
        mHeadingTextView.setTextColor(color);
    }

    /**
     * Size is taken in scaled pixels, so it follows the user's font scale.
     */
    public void setHeadingTextSize(float textSize) {
        mHeadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    public void setHeadingText(Spannable headingText) {
        mHeadingTextView.setVisibility(View.VISIBLE);
        mHeadingTextView.setText(headingText);
    }

}
