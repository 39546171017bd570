/*
 * A header row that shows or hides a content area with a height animation when tapped, with an
 * optional arrow that turns to match. init reads the XML attributes, inflates the shared layout
 * into this view and, when a content layout is given, adds it hidden. A header click then calls
 * expand or collapse, depending on whether the content is currently visible. Both animations
 * rewrite the content view's layout height on each frame and record the final state in expanded,
 * while the animating flag blocks further clicks until one duration has passed. Expand and
 * collapse listeners, and an extra animation listener, can be attached from outside.
 */
package com.hh.healthhub.new_activity.views;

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

public class MyCareExpandableLayout extends RelativeLayout {

    public FrameLayout contentLayout;
    public RelativeLayout headerLayout;
    /**
     * Milliseconds used for the height animation, the arrow rotation and the click lock; it comes
     * from attribute index 1 or from the platform short animation time.
     */
    public Integer animationDuration;
    public TextView headerText;
    public TextView contactNoTextView;
    public ImageView indicationView;

    /**
     * Becomes true only on the last expand frame and false only on the last collapse frame, so it
     * stays false while an expansion is still running.
     */
    public Boolean expanded = false;
    public Boolean rotateIndicator = false;
    /**
     * Gate for header clicks: it is raised when an animation starts and lowered by a delayed
     * callback, not by the animation's end.
     */
    public Boolean animating = false;
    /**
     * Holds the most recent expand or collapse animation, which setLayoutAnimationListener works
     * on.
     */
    public Animation animation;

    public OnExpandListener expandListener;
    public OnCollapseListener collapseListener;


    public MyCareExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MyCareExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Initialize the view and get the custom attributes
     *
     * @param context the current context for the view
     * @param attrs   the attributes of the XML tag that is
     *                inflating the view
     */
    public final void init(Context context, AttributeSet attrs) {

        // Attribute indices used below are 0 for the content layout, 1 for the duration, 2 for the
        // header text and 3 for the rotate flag, which defaults to true when absent.
        TypedArray typedAttributes = context.obtainStyledAttributes(attrs, Styleable.ExpandableLayout);
        String headerText = typedAttributes.getString(2);
        rotateIndicator = typedAttributes.getBoolean(3, true);
        int contentResource = typedAttributes.getResourceId(0, -1);
        animationDuration = typedAttributes.getInt(1, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime)); // default animation duration

        View view = inflate(context, R.layout.mycare_view_expandable, this);
        indicationView = view.findViewById(R.id.view_expandable_indication);
        this.headerText = view.findViewById(R.id.view_expandable_header_text);


        // A missing or empty header attribute leaves whatever text the inflated layout already
        // holds.
        if (headerText != null && headerText.length() > 0) {
            this.headerText.setText(headerText);
        }

        this.contactNoTextView = (TextView)view.findViewById(R.id.contactNoTextView);
        if(contactNoTextView != null && contactNoTextView.getText().length() > 0){
            contactNoTextView.setText(headerText);
        }

        headerLayout = view.findViewById(R.id.view_expandable_headerlayout);
        headerLayout.setOnClickListener(view1 -> onHeaderClick(view1));
        contentLayout = view.findViewById(R.id.view_expandable_contentLayout);


        // -1 is the default returned when no content attribute is set, so nothing is added in that
        // case.
        if (contentResource != -1) {
            addContent(View.inflate(context, contentResource, null));
        }

