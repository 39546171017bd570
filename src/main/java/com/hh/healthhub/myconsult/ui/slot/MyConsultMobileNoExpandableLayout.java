/*
 * Implements a collapsible panel: a header with a tap-to-call label, a header text and an
 * indicator image, above a FrameLayout that holds the panel content. initView reads the styled
 * attributes, inflates the header layout into this view and makes a tap on the indicator call
 * toggle. toggle picks collapse or expand from the content's current visibility. Both build a
 * height animation in the shared animation field and, when animateIndicator is set, rotate the
 * indicator to 180 or 0 degrees. The animating flag is cleared one animationDuration after a
 * toggle, and taps that arrive while it is set do nothing.
 */
package com.hh.healthhub.myconsult.ui.slot;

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
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import unnamed.LocalizedStrings;
import unnamed.Styleable;

public class MyConsultMobileNoExpandableLayout extends RelativeLayout {
    public FrameLayout contentLayout;
    public ImageView headerLayout;
    public Animation animation;
    /**
     * Set true only when the expand animation reaches its last frame and false when collapse
     * finishes; toggle decides by the content's visibility instead of this flag.
     */
    public Boolean expanded = false;
    public Boolean animateIndicator;
    /**
     * Guards toggle against overlapping animations; toggle sets it and a delayed post clears it,
     * not the animation itself.
     */
    public Boolean animating = false;
    /**
     * Milliseconds, shared by the height animation, the indicator rotation and the delay that
     * clears animating.
     */
    public Integer animationDuration;
    public TextView headerTextView;
    public ImageView indicatorView;

    /**
     * Both constructors run initView, which reads the attribute set, so each one needs attrs from
     * XML inflation.
     */
    public MyConsultMobileNoExpandableLayout(Context context ,AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public MyConsultMobileNoExpandableLayout(Context context, AttributeSet attrs, int defaultStyle) {
        super(context,attrs, defaultStyle);
        initView(context, attrs);
    }
    private void clearAnimating() {
        animating = false;
    }

    /**
     * Ignores the tap while animating is true. Visible content collapses and any other visibility
     * expands. The flag is then held for animationDuration through a Handler on the calling
     * thread's looper.
     */
    private void toggle(View v) {
        if (!animating) {
            if (contentLayout.getVisibility() == View.VISIBLE) {
                collapse(contentLayout);
            } else {
                expand(contentLayout);
            }

            animating = true;
            new Handler().postDelayed(() -> clearAnimating(), animationDuration);
        }
    }

    /**
     * Adds the view as one more child of contentLayout, full width and wrapping its height, and
     * keeps earlier children. It then hides the content at once without animation, leaving
     * expanded and the indicator rotation as they were.
     */
    public final void addContent(View v) {
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(v);
        contentLayout.setVisibility(GONE);
    }

    public void collapse(final View view) {
        if (animateIndicator) {
            resetIndicator(indicatorView);
        }
        // The start height is the last measured one, and each frame subtracts a share of it: 200
        // px at interpolatedTime 0.25 gives 200 - 50 = 150 px.
        final int initialHeight = view.getMeasuredHeight();

        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // On the final frame the view is hidden rather than set to height 0; expand later
                // resets the height in its layout params to 0 before showing it again.
                if (interpolatedTime == 1){
                    view.setVisibility(View.GONE);
                    expanded = false;
                }else{
                    view.getLayoutParams().height = initialHeight - (int)(initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(animationDuration);
        view.startAnimation(animation);
    }
    /**
     * Rotates back to the absolute angle 0, so a repeated call leaves the indicator where it is; a
     * null view is ignored.
     */
    public final void resetIndicator(View v) {
        if (v != null) {
            rotateView(v, 0);
        }
    }

    public void expand(View view) {
        if (animateIndicator) {
            rotateIndicator(indicatorView);
        }
        // Measures the content at the parent's exact width with unbounded height to learn its full
        // natural height. The view must already have a parent whose width has been laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int initialHeight = view.getMeasuredHeight();
        // The height is forced to 0 before the view is shown, so the first visible frame starts
        // empty instead of at full size.
        view.getLayoutParams().height = 0;
        view.setVisibility(View.VISIBLE);

        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1){
                    expanded = true;
                }
                // The height grows linearly, so 0.5 of 200 px gives 100 px. The last frame
                // switches to WRAP_CONTENT so that later content changes still resize the panel.
                view.getLayoutParams().height = (interpolatedTime == 1)? ViewGroup.LayoutParams.WRAP_CONTENT:(int) (initialHeight * interpolatedTime);
                view.requestLayout();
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
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        view.startAnimation(animation);
    }

    public final void rotateIndicator(View v) {
        if (v != null) {
            rotateView(v, 180);
        }
    }

    /**
     * Sets an absolute angle, so 180 always means expanded and 0 collapsed however often it is
     * called; the property animator starts on its own.
     */
    public final void rotateView(View v, int degrees) {
        v.animate().rotation(degrees).setDuration(animationDuration);
    }

    public final void initView(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, Styleable.ExpandableLayout);
        // attribute indices: 0 content layout, 1 animation duration, 2 header text, 3 animate indicator
        String headerText = a.getString(2);
        // The indicator rotates unless the attribute turns it off, and the duration falls back to
        // the platform's short animation time.
        animateIndicator = a.getBoolean(3, true);
        // -1 marks a missing content layout attribute and is checked before inflating content
        // below.
        int layout = a.getResourceId(0, -1);
        animationDuration = a.getInt(1, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));



        // Inflates the fixed header layout with this view as root, so the lookups below find its
        // children.
        View view = inflate(context, R.layout.my_consult_mobile_no_view_expandable, this);
        ((UbuntuRegularTextView) view.findViewById(R.id.tap_a_number)).setText(LocalizedStrings.getInstance().getString("TAP_NUMBER_TO_CALL_BRACKET"));
        indicatorView = (ImageView) view.findViewById(R.id.view_expandable_indication);
        headerTextView = (TextView) view.findViewById(R.id.view_expandable_header_text);
        if (headerText != null && headerText.length() > 0) {
            headerTextView.setText(headerText);
        }
        headerTextView.setOnClickListener(v -> {

        });
        // headerLayout is the same view as indicatorView, and only that view toggles the panel on
        // tap.
        headerLayout = indicatorView;
        indicatorView.setOnClickListener(v -> toggle(v));

        contentLayout = (FrameLayout) view.findViewById(R.id.view_expandable_contentLayout);


        if (layout != -1) {
            addContent(View.inflate(context, layout, null));
        }
        // Recycled after the last attribute read above, because a recycled TypedArray must not be
        // read.
        a.recycle();
    }



