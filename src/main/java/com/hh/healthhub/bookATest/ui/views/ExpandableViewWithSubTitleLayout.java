/*
 * A collapsible panel made of a header and a content frame. The header holds a title, an optional
 * subtitle and a rotating indicator, and tapping it animates the content frame open or shut. init
 * inflates the layout, reads the styleable attributes and wires the header click, which picks
 * expand or collapse from the content frame's current visibility. Both animations change the
 * content frame's layout height on every frame, and they share the duration, the animation field
 * and the listeners. Content added through addContent always starts hidden, and the separator line
 * is shown only when both a subtitle and content text are set.
 */
package com.hh.healthhub.bookATest.ui.views;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuItalicTextView;

import unnamed.PaddingUtils;
import unnamed.StringUtils2;
import unnamed.StyleableIds;

public class ExpandableViewWithSubTitleLayout extends RelativeLayout {

    public FrameLayout contentLayout;
    /**
     * When false, the indicator is not rotated on expand or collapse; read from styleable index 3,
     * default true.
     */
    public Boolean expandable;
    public RelativeLayout headerLayout;
    public ImageView indicationView;
    public Animation animation;
    public CollapseListener collapseListener;
    /**
     * Milliseconds used for both height animations, the indicator rotation and the click lock-out.
     * It comes from styleable index 1 or, failing that, the platform short animation time.
     */
    public Integer animationDuration;
    public TextView headerText;
    public ExpandListener expandListener;
    /**
     * Despite its name, this is a click lock-out flag. A tap that starts an animation sets it
     * true, and a delayed task resets it after animationDuration, so taps in between are ignored.
     */
    public Boolean expanded = false;
    public Context context;
    public TextView contentView;
    public View separatorLine;
    public TextView subTitlePrefix;
    public TextView subTitleText;
    public String contentText;
    public Boolean animating = false;
    public String subTitle;

    /**
     * This constructor skips init, so the child view fields stay null; a working panel needs one
     * of the attribute constructors.
     */
    public ExpandableViewWithSubTitleLayout(Context context) {
        super(context);
    }

    public ExpandableViewWithSubTitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ExpandableViewWithSubTitleLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    public RelativeLayout getHeaderLayout() {
        return headerLayout;
    }

    /**
     * Each added view is appended to the frame, and the frame and separator are hidden again so
     * the panel returns to its collapsed look.
     */
    public final void addContent(View view) {
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentLayout.addView(view);
        contentLayout.setVisibility(View.GONE);
        separatorLine.setVisibility(View.GONE);
    }

    public void setExpandListener(Object expandListener) {
        this.expandListener = (ExpandListener) expandListener;
    }

    public final void collapse(final View view) {

        if (expandable) {
            resetIndicator(indicationView);
        }

        // The starting height drives the shrink: with 200 px, interpolatedTime 0.25 gives 150 px
        // and 0.5 gives 100 px. On the final frame the view is hidden instead of being set to 0.
        final int initialHeight = view.getMeasuredHeight();
        animation = new Animation() {

            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                    separatorLine.setVisibility(View.GONE);
                    animating = false;

                } else {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.height = initialHeight - (int) (initialHeight * interpolatedTime);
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

        // The collapse listener is called as soon as the animation starts, not when it finishes.
        if (this.collapseListener != null) {
            collapseListener.onCollapsed(this);
        }
    }

    public final void resetIndicator(View indicator) {

        if (indicator != null) {
            rotateView(indicator, 0);
        }
    }

    public void expand(final View contentLayout) {

        if (expandable) {
            expandIndicator(indicationView);
        }

        // Measuring at the parent's exact width with an unspecified height gives the content's
        // natural height, which becomes the animation target.
        contentLayout.measure(View.MeasureSpec.makeMeasureSpec(((View) contentLayout.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = contentLayout.getMeasuredHeight();

        // Height is set to zero before the view is made visible, so it grows from nothing instead
        // of appearing at full size.
        contentLayout.getLayoutParams().height = 0;
        contentLayout.setVisibility(View.VISIBLE);

        if (StringUtils2.isNotEmpty(subTitle) && StringUtils2.isNotEmpty(contentText)) {
            separatorLine.setVisibility(View.VISIBLE);
        }

        animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    animating = true;
                }

                // Intermediate frames scale the target, so 300 px at time 0.5 gives 150 px. The
                // last frame switches to WRAP_CONTENT so later content changes can still resize
                // the frame.
                contentLayout.getLayoutParams().height = interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                contentLayout.requestLayout();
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
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (expandListener != null) {
                    expandListener.onExpanded(ExpandableViewWithSubTitleLayout.this);
                }

            }
        });

        contentLayout.startAnimation(animation);

        // The expand listener is called here right after the animation starts and again from
        // onAnimationEnd, so it gets two calls per expansion.
        if (expandListener != null) {
            expandListener.onExpanded(this);
        }
    }

