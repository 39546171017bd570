/*
 * Builds a header row, with a text and a rotating indicator, above a content frame that animates
 * open and closed when the header is tapped. initAttributes reads four styled attributes, inflates
 * the layout and wires the header click. It can also inflate a content layout into the frame,
 * which addContent leaves hidden. expand and collapse each run a custom Animation that rewrites
 * the content view's layout height on every frame, and each notifies its listener. The shared
 * animationDuration sets the animations, the indicator rotation and the timer that blocks repeated
 * header taps.
 */
package com.hh.healthhub.newActivity.views;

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

import unnamed.StyleableIds;

@SuppressWarnings("unused")
public class ExpandableLayout extends RelativeLayout {
    public Animation animation;
    public FrameLayout contentLayout;
    public RelativeLayout headerLayout;
    public ImageView indicatorView;
    public TextView headerText;
    /**
     * Used by the header click as a tap lock: set true on a tap and cleared after
     * animationDuration milliseconds.
     */
    public Boolean expanded = false;
    /**
     * Set true on the final frame of expand and false on the final frame of collapse; read through
     * isBusy.
     */
    public Boolean busy = false;
    public Integer animationDuration;
    public Boolean rotationEnabled;
    public ExpandListener expandListener;
    public CollapseListener collapseListener;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    public ExpandableLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public void setBoldHeaderText(String header) {
        setHeaderText(header);
        headerText.setTypeface(headerText.getTypeface(), Typeface.BOLD);
    }


    public void setHeaderTextColor(int color) {
        if (headerText != null)
            headerText.setTextColor(color);
    }


    public void setHeaderTextSize(float size) {
        if (headerText != null)
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);

    }


    /**
     * Takes any object and casts it, so an object that is not an ExpandListener throws
     * ClassCastException here rather than when listeners are notified.
     */
    public void setExpandListener(Object expandListener) {
        this.expandListener = (ExpandListener) expandListener;
    }


    public void setCollapseListener(Object collapseListener) {
        this.collapseListener = (CollapseListener) collapseListener;
    }


    public final void resetIndicator(View indicator) {
        if (indicator != null) {
            rotateView(indicator, 0);
        }
    }


    public final void rotateIndicator(View indicator) {
        if (indicator != null) {
            rotateView(indicator, 90);
        }
    }


    public final void initAttributes(final Context context, AttributeSet attrs) {
        // Indices 0 to 3 hold the content layout id, the duration, the header text and the
        // rotation flag. The duration defaults to the platform's short animation time, and
        // rotation defaults to on.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableIds.ExpandableLayout);

        String headerText = typedArray.getString(2);
        rotationEnabled = typedArray.getBoolean(3, true);
        int contentResId = typedArray.getResourceId(0, -1);
        animationDuration = typedArray.getInt(1, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime) );

        //Setup view custom
        View rootView = View.inflate(context, R.layout.view_expandable, this);

        indicatorView = (ImageView) rootView.findViewById(R.id.view_expandable_indication);
        // ImageView.setAlpha(int) takes 0 to 255, so 70 leaves the indicator mostly transparent.
        indicatorView.setAlpha(70);

        this.headerText = (TextView) rootView.findViewById(R.id.view_expandable_header_text);
        // Tests the local attribute string, which shadows the field. Without a header attribute,
        // the text from the inflated layout stays.
        if (headerText != null && headerText.length() > 0)
            this.headerText.setText(headerText);


        headerLayout = (RelativeLayout) rootView.findViewById(R.id.view_expandable_headerlayout);

        //Add click listener to expand view
        headerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The direction comes from the frame's visibility: a visible frame collapses and a
                // hidden one expands. Taps within the next animationDuration milliseconds are
                // ignored.
                if (!expanded) {
                    if (contentLayout.getVisibility() == View.VISIBLE) {
                        collapse(contentLayout);
                    } else {
                        expand(contentLayout);
                    }
                    expanded = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            expanded = false;
                        }
                    }, animationDuration);
                }
            }
        });

        contentLayout = (FrameLayout) rootView.findViewById(R.id.view_expandable_contentLayout);
        // -1 is the default when no content attribute is given, and then no content is inflated.
        if (contentResId != -1) {
            View contentView = View.inflate(context, contentResId, null);
            addContent(contentView);
        }

        typedArray.recycle();

    }

    /**
     * Expand the contentView
     *
     * @param view The contentView
     */
    public void expand(final View view) {
        // Measures first to learn the target height, then sets the height to zero and makes the
        // view visible so the animation can grow it.
        if (rotationEnabled) rotateIndicator(indicatorView);
        view.measure(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        final int startHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) busy = true;
                // Each frame sets a fraction of the measured height, so 300 px at 0.5 gives 150
                // px. The last frame switches to WRAP_CONTENT instead of a fixed size.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? LayoutParams.WRAP_CONTENT
                        : (int) (startHeight * interpolatedTime);

                view.requestLayout();
            }
        };
        animation.setDuration(animationDuration);

        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (expandListener != null) {
                    expandListener.onExpanded(ExpandableLayout.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(animation);
        // The expand listener is called here, right after the animation starts, and again from
        // onAnimationEnd.
        if (expandListener != null) {
            expandListener.onExpanded(this);
        }
    }

    /**
     * Collapse the contentView
     *
     * @param view The Contentview
     */
    public void collapse(final View view) {
        if (rotationEnabled) resetIndicator(indicatorView);
        // Uses the height from the view's last measure pass instead of measuring again.
        final int startHeight = view.getMeasuredHeight();
        animation = new Animation() {
            @Override
            public boolean willChangeBounds() {
                return true;
            }

            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    busy = false;
                } else {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // Shrinks linearly, so 300 px at 0.25 gives 300 - 75 = 225 px. On the last
                    // frame the view is hidden instead of resized.
                    lp.height = startHeight - (int) (startHeight * interpolatedTime);
                    view.requestLayout();
                }
            }
        };
        animation.setDuration(animationDuration);
        view.startAnimation(animation);
        // The collapse listener is called once, as soon as the animation starts, not when it ends.
        if (collapseListener != null) {
            collapseListener.onCollapsed(this);
        }
    }


    public Boolean isBusy() {
        return this.busy;
    }


    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener animationListener) {
        if (animation != null) {
            animation.setAnimationListener(animationListener);
        }
    }

    /**
     * Sets the contentView to expand / collapse
     *
     * @param view contentView
     */
    public void setContentView(View view) {
        addContent(view);
    }

    /**
     * Method to add view in the content holder
     *
     * @param view : View that needs to be added inside the content area
     */
    public final void addContent(View view) {
        // Each call adds another child and hides the frame, so content starts collapsed and the
        // next header tap expands it.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(view);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Method to set text
     *
     * @param text: set the heading of the view to a particular text
     */
    public void setHeaderText(String text) {
        headerText.setText(text);
    }

    /**
     * Method to get the frame layout
     *
     * @return FrameLayout. The exact content area where view is getting added
     */
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * This method help us to retrieve the view used to set the header of the Layout
     *
     * @return RelativeLayout The header layout of the view
     */
    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * This method exposes events for the expanded views
     */
    public interface ExpandListener {
        void onExpanded(ExpandableLayout view);
    }

    /**
     * This method exposes events for the collapsed views
     */
    public interface CollapseListener {
        void onCollapsed(ExpandableLayout view);
    }


    public final void rotateView(View v, int rotation) {
        // Rotates to an absolute angle, 90 on expand and 0 on collapse, so repeated calls in one
        // direction do not add up. The property animator starts by itself.
        v.animate().rotation(rotation).setDuration(animationDuration);
    }

}
