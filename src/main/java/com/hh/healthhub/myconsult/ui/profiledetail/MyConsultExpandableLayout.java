/*
 * Collapsible panel whose content area is shown or hidden by tapping an indicator image, with the
 * content's height animated between zero and its measured size. Setup reads four styled
 * attributes, inflates its header-and-content layout into this view and can inflate a starting
 * content layout. Each accepted tap calls collapse or expand depending on the content's visibility
 * and sets animating. A delayed handler clears animating after animationDuration, so taps during
 * an animation are ignored. The expanded flag changes only on an animation's last frame, and the
 * stored animation listener is carried onto each new animation.
 */
package com.hh.healthhub.myconsult.ui.profiledetail;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.Styleable;

public class MyConsultExpandableLayout extends RelativeLayout {

    public FrameLayout contentLayout;
    public TextView headerTextView;
    public ImageView indicatorView;
    public Animation layoutAnimation;
    public ImageView headerLayout;
    /**
     * Set true at the end of an expand and false at the end of a collapse.
     */
    public Boolean expanded = false;
    public Boolean indicatorEnabled;
    public Integer animationDuration;
    /**
     * Raised on each accepted tap and lowered by a delayed call rather than by the animation.
     */
    public Boolean animating = false;
    private Animation.AnimationListener layoutAnimationListener;

    public MyConsultExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void resetAnimating() {
        animating = false;
    }

    /**
     * Direction is picked from contentLayout's visibility, not from expanded. The Handler belongs
     * to the thread handling the click, so resetAnimating runs there animationDuration
     * milliseconds later.
     */
    private void onHeaderClicked(View v) {
        if (!animating) {
            if (contentLayout.getVisibility() == android.view.View.VISIBLE) {
                collapse(contentLayout);

            } else {
                expand(contentLayout);

            }
            animating = true;

            new Handler().postDelayed(
                    this::resetAnimating,
                    animationDuration);
        }
    }

    /**
     * Content fills the width with natural height; every call hides contentLayout, so added
     * content starts collapsed.
     */
    public final void addContent(View contentView) {
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Add the content and hide the content
        contentLayout.addView(contentView);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Height falls linearly from the measured value: 300 px at interpolatedTime 0.5 gives 300 -
     * 150 = 150. On the final frame the view is hidden and the height is left at its last computed
     * value.
     */
    public void collapse(final View content) {
        if (indicatorEnabled) resetIndicator(indicatorView);
        final int initialHeight = content.getMeasuredHeight();
        layoutAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {

                if (interpolatedTime == 1) {
                    content.setVisibility(View.GONE);
                    expanded = false;
                } else {
                    content.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    content.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        layoutAnimation.setDuration(animationDuration);
        // The stored listener is attached unconditionally; when it is null the animation runs
        // without one.
        layoutAnimation.setAnimationListener(layoutAnimationListener);
        content.startAnimation(layoutAnimation);

    }

    public final void resetIndicator(View indicatorView) {
        // Angle 0 marks the collapsed state, while rotateIndicatorDown turns the indicator to 180.
        if (indicatorView != null) rotateView(indicatorView, 0);
    }

    public void expand(final View content) {
        if (indicatorEnabled) rotateIndicatorDown(indicatorView);
        // The exact parent width and an unbounded height yield the content's full natural height.
        // Height 0 is set before the view becomes visible, so growth starts from nothing.
        content.measure(View.MeasureSpec.makeMeasureSpec(((View) content.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        final int initialHeight = content.getMeasuredHeight();
        content.getLayoutParams().height = 0;
        content.setVisibility(View.VISIBLE);

        layoutAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) expanded = true;
                // Linear growth, e.g. 300 px at 0.25 gives 75; the final frame uses WRAP_CONTENT
                // so later content changes can resize it.
                content.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (initialHeight * interpolatedTime);
                content.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {

                return true;
            }
        };
        layoutAnimation.setDuration(animationDuration);
        // A no-op listener is always attached, then replaced when a stored listener exists.
        layoutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        if (layoutAnimationListener != null) layoutAnimation.setAnimationListener(layoutAnimationListener);
        content.startAnimation(layoutAnimation);
    }

    public final void rotateIndicatorDown(View indicatorView) {
        if (indicatorView != null) rotateView(indicatorView, 180);
    }

    /**
     * Attribute indices 2, 3, 0 and 1 give the header title, the indicator flag (default true),
     * the content layout id (default -1, meaning none) and the duration (default: the platform
     * short animation time). Inflating with this as root attaches the children here, so view is
     * this layout. Only indicatorView toggles the panel, and headerLayout points at the same
     * image. The TypedArray is recycled after its final read.
     */
    public final void initViews(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ExpandableLayout);
        final String headerTitle = a.getString(2);
        indicatorEnabled = a.getBoolean(3, true);
        int contentLayoutId = a.getResourceId(0, -1);
        animationDuration = a.getInt(1, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

        View view = inflate(context, R.layout.my_consult_view_expandable, this);

        indicatorView = view.findViewById(R.id.view_expandable_indication);
        headerTextView = view.findViewById(R.id.view_expandable_header_text);
        if (headerTitle != null && headerTitle.length() > 0) {
            headerTextView.setText(headerTitle);
        }
        headerTextView.setOnClickListener(v -> {
        });
        headerLayout = indicatorView;
        indicatorView.setOnClickListener(v -> onHeaderClicked(v));
        contentLayout = view.findViewById(R.id.view_expandable_contentLayout);
        if (contentLayoutId != -1) {
            addContent(inflate(context, contentLayoutId, null));
        }
        a.recycle();
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public ImageView getHeaderLayout() {
        return headerLayout;
    }

    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public final void rotateView(View v, int deg) {
        // The rotation runs through animate() with no explicit start call and shares the height
        // animation's duration.
        v.animate().rotation(deg).setDuration(animationDuration);
    }

    public void setBoldHeaderText(String text) {
        setHeaderText(text);
        headerTextView.setTypeface(headerTextView.getTypeface(), Typeface.BOLD);
    }

    public void setContentView(View view) {
        addContent(view);
    }

    public void setHeaderText(String text) {
        headerTextView.setText(text);
    }

    public void setHeaderTextColor(int color) {
        if (headerTextView != null) {
            headerTextView.setTextColor(color);
        }
    }

    public void setHeaderTextSize(float size) {
        if (headerTextView != null) {
            // The given size is interpreted in raw pixels.
            headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Keeps the listener for the expand and collapse animations instead of passing it to the
     * ViewGroup, and applies it to the most recent animation if there is one.
     */
    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener animationListener) {
        layoutAnimationListener = animationListener;
        if (layoutAnimation != null) layoutAnimation.setAnimationListener(animationListener);
    }

    public void setUiProperties(Context context) {
        // Builds a typeface from the app's font asset on every call and applies it with a fixed
        // color resource.
        Typeface myTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf");
        headerTextView.setTypeface(myTypeface);
        headerTextView.setTextColor(context.getResources().getColor(R.color.bat_parcel_open_text));
    }

    public MyConsultExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }
}