    public final void expandIndicator(View indicator) {

        if (indicator != null) {
            rotateView(indicator, 90);
        }
    }

    public final void init(final Context context, AttributeSet attrs) {

        this.context = context;
        // Styleable indices read here: 0 is the content layout id (default -1, meaning none), 1
        // the duration, 2 the header text and 3 expandable.
        TypedArray tArray = context.obtainStyledAttributes(attrs, StyleableIds.ExpandableLayout);
        String headerText = tArray.getString(2);
        expandable = tArray.getBoolean(3, true);
        int viewContentId = tArray.getResourceId(0, -1);
        animationDuration = tArray.getInt(1, getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));
        View view = View.inflate(context, R.layout.view_subtitle_expandable, this);
        indicationView = (ImageView) view.findViewById(R.id.view_expandable_indication);

        indicationView.setAlpha(70);
        this.headerText = (TextView) view.findViewById(R.id.view_expandable_header_text);
        this.subTitlePrefix = (TextView) view.findViewById(R.id.view_expandable_subtitle_text_prefix);

        this.subTitleText = (TextView) view.findViewById(R.id.view_expandable_subtitle_text);

        if (headerText != null && headerText.length() > 0) {
            this.headerText.setText(headerText);
        }

        headerLayout = (RelativeLayout) view.findViewById(R.id.view_expandable_headerlayout);
        headerLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                //dont call onclick until animation is finished
                if (!expanded) {

                    // The content frame's visibility, not a stored flag, decides whether this tap
                    // collapses or expands.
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

        // The content frame must be looked up before addContent runs below, since addContent adds
        // to it and hides it. The TypedArray is recycled only after its last read.
        contentLayout = (FrameLayout) view.findViewById(R.id.view_expandable_contentLayout);
        separatorLine = view.findViewById(R.id.expandable_content_line_separator);
        if (viewContentId != -1) {
            addContent(View.inflate(context, viewContentId, null));
        }

        tArray.recycle();
    }

    /**
     * The property animator starts on its own; 0 degrees is the collapsed position and 90 the
     * expanded one.
     */
    public final void rotateView(View view, int rotation) {
        view.animate().rotation(rotation).setDuration(animationDuration);
    }

    public void setContentText(String text) {
        this.contentText = text;

        // Each call inflates a fresh text view and appends it, so repeated calls stack several
        // texts rather than replacing the first.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = (UbuntuItalicTextView) inflater.inflate(R.layout.expandable_list_content, null);

        contentView.setText(text);
        PaddingUtils.setPadding(contentView, 10, 0, 10, 10);
        addContent(contentView);
    }

    public void setContentView(View view) {

        addContent(view);
    }

    public void setHeaderText(String text) {
        this.headerText.setText(text);
    }

    public void setHeaderTextColor(int color) {
        if (headerText != null) {
            headerText.setTextColor(color);
        }
    }

    public void setHeaderTextSize(float size) {
        if (headerText != null) {
            headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * Attaches to the animation built by the latest expand or collapse; the field stays null until
     * one of them has run. The next expand or collapse builds a new animation without this
     * listener.
     */
    @Override
    public void setLayoutAnimationListener(Animation.AnimationListener animationListener) {
        this.animation.setAnimationListener(animationListener);
    }

    public void setSubTitleText(String text) {
        // Together with contentText, the stored subtitle decides whether expand shows the
        // separator.
        this.subTitle = text;
        this.subTitleText.setText(text);
    }

    public void setSubTitleViewVisibility(int visibility) {
        this.subTitleText.setVisibility(visibility);
        this.subTitlePrefix.setVisibility(visibility);
    }

    public interface ExpandListener {
        void onExpanded(ExpandableViewWithSubTitleLayout view);
    }

    public interface CollapseListener {
        void onCollapsed(ExpandableViewWithSubTitleLayout view);
    }
}
