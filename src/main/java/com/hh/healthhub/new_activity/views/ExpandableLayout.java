/*
 * Builds a header-and-body panel whose body the user shows or hides by tapping the header, with a
 * height animation and an optional rotating indicator. init inflates the layout and reads the
 * styled attributes. It also inserts any content layout, and addContent hides that content, so the
 * panel starts closed. onHeaderClick chooses expand or collapse from the body's current
 * visibility, then ignores further taps for animationDuration milliseconds through the toggling
 * flag. expand and collapse each build a new Animation that rewrites the body's layout height on
 * every frame, and store it in the animation field, which setLayoutAnimationListener later uses.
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

public class ExpandableLayout extends RelativeLayout {

    public RelativeLayout headerLayout;
    public FrameLayout contentLayout;
    public ImageView indicator;
    public TextView headerText;
    public Animation animation;
    /**
     * Milliseconds used for the height animations, the indicator rotation and the tap lock, taken
     * from the styled attribute or else the platform's short animation time.
     */
    public Integer animationDuration;
    public Boolean indicatorEnabled;
    /**
     * Changes only when an expand or collapse animation reaches its last frame, so it keeps its
     * old value while an animation runs; isExpanded reports it.
     */
    public Boolean expanded = false;
    /**
     * True from a header tap until the delayed unlockToggle runs, so taps that arrive during an
     * animation are dropped.
     */
    public Boolean toggling = false;
    public OnExpandListener expandListener;
    public OnCollapseListener collapseListener;

    public interface OnCollapseListener{
        public void onCollapsed(ExpandableLayout layout);
    }

    public interface OnExpandListener{
        public void onExpanded(ExpandableLayout layout);
    }

    public ExpandableLayout(Context context,AttributeSet attrs) {
        super(context, attrs);
        this.init(context,attrs);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(context,attrs);
    }

    public final void init(Context context, AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs,Styleable.ExpandableLayout);

        // attribute indices within the ExpandableLayout styleable
        String headerText = typedArray.getString(2);
        indicatorEnabled = typedArray.getBoolean(3,true);
        // -1 means the attribute gave no content layout; only another value causes content to be
        // inflated and added further down.
        int contentLayoutId = typedArray.getResourceId(0,-1);
        animationDuration = typedArray.getInt(1,getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

        View v;
        v = inflate(context,R.layout.view_expandable, this);
        indicator = (ImageView) v.findViewById(R.id.view_expandable_indication);
        // setImageAlpha takes 0 to 255, so 70 leaves the indicator partly transparent.
        indicator.setImageAlpha(70);
        this.headerText = (TextView)v.findViewById(R.id.view_expandable_header_text);
        // Keeps the header text from the inflated layout when the attribute is missing or empty.
        if(headerText != null && headerText.length() > 0){
            this.headerText.setText(headerText);
        }
        this.headerLayout = (RelativeLayout)v.findViewById(R.id.view_expandable_headerlayout);
        headerLayout.setOnClickListener(view -> onHeaderClick(view));

        this.contentLayout = (FrameLayout)v.findViewById(R.id.view_expandable_contentLayout);
        if(contentLayoutId != -1){
            addContent(inflate(context, contentLayoutId, null));
        }
        // Recycled only after every attribute has been read; the array must not be touched after
        // this.
        typedArray.recycle();
    }

    private void onHeaderClick(View v){
        // Visibility, not the expanded flag, picks the direction, because expanded changes only at
        // the end of an animation.
        if(!toggling){
            if(contentLayout.getVisibility()== View.VISIBLE){
                collapse(contentLayout);
            }else{
                expand(contentLayout);
            }
            toggling = true;
            // The Handler is bound to the thread that handles the click, the UI thread, and clears
            // the lock after animationDuration milliseconds, about when the animation ends.
            new Handler().postDelayed(() -> unlockToggle(),animationDuration);
        }
    }

    public void collapse(final View v) {
        if(indicatorEnabled){
            resetIndicator(indicator);
        }

        // The current height is the starting point, and each frame removes that share of it: 200
        // px at interpolatedTime 0.25 gives 200 - 50 = 150.
        final int initialHeight = v.getMeasuredHeight();

        animation = new Animation()
        {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the last frame the view is hidden instead of being left at height 0, so the
                // next tap finds it not visible and expands it.
                if(interpolatedTime == 1){
                    v.setVisibility(View.GONE);
                    expanded = false;
                }else{
                    v.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    v.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(animationDuration);
        v.startAnimation(animation);

        // The listener runs as soon as the animation starts, not when it finishes.
        if(collapseListener != null){
            collapseListener.onCollapsed(this);
        }
    }

    public void expand(final View v) {
        if(indicatorEnabled){
            rotateIndicator(indicator);
        }
        // Measures the body at the parent's exact width and with unbounded height to get its full
        // natural height, even while it is GONE.
        v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = v.getMeasuredHeight();

        // Height 0 and VISIBLE are set before the animation starts, so the body grows from nothing
        // instead of appearing at full size first.
        v.getLayoutParams().height = 0;
        v.setVisibility(View.VISIBLE);
        animation = new Animation()
        {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if(interpolatedTime == 1){
                    expanded = true;
                }

                // Each frame scales the target height, so 300 px at 0.5 gives 150. The final frame
                // switches to WRAP_CONTENT so later content changes can resize the body.
                v.getLayoutParams().height = interpolatedTime == 1
                        ? LayoutParams.WRAP_CONTENT
                        : (int)(targetHeight * interpolatedTime);
                v.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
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
                if(expandListener != null){
                    expandListener.onExpanded(ExpandableLayout.this);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        v.startAnimation(animation);

        // This call happens when the animation starts, in addition to the call from
        // onAnimationEnd.
        if(expandListener != null){
            expandListener.onExpanded(ExpandableLayout.this);
        }
    }

    private void unlockToggle(){
        toggling = false;
    }

    /**
     * The argument is cast, so an object that does not implement OnCollapseListener throws
     * ClassCastException here.
     */
    public void setCollapseListener(Object listener){
        this.collapseListener = (OnCollapseListener) listener;
    }

    public void setExpandListener(Object listener){
        this.expandListener = (OnExpandListener) listener;
    }

    public final void addContent(View v){
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Each call adds one more child and hides the content area, so the panel is collapsed
        // after any content is added.
        contentLayout.addView(v);
        contentLayout.setVisibility(View.GONE);
    }

    public void setContentView(View v){
        addContent(v);
    }

    public void setHeaderText(String text){
        headerText.setText(text);
    }

    public void setBoldHeaderText(String text){
        setHeaderText(text);
        headerText.setTypeface(headerText.getTypeface(), Typeface.BOLD);
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    public final void resetIndicator(View v) {
        if(v != null){
            rotateView(v, 0);
        }
    }

    public final void rotateIndicator(View v) {
        if(v != null){
            rotateView(v, 90);
        }
    }

    public Boolean isExpanded() {
        return expanded;
    }

    public final void rotateView(View v, int rotation) {
        // The ViewPropertyAnimator starts by itself; resetIndicator passes 0 degrees for the
        // collapsed pose and rotateIndicator passes 90 for the expanded one.
        v.animate().rotation(rotation).setDuration(animationDuration);
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener animationListener){
        // Affects only the most recent expand or collapse animation and does nothing before the
        // first toggle. On an expand animation it replaces the listener that calls expandListener
        // at the end, and the next toggle builds a new Animation without it.
        if(this.animation != null){
            this.animation.setAnimationListener(animationListener);
        }
    }

    public void setHeaderTextSize(float textSize){
        if (headerText != null) {
            // The size is applied in raw pixels, not scaled units.
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    public void setHeaderTextColor(int color) {
        if (headerText != null) {
            headerText.setTextColor(color);
        }
    }
}
