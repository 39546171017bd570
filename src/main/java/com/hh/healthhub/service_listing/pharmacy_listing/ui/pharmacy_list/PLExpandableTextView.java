package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.StyleableAttrs;

/**
 * TextView that animates between its maxLines-limited height and its full height.
 * Can be used like TextView in layout XMLs.
 */
@SuppressLint("AppCompatCustomView")
public class PLExpandableTextView extends TextView {
    /**
     * Read after super has applied the XML attributes. A negative value makes expand and collapse
     * refuse. A value of 0 keeps the view at zero height until it is expanded.
     */
    public final int originalMaxLines;
    public final List<CanExpandListener> listeners;

    public boolean isExpanded;
    /**
     * Set for the whole length of an animation. Expand and collapse return false while it is set.
     */
    public boolean isAnimating;
    /**
     * Captured when an expand starts. Collapse animates back to this height.
     */
    public int collapsedHeight;
    public long animationDuration;

    public TimeInterpolator expandInterpolator;
    public TimeInterpolator collapseInterpolator;

    public PLExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PLExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray typedArray = context
                .obtainStyledAttributes(attrs, StyleableAttrs.PLExpandableTextView, defStyle, 0);

        // Index 0 of the styleable array. If the attribute is absent, the default is 200 ms.
        animationDuration = typedArray.getInt(0, 200);

        typedArray.recycle();

        originalMaxLines = getMaxLines();

        listeners = new ArrayList<>();
        expandInterpolator = new AccelerateDecelerateInterpolator();
        collapseInterpolator = new AccelerateDecelerateInterpolator();

