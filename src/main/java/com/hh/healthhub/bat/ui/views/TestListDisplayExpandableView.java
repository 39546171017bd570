package com.hh.healthhub.bat.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.Styleable;

/**
 * Header that toggles a vertical content container with a height animation. It starts expanded.
 */
public class TestListDisplayExpandableView extends RelativeLayout implements View.OnClickListener {
    public Integer animationDuration;
    public RelativeLayout headerLayout;
    public LinearLayout contentLayout;
    /**
     * Starts true, matching the indicator rotated to 90 in setupContent.
     */
    public boolean expanded = true;
    /**
     * Target heights in pixels for the animations. Both are 0 unless assigned, and expanding to 0
     * leaves the content with no height.
     */
    public int collapsedHeight;
    public int expandedHeight;
    public View indicator;
    public TextView headerText;
    public int maxDisplayItem = 0;


    public TestListDisplayExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public TestListDisplayExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * Animates the collapse of a View to the given height.
     * A propertyanimation is used for this.
     *
     * @param v the view to animate the collapse on
     */
    public static void animateCollapse(final View v, int duration, int collapsedHeight) {
        // Starts from the current height. Visibility is left VISIBLE, so the content stays laid
        // out at collapsedHeight.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(v.getHeight(), collapsedHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(animation -> applyAnimatedHeight(v, animation));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Sets the height of a given view.
     * This method is exclusively called by a ValueAnimator
     *
     * @param v     the View to set the height on
     * @param value the tick of the animation
     */
    public static void applyAnimatedHeight(View v, ValueAnimator value) {
        // requestLayout is needed for the new height to apply. After the last tick the height
        // stays fixed instead of WRAP_CONTENT.
        v.getLayoutParams().height = (Integer) value.getAnimatedValue();
        v.requestLayout();
    }

    /**
     * Collapses the contentview
     */
    public void collapse(View contentView) {
        expanded = false;
        resetIndicator(indicator);
        animateCollapse(contentView, animationDuration, collapsedHeight);
    }

    /**
     * Expands the contentview
     */
    public void expand(View contentView) {
        expanded = true;
        rotateIndicatorDown(indicator);
        animateExpand(contentView, animationDuration, expandedHeight);
    }

    /**
     * Makes a View visible and animates its expansion to the given height.
     * A propertyanimation is used for this.
     *
     * @param v the view to animate the expansion on
     */
    public void animateExpand(final View v, int duration, int expandedHeight) {
        int from = v.getHeight();
        // Made visible first so the content is laid out while it grows.
        v.setVisibility(View.VISIBLE);
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(from, expandedHeight);
        valueAnimator.addUpdateListener(animation -> applyAnimatedExpandHeight(v, animation));
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Sets the height of a given view.
     * This method is exclusively called by a ValueAnimator
     *
     * @param v     the View to set the height on
     * @param value the tick of the animation
     */
    public static void applyAnimatedExpandHeight(View v, ValueAnimator value) {
        v.getLayoutParams().height = (Integer) value.getAnimatedValue();
        v.requestLayout();
    }


    public final void initViews(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.TestListDisplayExpandableView);
        // Indices into the Styleable array. An unset header gives null, and setHeaderText then
        // keeps the layout's text.
        String headerTextStr = typedArray.getString(2);
        // Defaults to the platform's short animation time in milliseconds.
        animationDuration = typedArray.getInt(0, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

        // Attaches test_display_expandable_view to this, so view is this layout.
        View view = inflate(context, R.layout.test_display_expandable_view, this);
        indicator = view.findViewById(R.id.expandable_indication);
        indicator.setAlpha(0.9f);
        headerText = view.findViewById(R.id.expandable_header_text);
        setHeaderText(headerTextStr);
        setupContent(view);
        // setupContent must run first, because headerLayout is assigned there and a null header
        // makes this a no-op.
        setHeaderClickListener(this);
        // Recycled only after the last attribute read.
        typedArray.recycle();
    }

    public final void setupContent(View view) {
        contentLayout = new LinearLayout(getContext());
        ViewGroup.LayoutParams contentParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParams);

        headerLayout = view.findViewById(R.id.expandable_headerlayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout contentAttacher = (FrameLayout) view.findViewById(R.id.expandable_contentLayout);
        contentAttacher.addView(contentLayout);

        setHeaderClickListener(this);

        // Matches the initial expanded state.
        rotateIndicatorDown(indicator);
    }

    @Override
    public void onClick(View v) {
        // Only header clicks toggle the content.
        if (v.equals(headerLayout)) {
            if (!expanded) {
                expand(contentLayout);
            } else {
                collapse(contentLayout);
            }
        }
    }

    /**
     * Passing another listener replaces this view's own, which turns off the built-in toggle.
     */
    public void setHeaderClickListener(View.OnClickListener listener) {
        if (headerLayout != null) {
            headerLayout.setOnClickListener(listener);
        }
    }

    public final void resetIndicator(View indicator) {
        if (indicator != null) {
            rotateView(indicator, 0);
        }
    }

    public final void rotateIndicatorDown(View indicator) {
        if (indicator != null) {
            rotateView(indicator, 90);
        }
    }

    public final void rotateView(View view, int rotationValue) {
        // Uses the same duration as the height animation: 0 degrees when collapsed and 90 when
        // expanded.
        view.animate().rotation(rotationValue).setDuration(animationDuration.intValue());
    }

    public void setMaxDisplayItem(int maxDisplayItem) {
        this.maxDisplayItem = maxDisplayItem;
    }

    public void setHeaderText(String headerText) {
        if (headerText != null && headerText.length() > 0) {
            this.headerText.setText(headerText);
        }
    }

    public void setHeaderTextColor(int color) {
        if (headerText != null) {
            headerText.setTextColor(color);
        }
    }


}
