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

/**
 * Custom {@code Layout} with a header and an expandable content layout.
 */
public class MyCareExpandableLayout extends RelativeLayout {

  public ImageView indicator;
  public TextView headerText, contactNoText;
  public RelativeLayout headerLayout;
  public FrameLayout contentLayout;
  public Animation animation;
  /**
   * Read from attribute index 1 in initViews, defaulting to the platform short animation time. It
   * sets the expand and collapse length, the indicator rotation length and the click lockout
   * period. It stays null when the view is built with the context-only constructor.
   */
  public Integer duration;
  public Boolean rotateIndicator;
  /**
   * Changed only when an expand or collapse animation reaches its final frame, so it lags the
   * content's visibility while an animation runs.
   */
  public Boolean expanded = false;
  /**
   * Set by the header click handler and cleared by a delayed runnable, not by the animation
   * itself.
   */
  public Boolean animating = false;

  public ExpandListener expandListener;
  public CollapseListener collapseListener;
  private Animation.AnimationListener contentAnimationListener;

  /**
   * Creates a new {@code MyCareExpandableLayout} initialized with values from an
   * attribute set and a default style.
   *
   * @param context  the Context the view is running in, through which it can access the current
   *                 theme, resources, etc.
   * @param attrs    the attributes of the XML tag that is inflating the view.
   * @param defStyle the default style to apply to this view.
   */
  public MyCareExpandableLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initViews(context, attrs);
  }

  /**
   * Creates a new {@code MyCareExpandableLayout} initialized with values from an attribute set.
   *
   * @param context the Context the view is running in, through which it can access the current
   *                theme, resources, etc.
   * @param attrs   the attributes of the XML tag that is inflating the view.
   */
  public MyCareExpandableLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context, attrs);
  }

  /**
   * This constructor skips initViews, so the child views, duration and rotateIndicator stay null.
   * The other methods need one of the attribute constructors.
   */
  public MyCareExpandableLayout(Context context) {
    super(context);
  }

  /**
   * Adds {@code view} to {@code contentLayout}
   *
   * @param view {@link android.view.View} to be added as content to this layout
   */
  public final void addContent(View view) {
    // Forces full width and wrapping height, which expandContent measures and finally restores.
    view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    contentLayout.addView(view);
    // Content is hidden each time a view is added, so the next header click expands it.
    contentLayout.setVisibility(GONE);
  }

  /**
   * @return the {@code TextView} for {@code contactNoText}
   */
  public TextView getContactNoTextView() {
    return contactNoText;
  }

  /**
   * @return the {@code contentLayout} which wraps the view provided as content for this view.
   */
  public FrameLayout getContentLayout() {
    return contentLayout;
  }

  /**
   * @return the header {@link RelativeLayout} that houses the indicator and label
   */
  public RelativeLayout getHeaderLayout() {
    return headerLayout;
  }

  /**
   * The argument is cast here, so an object not implementing ExpandListener throws
   * ClassCastException at this call. A null argument is accepted.
   */
  public void setExpandListener(Object expandListener) {
    this.expandListener = (ExpandListener) expandListener;
  }

  /**
   * Collapses content with animation provided.
   */
  public void collapseContent(final View view) {
    if (rotateIndicator) {
      rotateIndicatorUp(indicator);
    }

    // Collapse starts from the height the content currently has.
    final int initialHeight = view.getMeasuredHeight();

    animation = new Animation() {
      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {
        // On the final frame the view is hidden rather than set to height 0, so its height
        // parameter keeps the last intermediate value. expandContent resets it to 0 before the
        // next expansion.
        if (interpolatedTime == 1) {
          view.setVisibility(GONE);
          expanded = false;
        } else {
          // Shrinks linearly. For example, initialHeight 300 at interpolatedTime 0.25 gives 300 -
          // 75 = 225.
          view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
          view.requestLayout();
        }
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(duration);

    animation.setAnimationListener(contentAnimationListener);

    view.startAnimation(animation);

    // Invoked as soon as the animation is started, while the content is still visible.
    if (collapseListener != null) {
      collapseListener.onCollapse(MyCareExpandableLayout.this);
    }
  }

  /**
   * Rotates the {@code indicator} back to 0 degrees
   */
  public final void rotateIndicatorUp(final View indicator) {
    if (indicator != null) {
      rotateIndicator(indicator, 0);
    }
  }

  /**
   * Expands content with animation provided.
   */
  public void expandContent(final View view) {
    if (rotateIndicator) {
      rotateIndicatorDown(indicator);
    }

    view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    final int initialHeight = view.getMeasuredHeight();

    // Height is set to zero before the view becomes visible, so the first frame does not show the
    // content at full size.
    view.getLayoutParams().height = 0;
    view.setVisibility(VISIBLE);

    animation = new Animation() {
      @Override
      public void applyTransformation(float interpolatedTime, Transformation t) {

        if (interpolatedTime == 1) {
          expanded = true;
        }

        // Grows linearly, so 200 px at 0.5 gives 100. The last frame switches back to WRAP_CONTENT
        // so later content size changes are followed instead of a fixed pixel height.
        view.getLayoutParams().height =
            interpolatedTime == 1 ? LayoutParams.WRAP_CONTENT : (int) (initialHeight
                * interpolatedTime);
        view.requestLayout();
      }

      @Override
      public boolean willChangeBounds() {
        return true;
      }
    };
    animation.setDuration(duration);

    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        if (contentAnimationListener != null) {
          contentAnimationListener.onAnimationStart(animation);
        }
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        if (expandListener != null) {
          expandListener.onExpand(MyCareExpandableLayout.this);
        }
        if (contentAnimationListener != null) {
          contentAnimationListener.onAnimationEnd(animation);
        }
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
        if (contentAnimationListener != null) {
          contentAnimationListener.onAnimationRepeat(animation);
        }
      }
    });

    view.startAnimation(animation);

  }

  /**
   * Rotates the {@code indicator} to 180 degrees
   */
  public final void rotateIndicatorDown(final View indicator) {
    if (indicator != null) {
      rotateIndicator(indicator, 180);
    }
  }

  /**
   * Initialize views from XML.
   *
   * @param context {@link Context} referenced by this view
   * @param attrs   {@link AttributeSet} referenced for XML attributes specific to this view's
   *                instance
   */
  public final void initViews(Context context, AttributeSet attrs) {
    // Indices below are positions within StyleableIds.ExpandableLayout. The array must be recycled
    // once all values are read, which happens at the end of this method.
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ExpandableLayout);

    String header = a.getString(2);
    rotateIndicator = a.getBoolean(3, true);
    // -1 means no content layout was supplied, and the inflation below is skipped.
    int layoutResID = a.getResourceId(0, -1);
    duration = a.getInt(1,
        getContext().getResources().getInteger(android.R.integer.config_shortAnimTime));

    // Inflating with this view as root attaches the layout's children directly, so the lookups
    // below search this view.
    View view = inflate(context, R.layout.mycare_view_expandable, this);

    indicator = (ImageView) view.findViewById(R.id.view_expandable_indication);

    headerText = (TextView) view.findViewById(R.id.view_expandable_header_text);
    if (header != null && header.length() > 0) {
      headerText.setText(header);
    }
    contactNoText = (TextView) view.findViewById(R.id.contactNoTextView);
    if (contactNoText != null && contactNoText.getText().length() > 0) {
      contactNoText.setText(header);
    }

    headerLayout = (RelativeLayout) view.findViewById(R.id.view_expandable_headerlayout);
    headerLayout.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Direction is chosen from the content's visibility, not from the expanded flag. Clicks
        // during the lockout are ignored.
        if (!animating) {
          if (contentLayout.getVisibility() == VISIBLE) {
            collapseContent(contentLayout);
          } else {
            expandContent(contentLayout);
          }
          // The lockout is a timer of duration milliseconds on a handler, independent of when the
          // animation actually ends.
          animating = true;
          // ignore further clicks until the animation has finished
          new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
              animating = false;
            }
          }, duration);
        }
      }
    });

    // Assigned after the click listener is installed, which is fine because the listener only
    // reads it when a click happens.
    contentLayout = (FrameLayout) view.findViewById(R.id.view_expandable_contentLayout);

    if (layoutResID != -1) {
      // Inflated without a parent, so the view has no layout params until addContent assigns them.
      View contentView = inflate(context, layoutResID, null);
      addContent(contentView);
    }

    // Finish up by recycling the TypedArray.
    a.recycle();

  }

  /**
   * @return a boolean value for whether the expandableLayout is expanded or not
   */
  public Boolean isExpanded() {
    return expanded;
  }

  /**
   * Rotates the indicator the required amount
   *
   * @param indicator the view to be rotated
   * @param rotation  the amount of rotation in degrees in which the indicator should be rotated
   *                  from its initial position
   */
  public final void rotateIndicator(View indicator, int rotation) {
    // Rotation is absolute, so repeating the same angle leaves the indicator where it is.
    indicator.animate()
        .rotation(rotation)
        .setDuration(duration);
  }

  /**
   * Set the header text string to be shown as bold on screen.
   *
   * @param text string to be used in the header text view.
   */
  public void setBoldHeaderText(String text) {
    setHeaderText(text);
    // Keeps the current typeface family and adds bold to it.
    headerText.setTypeface(headerText.getTypeface(), Typeface.BOLD);
  }

  /**
   * Sets the Text on the {@code TextView} for {@code contactNoText}
   */
  public void setContactNoText(String text) {
    contactNoText.setText(text);
  }

  /**
   * Sets the view provided to the content layout.
   *
   * @param view the {@link View} to be displayed under the header when expanded.
   */
  public void setContentView(View view) {
    addContent(view);
  }

  /**
   * Sets the Text on the {@code TextView} for {@code headerText}
   */
  public void setHeaderText(String text) {
    headerText.setText(text);
  }

  /**
   * Sets the color to be used as the color for {@code headerText}
   *
   * @param color the color of the text within the {@code TextView}
   */
  public void setHeaderTextColor(int color) {
    if (headerText != null) {
      headerText.setTextColor(color);
    }
  }

  /**
   * Sets the size of the text to be used as the size for {@code headerText}
   *
   * @param size the dimension of the text within the {@code TextView}
   */
  public void setHeaderTextSize(float size) {
    if (headerText != null) {
      // Size is taken in raw pixels, not scaled pixels.
      headerText.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
  }

  /**
   * Sets a listener for the content animation.
   *
   * @param animationListener listener for expand and collapse of content layout.
   */
  @Override
  public void setLayoutAnimationListener(Animation.AnimationListener animationListener) {
    contentAnimationListener = animationListener;
    if (animation != null) {
      animation.setAnimationListener(animationListener);
    }
  }

  /**
   * Sets the UI properties of the layout
   *
   * @param context to get the resources for fonts and colors.
   */

  public void setUiProperties(Context context) {
    // A new typeface is loaded from the assets on every call.
    Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/AppType-Light.ttf");
    headerText.setTypeface(typeFace);
    headerText.setTextColor(context.getResources().getColor(R.color.bat_parcel_open_text));
  }

  public interface CollapseListener {
    void onCollapse(MyCareExpandableLayout expandableLayout);
  }

  public interface ExpandListener {
    void onExpand(MyCareExpandableLayout expandableLayout);
  }

}