        // Once the first layout is done, report whether the text is ellipsized
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the check runs only after the first layout. Later text changes
                // are reported only if updateCanExpand is called again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                updateCanExpand();
            }
        });
    }

    /**
     * True only when a layout exists, has at least one line and its last line is ellipsized.
     * Before layout this reports false. Listeners are called every time, even when the value has
     * not changed.
     */
    public final void updateCanExpand() {
        int lineCount;
        boolean canExpand;

        Layout layout = getLayout();

        if (layout != null &&
                (lineCount = layout.getLineCount()) > 0 &&
                layout.getEllipsisCount(lineCount - 1) > 0) {
            canExpand = true;
        } else {
            canExpand = false;
        }

        //noinspection Convert2streamapi
        for (CanExpandListener listener : listeners) {
            listener.onCanExpandChanged(canExpand);
        }
    }

    public final void notifyCollapseStart() {
        //noinspection Convert2streamapi
        for (CanExpandListener listener : listeners) {
            listener.onCollapseStart(this);
        }
    }

    public final void notifyExpandStart() {
        //noinspection Convert2streamapi
        for (CanExpandListener listener : listeners) {
            listener.onExpandStart(this);
        }
    }

    /**
     * Does expand animation
     *
     * @return true if performed, otherwise - false
     */
    public boolean expand() {
        // Refused while already expanded, while animating, or when maxLines does not hold a line
        // count.
        if (isExpanded || isAnimating || originalMaxLines < 0) {
            return false;
        }

        // Listeners are notified before any measuring, so they still see the collapsed state.
        notifyExpandStart();

        // Measure the collapsed height, then the full height with unlimited lines
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        // Width is held EXACTLY at the current measured width so that only the height varies. For
        // example, a collapsed height of 120 px and a full height of 300 px give an animation from
        // 120 to 300 over animationDuration.
        collapsedHeight = getMeasuredHeight();
        // Must be set before the next measure, otherwise onMeasure would force height 0 again when
        // originalMaxLines is 0.
        isAnimating = true;
        setMaxLines(Integer.MAX_VALUE);
        measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int newHeight = getMeasuredHeight();

        ValueAnimator expandAnimator = ValueAnimator.ofInt(collapsedHeight, newHeight);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                onExpandAnimationUpdate(valueAnimator);
            }
        });

        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Remove the height limits left by the animation
                setMaxHeight(Integer.MAX_VALUE);
                // setHeight fixes both the min and max height on every frame, so both have to be
                // cleared for the text to size itself.
                setMinHeight(0);

                // Reset height to WRAP_CONTENT as animation leaves explicit height which breaks
                // handling
                // layout params changes
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);

                isExpanded = true;
                isAnimating = false;
            }
        });

        expandAnimator.setInterpolator(expandInterpolator);
        expandAnimator.setDuration(animationDuration).start();
        return true;
    }

    /**
     * Does collapse animation
     *
     * @return true if performed, otherwise - false
     */
    public boolean collapse() {
        if (!isExpanded || isAnimating || originalMaxLines < 0) {
            return false;
        }

        notifyCollapseStart();

        // After an expand this is the full height, so the animation shrinks from there down to
        // collapsedHeight.
        int oldHeight = getMeasuredHeight();
        isAnimating = true;
        ValueAnimator collapseAnimator = ValueAnimator.ofInt(oldHeight, collapsedHeight);
        collapseAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                onCollapseAnimationUpdate(valueAnimator);
            }
        });

        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                isExpanded = false;
                isAnimating = false;
                // maxLines is restored only after the height has shrunk, so the text is not cut
                // off while the animation runs.
                setMaxLines(originalMaxLines);

                // Reset height to WRAP_CONTENT as animation leaves explicit height which breaks
                // handling
                // layout params changes
                ViewGroup.LayoutParams layoutParams = getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                setLayoutParams(layoutParams);
            }
        });

        collapseAnimator.setInterpolator(collapseInterpolator);
        collapseAnimator.setDuration(animationDuration).start();
        return true;
    }

    /**
     * Does toggle either expand or collapse animation
     *
     * @return true if performed, otherwise - false
     */
    public boolean toggle() {
        if (isExpanded) {
            return collapse();
        } else {
            return expand();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ensure the TextView is hidden at the very beginning
        if (originalMaxLines == 0 && !isExpanded && !isAnimating) {
            // Applies only while collapsed and idle. Expanded and animating states measure
            // normally.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void addCanExpandListener(CanExpandListener listener) {
        listeners.add(listener);
    }

    public TimeInterpolator getCollapseInterpolator() {
        return collapseInterpolator;
    }

    public TimeInterpolator getExpandInterpolator() {
        return expandInterpolator;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    /**
     * Adds to the listeners rather than replacing them, so earlier listeners keep receiving calls.
     */
    public void setCanExpandListener(CanExpandListener listener) {
        addCanExpandListener(listener);
    }

    public void setCollapseInterpolator(TimeInterpolator collapseInterpolator) {
        this.collapseInterpolator = collapseInterpolator;
    }

    public void setExpandInterpolator(TimeInterpolator expandInterpolator) {
        this.expandInterpolator = expandInterpolator;
    }

    /**
     * Convenient method for setting same interpolator for both expand and collapse animations
     */
    public void setInterpolator(TimeInterpolator interpolator) {
        // Both animations share the same instance.
        expandInterpolator = interpolator;
        collapseInterpolator = interpolator;
    }

    private void onCollapseAnimationUpdate(ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        // setHeight pins the view to the animated value on each frame.
        setHeight(height);
    }

    private void onExpandAnimationUpdate(ValueAnimator valueAnimator) {
        int height = (int) valueAnimator.getAnimatedValue();
        setHeight(height);
    }

    /**
     * Callback for changes in whether the text can be expanded and for the start of
     * expand and collapse animations.
     * <p>
     * Note: getEllipsisCount() is used for checking internally. Be sure that this method
     * gives valid value at time the listener is called
     */
    public interface CanExpandListener {
        /**
         * @param canExpand true if the last line of the text is ellipsized. Otherwise false
         */
        void onCanExpandChanged(boolean canExpand);

        void onCollapseStart(PLExpandableTextView view);

        void onExpandStart(PLExpandableTextView view);
    }

    /**
     * Leaves only onCanExpandChanged to implement.
     */
    public static abstract class EmptyCanExpandListener implements CanExpandListener {
        @Override
        public void onCollapseStart(PLExpandableTextView view) {
        }

        @Override
        public void onExpandStart(PLExpandableTextView view) {
        }
    }
}
