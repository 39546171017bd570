/*
 * Builds a collapsible section from a header row (text plus an indicator image) and a content
 * frame, and animates the frame's height open or shut when the header is tapped. initView reads
 * the styled attributes, inflates the layout into this view, wires the header click and optionally
 * inflates the content. Content added through addContent always starts hidden. expandView and
 * collapseView each build a fresh height animation and store it in currentAnimation. The animating
 * flag, cleared one duration after each tap, keeps taps from starting a new animation over a
 * running one.
 */
package com.hh.healthhub.myconsult.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import androidx.core.content.ContextCompat;
import unnamed.Styleable;

public class CompanionExpandableLayout extends RelativeLayout {

    /**
     * Becomes true only on the last frame of an expand and false only on the last frame of a
     * collapse, so while a toggle is running it still holds the previous state; getExpandedView
     * depends on it.
     */
    public Boolean isExpanded = false;

    /**
     * Milliseconds shared by the height animation, the indicator rotation and the tap lockout; it
     * falls back to the platform's short animation time when no attribute is set.
     */
    public Integer animationDuration;

    public FrameLayout contentLayout;

    public ImageView indicator;

    public Boolean indicatorRotates;

    public TextView headerText;

    public Boolean animating = false;

    /**
     * Replaced on every expand or collapse, so a listener given to setLayoutAnimationListener only
     * reaches the animation that is current at that moment.
     */
    public Animation currentAnimation;

    public CompanionExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public CompanionExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs);
    }

    /**
     * Every attribute is read before the TypedArray is recycled at the end; reading from it after
     * recycle() is not allowed.
     */
    public final void initView(Context context, AttributeSet attrs) {

        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.ExpandableLayout);

        String stringText = attributes.getString(2);
        indicatorRotates = attributes.getBoolean(3, true);
        int resId = attributes.getResourceId(0, -1);
        animationDuration = attributes.getInt(1, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

        // Inflating with this as the root attaches the layout to this view, so view is this and
        // the lookups below search its new children.
        View view = inflate(context, R.layout.companion_view_expandable, this);

        indicator = view.findViewById(R.id.view_expandable_indication);
        headerText = view.findViewById(R.id.view_expandable_header_text);
        if (stringText != null && stringText.length() > 0) {
            headerText.setText(stringText);
        }
        TextView contactNoTextView = view.findViewById(R.id.contactNoTextView);
        if (contactNoTextView != null && contactNoTextView.getText().length() > 0) {
            contactNoTextView.setText(stringText);
        }
        RelativeLayout header = view.findViewById(R.id.view_expandable_headerlayout);
        header.setOnClickListener(this::onHeaderClick);
        contentLayout = (FrameLayout) view.findViewById(R.id.view_expandable_contentLayout);
        // A value of -1 means no content layout was given; the inflated child has no parent yet,
        // and addContent supplies its layout params.
        if (resId != -1) {
            View child = inflate(context, resId, null);
            addContent(child);
        }


        attributes.recycle();
    }

    /**
     * The direction is chosen from the frame's visibility, not isExpanded; expandView makes the
     * frame visible at once, so a second tap after the lockout collapses even if the expand has
     * not finished.
     */
    private void onHeaderClick(View v) {
        if (!this.animating) {
            if (contentLayout.getVisibility() != View.VISIBLE) {
                expandView(contentLayout);
            } else {
                collapseView(contentLayout);
            }

            this.animating = true;

            // The lockout runs on a timer rather than an animation callback; with a duration of
            // 300, taps in the next 300 ms are ignored.
            new Handler().postDelayed(() -> {
                this.clearAnimating();
            }, this.animationDuration);
        }
    }

    private void clearAnimating() {
        this.animating = false;
    }

    /**
     * Rotation is absolute, so calling this twice with the same angle leaves the indicator where
     * it is.
     */
    public final void rotateView(View v, int degrees) {
        v.animate().rotation(degrees).setDuration(this.animationDuration);
    }

    public final void rotateIndicatorUp(View v) {
        if (v != null) {
            rotateView(v, 0);
        }
    }

    public final void rotateIndicatorDown(View v) {
        if (v != null) {
            rotateView(v, 180);
        }
    }

    /**
     * The frame is hidden on every call without animation, and isExpanded is left as it was.
     */
    public final void addContent(View child) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        child.setLayoutParams(params);
        contentLayout.addView(child);
        contentLayout.setVisibility(View.GONE);
    }

    // Expands the view.
    public void expandView(final View view) {
        if (indicatorRotates) {
            rotateIndicatorUp(indicator);
        }
        // Width is fixed to the parent's current width and height is unspecified, so the result is
        // the content's full natural height; the parent must already be laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int heightTo = view.getMeasuredHeight();
        // Height is set to 0 before the frame is shown, so the first drawn frame does not flash at
        // full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        this.currentAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    isExpanded = true;
                }
                // With heightTo 400, an interpolated time of 0.25 gives 100; the final frame
                // switches to WRAP_CONTENT so content added later can still resize the frame.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? FrameLayout.LayoutParams.WRAP_CONTENT
                        : (int) (heightTo * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        currentAnimation.setDuration(animationDuration);
        // The listener is replaced with empty callbacks on each expand, so callers wanting
        // callbacks must call setLayoutAnimationListener after the expand starts.
        currentAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        view.startAnimation(currentAnimation);
    }

    // Collapses the view.
    public void collapseView(final View view) {
        if (indicatorRotates) {
            rotateIndicatorDown(indicator);
        }
        // Starts from the height measured in the last layout pass.
        final int heightFrom = view.getMeasuredHeight();

        this.currentAnimation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    // The last frame hides the frame instead of setting height 0; the height param
                    // keeps its last partial value, which expandView resets to 0 before showing
                    // again.
                    view.setVisibility(View.GONE);
                    isExpanded = false;
                } else {
                    // With heightFrom 400 and interpolated time 0.25, the height becomes 400 - 100
                    // = 300.
                    view.getLayoutParams().height = heightFrom - (int) (heightFrom * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        currentAnimation.setDuration(animationDuration);
        view.startAnimation(currentAnimation);
    }

    public void expand() {
        // Unlike a header tap, this skips the animating lockout and the visibility check.
        expandView(contentLayout);
    }

    public void setHeaderText(String headerTextString) {
        headerText.setText(headerTextString);
    }

    public void setHeaderTextBlueColor(Context context) {
        headerText.setTextColor(ContextCompat.getColor(context, R.color.blue_appointment_btn));
    }

    /** The content frame while it is expanded, otherwise null. */
    public View getExpandedView() {
        return isExpanded ? contentLayout : null;
    }

    /** Expands the frame again, so its height fits content added while it was open. */
    public void updateExpandedView(View view) {
        expandView(view);
    }

    public void setContentView(View child) {
        // Adds to whatever the frame already holds rather than replacing it, and hides the frame.
        addContent(child);
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener listener) {
        if (currentAnimation != null) {
            currentAnimation.setAnimationListener(listener);
        }
    }

}
