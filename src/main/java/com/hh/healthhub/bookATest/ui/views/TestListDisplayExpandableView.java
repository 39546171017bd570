/*
 * A collapsible section: a header row with a rotating arrow above a vertical LinearLayout that is
 * built in code and placed in the inflated content frame. Tapping the header toggles isExpanded,
 * turns the arrow between 0 and 90 degrees and animates the content's height toward
 * collapsedHeight or expandedHeight. Header text and animation duration come from styled
 * attributes at construction, and initView binds headerLayout, headerText and contentLayout before
 * anything else can use them.
 */
package com.hh.healthhub.bookATest.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import unnamed.StyleableIds;

public class TestListDisplayExpandableView extends RelativeLayout implements View.OnClickListener  {

    public TestListDisplayExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public TestListDisplayExpandableView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
        initView(context,attrs);
    }


    public RelativeLayout headerLayout;
    public ImageView indicatorImage;
    public TextView headerText;
    public LinearLayout contentLayout;
    public int collapsedHeight;
    public int expandedHeight;
    /**
     * Starts true to match the arrow being turned down in initContent; onClick uses it to choose
     * between expand and collapse.
     */
    public boolean isExpanded = true;
    /**
     * Duration in milliseconds shared by the arrow rotation and both height animations.
     */
    public Integer animationDuration;
    public int maxDisplayItem = 0;

    public final void initView(Context context, AttributeSet attrs){

        // Values are read by index from the styleable array; the array is recycled at the end of
        // initView and must not be read after that.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableIds.TestListDisplayExpandableView);
        String headerTextVal = attributes.getString(2);
        // Falls back to the platform short animation time when the attribute is absent.
        animationDuration = attributes.getInt(0, this.getContext()
                .getResources()
                .getInteger(android.R.integer.config_shortAnimTime));
        View view = View.inflate(context, R.layout.test_display_expandable_view, this);
        indicatorImage = (ImageView)view.findViewById(R.id.expandable_indication);
        indicatorImage.setAlpha(90);
        headerText = (TextView)view.findViewById(R.id.expandable_header_text);
        setHeaderText(headerTextVal);
        initContent(view);
        setHeaderClickListener(this);
        attributes.recycle();

    }


    public void setMaxDisplayItem (int maxDisplayItem){
        this.maxDisplayItem = maxDisplayItem;
    }

    /**
     * Builds the content container with MATCH_PARENT width and WRAP_CONTENT height and adds it to
     * the inflated frame, so children added to contentLayout appear below the header.
     */
    public final void initContent(View view){
        contentLayout = new LinearLayout(getContext());
        contentLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT));
        headerLayout = (RelativeLayout) view.findViewById(R.id.expandable_headerlayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout frameLayout = (FrameLayout)view.findViewById(R.id.expandable_contentLayout);
        frameLayout.addView(contentLayout);
        setHeaderClickListener(this);
        //By Default, content view is expanded
        rotateIndicatorDown(indicatorImage);
    }

    public final void rotateIndicator(View view, int rotateTo){
        // ViewPropertyAnimator starts by itself on the next frame, so no start call is needed; the
        // angle is absolute, so repeating the same value does not turn the arrow further.
        view.animate().rotation(rotateTo).setDuration(animationDuration);
    }
    public final void rotateIndicatorDown(View view){
        if (view != null) {
            rotateIndicator(view, 90);
        }
    }
    public final void resetIndicator(View view){
        if (view != null){
            rotateIndicator(view, 0);
        }
    }

    public void collapse(final View view){
       isExpanded=false;
        resetIndicator(indicatorImage);
       animateHeight(view,animationDuration,collapsedHeight);
    }

    public void expand(final View view){
        isExpanded=true;
        rotateIndicatorDown(indicatorImage);
        showAndAnimateHeight(view, animationDuration, expandedHeight);
    }

    /**
     * The view is made VISIBLE before animating so growth from its current height is drawn; each
     * frame writes the animated value into the layout params and requests layout. From 0 to 300
     * pixels, for example, the height rises fast at first and slows near 300 because of the
     * DecelerateInterpolator.
     */
    public void showAndAnimateHeight(final View view, int duration, int endHeight){
        int startHeight = view.getHeight();
        view.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer value = (Integer)valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = value;
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    /**
     * Same per-frame height update as showAndAnimateHeight but leaves visibility unchanged, so a
     * view shrunk to 0 stays VISIBLE with zero height; being static it can animate any view.
     */
    public static void animateHeight(final View view, int duration, int endHeight){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(view.getHeight(), endHeight);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                Integer updatedHeight = (Integer)valueAnimator.getAnimatedValue();
                view.getLayoutParams().height = updatedHeight;
                view.requestLayout();
            }
        });
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }


    @Override
    public void onClick(View v) {
        // Only clicks on the header toggle; clicks from any other view this listener is attached
        // to are ignored.
        if (v.equals(headerLayout)){
            if (!isExpanded)
                expand(contentLayout);
            else
                collapse(contentLayout);
        }
    }

    public void setHeaderClickListener(OnClickListener clickListener){
        // Guarded because headerLayout stays null until initContent binds it.
        if (headerLayout != null)
            headerLayout.setOnClickListener(clickListener);

    }

    public void setHeaderText(String headerTextVal){
        // Null or empty text is ignored, leaving the header text the layout defined.
        if (headerTextVal != null && headerTextVal.length() > 0)
            headerText.setText(headerTextVal);
    }
    public void setHeaderTextColor(int color){
        if(headerText != null){
            headerText.setTextColor(color);
        }
    }



}