    /** Getters & Setters **/

    public FrameLayout getContentLayout() {
        return contentLayout;
    }
    public ImageView getHeaderLayout() {
        return headerLayout;
    }
    public void setHeaderText(String header) {
        headerTextView.setText(header);
    }
    public void setBoldHeaderText(String header) {
        setHeaderText(header);
        // Keeps the current typeface family and applies the bold style on top of it.
        headerTextView.setTypeface(headerTextView.getTypeface(), Typeface.BOLD);
    }
    public TextView getHeaderTextView() {
        return headerTextView;
    }

    public void setContentView(View view) {
        addContent(view);
    }

    public void setHeaderTextColor(int color) {
        if (headerTextView != null) {
            headerTextView.setTextColor(color);
        }
    }

    public void setHeaderTextSize(float size) {
        if (headerTextView != null) {
            // The size is taken in raw pixels, not scaled pixels.
            headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener animationListener) {
        // Does not call the ViewGroup implementation. It attaches the listener only to the most
        // recent expand or collapse animation and does nothing before the first toggle. Each later
        // toggle builds a new animation, and expand gives that new animation its own listener.
        if (animation != null) {
            animation.setAnimationListener(animationListener);
        }
    }

    public void setUiProperties(Context context){
        // Loads the font from the app assets on every call and then applies a fixed colour
        // resource; headerTextView must already be set, which initView does.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),
                "fonts/JioType-Light.ttf");
        headerTextView.setTypeface(typeface);
        headerTextView.setTextColor(context.getResources().getColor(R.color.bat_parcel_open_text));

    }
}