        // Recycling has to come after every attribute read above, since the array cannot be used
        // once recycled.
        typedAttributes.recycle();
    }

    private void onHeaderClick(View view) {
        // Clicks that arrive while the lock is up are dropped, so a second tap during an animation
        // does not start a competing one.
        if (!animating) {
            // The direction follows the content's visibility: expand makes the content VISIBLE on
            // its first step, and collapse makes it GONE only on its last frame.
            if (contentLayout.getVisibility() == VISIBLE) {
                collapse(contentLayout);
            } else {
                expand(contentLayout);
            }
            animating = true;
            // The lock is released after animationDuration on the thread that handled the click,
            // independent of when the animation actually finishes.
            new Handler().postDelayed(() -> resetAnimating(), animationDuration);
        }
    }

    private void resetAnimating() {
        animating = false;
    }

    /**
     * Expand the content and rotate the indicator to 180 degrees
     *
     * @param contentLayout view that is expanded
     */
    public void expand(final View contentLayout) {
        if (rotateIndicator) {
            rotateIndicatorDown(indicationView);
        }

        // Measures the content at the parent's current width with no height limit, to find the
        // full height it needs before it is shown.
        contentLayout.measure(View.MeasureSpec.makeMeasureSpec(((View) contentLayout.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = contentLayout.getMeasuredHeight();

        // The height is set to zero before the view becomes visible, so the first visible frame is
        // empty rather than full size.
        contentLayout.getLayoutParams().height = 0;
        contentLayout.setVisibility(View.VISIBLE);
        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    MyCareExpandableLayout.this.expanded = true;
                }
                // For example, with a target height of 300 px, a frame at interpolatedTime 0.5
                // sets the height to 150. The final frame switches to WRAP_CONTENT so the content
                // can resize on its own later.
                contentLayout.getLayoutParams().height = interpolatedTime == 1
                        ? LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                contentLayout.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                // Returning true tells the framework that this animation changes the view's size,
                // not just how it is drawn.
                return true;
            }
        };

        animation.setDuration(animationDuration);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The expand listener runs only once the animation has ended.
                if (expandListener != null) {
                    expandListener.onExpand(MyCareExpandableLayout.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentLayout.startAnimation(animation);

    }

    /**
     * Collapse the content and rotate the indicator back to 0 degrees
     *
     * @param contentLayout view that is collapsed
     */
    public void collapse(final View contentLayout) {

        if (rotateIndicator) {
            rotateIndicatorUp(indicationView);
        }

        // Starts from the height recorded by the last measure pass of the content view.
        final int initialHeight = contentLayout.getMeasuredHeight();

        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {

                if (interpolatedTime == 1) {
                    // On the last frame the view is hidden rather than set to height 0; the next
                    // expand resets the height it leaves in the layout params.
                    contentLayout.setVisibility(GONE);
                    MyCareExpandableLayout.this.expanded = false;
                } else {
                    // For example, with an initial height of 300 px, interpolatedTime 0.25 gives
                    // 300 - 75 = 225.
                    contentLayout.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    contentLayout.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }

        };

        animation.setDuration(animationDuration);
        contentLayout.startAnimation(animation);

        // Unlike the expand listener, this one is called right after the animation starts, while
        // the content is still at full height.
        if (collapseListener != null) {
            collapseListener.onCollapse(this);
        }
    }

    /**
     * Initiate a rotation and set the final position to
     * 0 degrees
     *
     * @param indication view that will be rotated
     */
    public final void rotateIndicatorUp(final View indication) {
        if (indication != null) {
            rotateView(indication, 0);
        }
    }

    /**
     * Initiate a rotation and set the final position to
     * 180 degrees
     *
     * @param indication view that will be rotated
     */
    public final void rotateIndicatorDown(final View indication) {
        if (indication != null) {
            rotateView(indication, 180);
        }
    }

    /**
     * Rotate a view to a specific angle
     *
     * @param view     The view that will be rotate
     * @param rotation The final angle for the view
     */
    public final void rotateView(final View view, final int rotation) {
        // The rotation targets an absolute angle, so calling this again for an angle already
        // reached changes nothing; the property animator starts by itself without an explicit
        // start call.
        view.animate().rotation(rotation).setDuration(animationDuration);
    }

    /**
     * Add a view to the content layout, which stays hidden
     * until the layout is expanded
     *
     * @param v The view to be added
     */
    public final void addContent(View v) {
        // The content matches the parent width and keeps its natural height, which is what expand
        // measures.
        v.setLayoutParams(new ViewGroup.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Each call appends another child and keeps the existing content, and setContentView
        // behaves the same way.
        contentLayout.addView(v);
        // Hides the whole content area without touching the arrow or the expanded field.
        contentLayout.setVisibility(GONE);
    }

    /**
     * Set the content of the layout
     *
     * @param v The view to be set
     */
    public void setContentView(View v) {
        addContent(v);
    }

    /**
     * Set the header text of the layout
     *
     * @param text Text that will be displayed
     */
    public void setHeaderText(String text) {
        this.headerText.setText(text);
    }

    public void setContactNoText(String text) {
        this.contactNoTextView.setText(text);
    }


    /**
     * Listener for expand events
     */
    public interface OnExpandListener {
        void onExpand(MyCareExpandableLayout expandableLayout);
    }

    /**
     * Listener for collapse events
     */
    public interface OnCollapseListener {
        void onCollapse(MyCareExpandableLayout expandableLayout);
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener listener) {
        // Only the latest expand or collapse animation receives the listener; before the first one
        // there is none, and the call does nothing. On an expand animation, this replaces the
        // listener that notifies expandListener.
        if (animation != null) {
            animation.setAnimationListener(listener);
        }
    }

    public void setBoldHeaderText(String text) {
        setHeaderText(text);
        // Keeps the current font family and only adds the bold style.
        this.headerText.setTypeface(this.headerText.getTypeface(), Typeface.BOLD);
    }

    public void setHeaderTextColor(int color) {
        if (headerText != null) {
            this.headerText.setTextColor(color);
        }
    }

    public void setHeaderTextSize(float size) {
        if (headerText != null) {
            // The size is taken in raw pixels, not in scaled units.
            this.headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }


    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public TextView getContactNoTextView() {
        return contactNoTextView;
    }

    public void setUiProperties(Context context){
        // The font is loaded from the app's assets each time this is called.
        Typeface robotoLight = Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf");
        headerText.setTypeface(robotoLight);
        headerText.setTextColor(context.getResources().getColor(R.color.bat_parcel_open_text));

    }
}
