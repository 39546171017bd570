/*
 * A header row with a title, a subtitle prefix and a subtitle sits above a content frame, and
 * tapping the header animates the frame open or shut by changing its layout height on each frame.
 * init reads the styled attributes, inflates the layout into this view and wires the header click.
 * Content added through addContentView or setContentText starts hidden. onHeaderClicked chooses
 * expand or collapse from the frame's current visibility, then sets isAnimating so that further
 * taps are ignored until a handler callback clears it after animationDuration milliseconds. The
 * indicator view rotates along with the frame when animateIndicator is true.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuItalicTextView;

import unnamed.StringUtils;
import unnamed.Styleable;
import unnamed.ViewStyles;

public class ExpandableViewWithSubTitleLayout extends RelativeLayout {
    public Context context;
    /**
     * Set on a header tap and cleared by a delayed callback rather than by the animation itself;
     * while it is true, header taps are dropped.
     */
    public Boolean isAnimating = false;
    /**
     * Written only when an animation reaches its final frame, so it lags behind the visible state
     * while an animation runs.
     */
    public Boolean isExpanded = false;
    public FrameLayout contentLayout;
    public RelativeLayout headerLayout;
    public Animation expandAnimation;

    public TextView headerText;
    public TextView subTitlePrefixText;
    public TextView subTitleText;
    public View indicatorView;
    public View separatorLine;

    /**
     * subTitle and contentText are stored so that expand can decide whether to show the separator
     * line.
     */
    public String subTitle;
    public String contentText;
    /**
     * Read from the attributes in init, with a default of true; when false the indicator keeps its
     * rotation.
     */
    public Boolean animateIndicator;

    /**
     * Duration in milliseconds, shared by the height animation, the indicator rotation and the tap
     * lock.
     */
    public Integer animationDuration;

    public ExpandableViewWithSubTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public ExpandableViewWithSubTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context, attrs);
    }

    /**
     * Each call inflates a new text view and appends it to the content frame without removing
     * earlier content, and addContentView hides the frame again.
     */
    public void setContentText(String string) {
        UbuntuItalicTextView textView;
        this.contentText = string;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        textView = (UbuntuItalicTextView) inflater.inflate(R.layout.expandable_list_content, null);
        textView.setText(string);
        ViewStyles.setPaddingDp(textView, 10, 0, 10, 10);
        this.addContentView(textView);
    }

    public void setHeaderText(String headerText) {
        this.headerText.setText(headerText);
    }

    public void setHeaderTextSize(float size) {
        if (this.headerText != null) {
            this.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public void setHeaderTextColor(int color) {
        if (this.headerText != null) {
            this.headerText.setTextColor(color);
        }
    }

    public void setSubTitleText(String subTitleText) {
        this.subTitle = subTitleText;
        this.subTitleText.setText(subTitleText);
    }

    /**
     * Takes a View visibility constant and applies it to the subtitle and its prefix together, so
     * the two never show apart.
     */
    public void setSubTitleViewVisibility(int visibility) {
        this.subTitleText.setVisibility(visibility);
        this.subTitlePrefixText.setVisibility(visibility);
    }

    public void setContentView(View view) {
        this.addContentView(view);
    }

    public FrameLayout getContentLayout() {
        return this.contentLayout;
    }

    public RelativeLayout getHeaderLayout() {
        return this.headerLayout;
    }

    /**
     * The attributes are read before the layout is inflated, and the TypedArray is recycled at the
     * end, after its last use.
     */
    public final void init(Context context, AttributeSet attrs) {
        this.context = context;
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.ExpandableLayout);
        String headerText = attributes.getString(2);
        this.animateIndicator = Boolean.valueOf(attributes.getBoolean(3, true));
        // A value of -1 means that no content layout was given in the attributes.
        int contentResource = attributes.getResourceId(0, -1);
        // When the attribute is absent, the duration falls back to an integer from the system
        // resources.
        this.animationDuration = attributes.getInt(1, getContext().getResources().getInteger(17694720));
        // Inflating with this view as the root attaches the layout's views directly under it, so
        // the findViewById calls below search that attached tree.
        View rootView = View.inflate(context, R.layout.view_subtitle_expandable, this);
        this.indicatorView = rootView.findViewById(R.id.view_expandable_indication);
        this.indicatorView.setAlpha(0.7f);
        this.headerText = (TextView) rootView.findViewById(R.id.view_expandable_header_text);
        this.subTitlePrefixText = (TextView) rootView.findViewById(R.id.view_expandable_subtitle_text_prefix);
        this.subTitleText = (TextView) rootView.findViewById(R.id.view_expandable_subtitle_text);
        // A missing or empty header attribute leaves whatever text the layout defines.
        if (headerText != null && headerText.length() > 0) {
            this.headerText.setText(headerText);
        }
        this.headerLayout = (RelativeLayout) rootView.findViewById(R.id.view_expandable_headerlayout);
        this.headerLayout.setOnClickListener(new OnClickListener() {
            public void onClick(View view) {
                ExpandableViewWithSubTitleLayout.this.onHeaderClicked(view);
            }
        });
        this.contentLayout = (FrameLayout) rootView.findViewById(R.id.view_expandable_contentLayout);
        this.separatorLine = rootView.findViewById(R.id.expandable_content_line_separator);
        // Content named in the attributes goes through addContentView, so it starts collapsed like
        // content added later.
        if (contentResource != -1) {
            this.addContentView(View.inflate(context, contentResource, null));
        }
        attributes.recycle();
    }

    /**
     * Visibility 0 is View.VISIBLE: a visible frame collapses, and a frame that is GONE or
     * INVISIBLE expands.
     */
    private void onHeaderClicked(View headerLayout) {
        if (!this.isAnimating.booleanValue()) {
            if (this.contentLayout.getVisibility() == 0) {
                this.collapse(this.contentLayout);
            } else {
                this.expand(this.contentLayout);
            }
            this.isAnimating = Boolean.valueOf(true);
            // The Handler is bound to the calling thread's looper, which is the UI thread for
            // click events, so the unlock runs there once the duration has passed.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    ExpandableViewWithSubTitleLayout.this.unlockAnimation();
                }
            }, (long) this.animationDuration.intValue());
        }
    }

    private void unlockAnimation() {
        this.isAnimating = Boolean.valueOf(false);
    }

    /**
     * Rotates to 90 degrees to mark the expanded state; resetRotation returns it to 0.
     */
    public final void rotateIndicatorDown(View indicatorView) {
        if (indicatorView != null) {
            this.animateRotation(indicatorView, 90);
        }
    }

    public final void resetRotation(View indicatorView) {
        if (indicatorView != null) {
            this.animateRotation(indicatorView, 0);
        }
    }

    /**
     * A ViewPropertyAnimator starts by itself on the next frame, so no explicit start call is
     * needed.
     */
    public final void animateRotation(View v, int rotation) {
        v.animate().rotation((float) rotation).setDuration((long) this.animationDuration.intValue());
    }

    /**
     * The height shrinks linearly from the measured height; for example, with initialHeight 300
     * and interpolatedTime 0.5 it becomes 300 - 150 = 150. On the final frame the view and the
     * separator become GONE and the last height is left in place, and expand later overwrites it.
     */
    public final void collapse(View v) {
        if (this.animateIndicator.booleanValue()) {
            this.resetRotation(this.indicatorView);
        }
        // Captured once, before the animation starts, so every frame scales from the height the
        // frame had at the moment of the tap.
        int initialHeight = v.getMeasuredHeight();
        this.expandAnimation = new Animation() {
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1.0f) {
                    v.setVisibility(View.GONE);
                    ExpandableViewWithSubTitleLayout.this.separatorLine.setVisibility(View.GONE);
                    ExpandableViewWithSubTitleLayout.this.isExpanded = Boolean.valueOf(false);
                    return;
                }
                ViewGroup.LayoutParams lp = v.getLayoutParams();
                lp.height = initialHeight - ((int) (((float) initialHeight) * interpolatedTime));
                v.requestLayout();
            }

            // Returning true tells the framework that this animation changes layout bounds.
            public boolean willChangeBounds() {
                return true;
            }
        };
        this.expandAnimation.setDuration((long) this.animationDuration.intValue());
        v.startAnimation(this.expandAnimation);
    }

    /**
     * The frame is measured at the parent's exact width with an unspecified height to find its
     * natural height. It is then shown at height 0 and grown; with targetHeight 200 and
     * interpolatedTime 0.25 the height is 50. The separator shows only when both subTitle and
     * contentText have text.
     */
    public void expand(View v) {
        if (this.animateIndicator.booleanValue()) {
            rotateIndicatorDown(this.indicatorView);
        }
        // If the parent has not been laid out yet, its width is 0 and the measurement uses that
        // width.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int targetHeight = v.getMeasuredHeight();
        // The height is set to zero before the view becomes visible, so the first drawn frame does
        // not show the content at full size.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        if (StringUtils.hasText(this.subTitle) && StringUtils.hasText(this.contentText)) {
            this.separatorLine.setVisibility(View.VISIBLE);
        }
        this.expandAnimation = new Animation() {
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1.0f) {
                    ExpandableViewWithSubTitleLayout.this.isExpanded = Boolean.valueOf(true);
                }
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so after the final frame the frame
                // follows later changes to its content size instead of keeping the measured
                // height.
                v.getLayoutParams().height = interpolatedTime == 1.0f ? -2 : (int) (((float) targetHeight) * interpolatedTime);
                v.requestLayout();
            }

            public boolean willChangeBounds() {
                return true;
            }
        };
        this.expandAnimation.setDuration((long) this.animationDuration.intValue());
        this.expandAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        });
        v.startAnimation(this.expandAnimation);
    }

    /**
     * Each expand or collapse creates a new Animation, so the listener applies only to the most
     * recent one and is ignored before the first tap.
     */
    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener listener) {
        if (this.expandAnimation != null) {
            this.expandAnimation.setAnimationListener(listener);
        }
    }

    /**
     * Each child gets match-parent width and wrap-content height, and the frame and separator are
     * hidden; isExpanded is not changed here.
     */
    public final void addContentView(View v) {
        v.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, -2));
        this.contentLayout.addView(v);
        this.contentLayout.setVisibility(GONE);
        this.separatorLine.setVisibility(GONE);
    }
}
