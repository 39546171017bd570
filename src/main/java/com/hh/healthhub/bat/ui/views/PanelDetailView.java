/*
 * A collapsible panel with a heading and a list of string rows. setup inflates the layout, binds
 * four views through ButterKnife and routes taps on the heading container to onHeadingClicked,
 * which toggles the expanded flag and shows or hides every row. setDropDownValues rebuilds the
 * rows from a list and then applies the current flag, so the rows match the panel's state.
 * collapseIfExpanded closes the panel through the same click path a tap would take.
 */
package com.hh.healthhub.bat.ui.views;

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

    /**
     * Stored by reference; onHeadingClicked reads it to decide whether the panel may open.
     */
    public List<String> dropDownValues;

    /**
     * Kept from setup so that addValueView can inflate rows later.
     */
    public LayoutInflater inflater;
    public boolean expanded = false;

    public PanelDetailView(final Context context) {
        super(context);
        setup(context);
    }

    public PanelDetailView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public PanelDetailView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Ignored when there are no values and the panel is collapsed. Otherwise it flips expanded,
     * swaps the icon and heading colour, then applies visibility to every row.
     */
    private void onHeadingClicked(final View view) {
        if (!expanded && (dropDownValues == null || dropDownValues.isEmpty())) {
            return;
        }
        expanded = !expanded;
        if (expanded)

        {
            mPlusIcon.setImageResource(R.drawable.bat_minus);
            mHeadingTextView.setTextColor(getResources().getColor(R.color.bat_parcel_open_text));
        } else {
            mPlusIcon.setImageResource(R.drawable.bat_plus);
            mHeadingTextView.setTextColor(getResources().getColor(R.color.bat_parcel_normal_text));
        }
        updateValueVisibility();

    }

    private void setup(final Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, bound, then added, so the bound fields exist before the
        // click listener below is set on mHeadingContainer.
        final View view = inflater.inflate(R.layout.bat_drop_down_item, this, false);
        ButterKnife.bind(this, view);
        addView(view);
        // The LayoutTransition animates changes to the direct children of this view.
        setLayoutTransition(new LayoutTransition());
        mHeadingContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                onHeadingClicked(view);
            }
        });
    }

    /**
     * New rows start GONE whatever the expanded flag is. setDropDownValues then applies the flag.
     */
    public final void rebuildValues() {
        valuesContainer.removeAllViews();
        if (dropDownValues == null || dropDownValues.isEmpty()) {
            return;
        }
        for (int i = 0, count = dropDownValues.size(); i < count; i++) {
            addValueView(dropDownValues.get(i));
        }
    }

    /**
     * Inflated with a null parent, so the row's XML layout params are dropped and the container
     * supplies its defaults when the row is added.
     */
    public final void addValueView(final String value) {
        final View v = inflater.inflate(R.layout.bat_panel_test_view, null);
        final TextView tv2 = (TextView) v.findViewById(R.id.bat_panel_test_title);
        tv2.setText(value);
        v.setVisibility(View.GONE);
        valuesContainer.addView(v);
    }

    /**
     * callOnClick follows the same path as a tap, and because expanded is true the early return
     * cannot trigger, so the panel always collapses.
     */
    public void collapseIfExpanded() {
        if (expanded) {
            mHeadingContainer.callOnClick();
        }
    }

    /**
     * An empty container has nothing to show or hide, so the method returns at once.
     */
    public final void updateValueVisibility() {
        if (valuesContainer.getChildCount() == 0) {
            return;
        }

        for (int i = 0, count = valuesContainer.getChildCount(); i < count; i++) {
            valuesContainer.getChildAt(i).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }

    public void setDropDownValues(final List<String> values) {
        this.dropDownValues = values;
        // The icon is hidden for a null or empty list, and taps on the heading then only collapse.
        mPlusIcon.setVisibility(values == null || values.isEmpty() ? GONE : VISIBLE);
        rebuildValues();
        updateValueVisibility();
    }

    /**
     * Only the icon changes; taps on the heading still toggle the panel when values exist.
     */
    public void setDropDownEnabled(final boolean enabled) {
        mPlusIcon.setVisibility(enabled ? VISIBLE : GONE);
    }

    /**
     * Setting a listener makes the heading text view clickable, so taps on the text go to this
     * listener instead of the container's toggle.
     */
    public void setHeadingClickListener(final OnClickListener listener) {
        if (mHeadingTextView != null) {
            mHeadingTextView.setOnClickListener(listener);
        }
    }

    public void setHeadingText(final String text) {
        mHeadingTextView.setVisibility(View.VISIBLE);
        mHeadingTextView.setText(text);
    }

    public void setHeadingText(final Spannable text) {
        mHeadingTextView.setVisibility(View.VISIBLE);
        mHeadingTextView.setText(text);
    }

    public void setHeadingTextColor(final int color) {
        mHeadingTextView.setTextColor(color);
    }

    /**
     * The size is given in sp, so it scales with the user's font size setting.
     */
    public void setHeadingTextSize(final float textSize) {
        mHeadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }
}
