/*
 * Shows one tab per ViewPager page in a horizontally scrolling strip and keeps the tabs and the
 * pager in step. setViewPager clears the strip, registers an InternalPageChangeListener on the
 * pager and builds the tabs through populateTabStrip. From then on, pager scroll callbacks move
 * the SlidingTabStrip indicator and scroll this view. Page selection recolours the titles and
 * marks the selected tab, and a tab click sets the pager's current item. Each callback is passed
 * on to any listener given to setOnPageChangeListener after this layout has handled it.
 */
package com.hh.healthhub.report_interpretation.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

/**
 * A {@link HorizontalScrollView} which displays a tab strip of
 * {@link TextView}s for a {@link ViewPager}, with an indicator drawn under the
 * selected tab.
 * <p/>
 * The indicator colors can be set with
 * {@link #setSelectedIndicatorColors(int...)} or by implementing
 * {@link TabColorizer} and using {@link #setCustomTabColorizer(TabColorizer)}.
 */
public class SlidingTabLayout extends HorizontalScrollView {

  /**
   * Allows control over the indicator colors drawn in the tab layout. Set with
   * {@link #setCustomTabColorizer(TabColorizer)}.
   */
  public interface TabColorizer {

    /**
     * @return return the color of the indicator used when {@code position} is
     *         selected.
     */
    int getIndicatorColor(int position);
  }

  /**
   * Tabs other than the first are scrolled to sit this far from the left edge, so part of the
   * previous tab stays visible; the constructor converts it to pixels.
   */
  private static final int TITLE_OFFSET_DIPS = 24;
  public final int titleOffset;
  /**
   * When non-zero, this layout is inflated for each tab and tabViewTextViewId names the TextView
   * inside it that gets the title; zero means the default tab view is used.
   */
  public int tabViewLayoutRes;
  public int tabViewTextViewId;
  /**
   * When true, each tab gets width 0 and weight 1, so the strip's width is shared equally among
   * the tabs.
   */
  public boolean distributeEvenly;
  public ViewPager viewPager;
  /**
   * Optional accessibility descriptions keyed by tab position; a position with no entry leaves
   * that tab's description unchanged.
   */
  public final SparseArray<String> tabContentDescriptions = new SparseArray<String>();
  public ViewPager.OnPageChangeListener pageChangeListener;
  public final SlidingTabStrip tabStrip;
  public int selectedTextColor = Color.WHITE;
  /**
   * Field initialisers run after the HorizontalScrollView constructor, so the context is already
   * available here.
   */
  public int defaultTextColor = getContext().getResources().getColor(R.color.record_count_color);

  public SlidingTabLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    // Disable the Scroll Bar
    setHorizontalScrollBarEnabled(false);
    // Make sure that the Tab Strips fills this View
    setFillViewport(true);

    // Converts the dp offset to pixels and truncates toward zero; at density 2.0 this is 24 * 2 =
    // 48 px.
    titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);

    tabStrip = new SlidingTabStrip(context);
    // The strip is the only child of this scroll view, and fill-viewport stretches it to at least
    // this view's width.
    addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  /**
   * Set the custom {@link TabColorizer} to be used.
   *
   * If you only require simple customisation then you can use
   * {@link #setSelectedIndicatorColors(int...)} to achieve similar effects.
   */
  public void setCustomTabColorizer(TabColorizer tabColorizer) {
    tabStrip.setCustomTabColorizer(tabColorizer);
  }

  public void setDefaultTextColor(int color) {
    this.defaultTextColor = color;
  }

  public void setDistributeEvenly(boolean distributeEvenly) {
    this.distributeEvenly = distributeEvenly;
  }

  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    this.pageChangeListener = listener;
  }

  public void setSelectedIndicatorColors(int... colors) {
    tabStrip.setSelectedIndicatorColors(colors);
  }

  public void setSelectedTextColor(int color) {
    this.selectedTextColor = color;
  }

  /**
   * Create a default view to be used for tabs.
   */
  public TextView createDefaultTabView(Context context) {
    // Builds a single-line title that is ellipsized at the end, with 16 sp text and 16 dp padding
    // on every side, over the theme's selectable background.
    TextView textView = new UbuntuRegularTextView(context);
    textView.setGravity(Gravity.CENTER);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

    TypedValue outValue = new TypedValue();
    getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue,
        true);
    textView.setBackgroundResource(outValue.resourceId);

    textView.setAllCaps(false);
    textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    textView.setWidth(LayoutParams.WRAP_CONTENT);
    textView.setSingleLine(true);
    textView.setEllipsize(TextUtils.TruncateAt.END);

    int padding = (int) (getResources().getDisplayMetrics().density * 16.0F);
    textView.setPadding(padding, padding, padding, padding);

    return textView;
  }

  /**
   * Precondition: viewPager is set and has an adapter. Tabs are appended without clearing first,
   * so setViewPager clears the strip before calling this; calling it again directly adds a second
   * set of tabs.
   */
  public final void populateTabStrip() {
    final PagerAdapter adapter = viewPager.getAdapter();
    final OnClickListener tabClickListener = new TabClickListener();

    for (int i = 0; i < adapter.getCount(); i++) {
      View tabView = null;
      TextView tabTitleView = null;

      // Inflating with tabStrip as the parent, but without attaching, gives the view LinearLayout
      // parameters, which the weight code below casts to. The default view sets LinearLayout
      // parameters itself.
      if(tabViewLayoutRes != 0) {
        tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutRes, tabStrip, false);
        tabTitleView = (TextView) tabView.findViewById(tabViewTextViewId);
      }

      if(tabView == null) {
        tabView = createDefaultTabView(getContext());
      }
      // If no TextView was found by id, a tab that is itself a TextView takes the title; otherwise
      // the tab gets no title.
      if(tabTitleView == null
          && tabView instanceof TextView) {
        tabTitleView = (TextView) tabView;
      }
      if(distributeEvenly) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
        lp.width = 0;
        lp.weight = 1;
      }
      tabView.setOnClickListener(tabClickListener);
      if(tabTitleView != null) {
        tabTitleView.setText(adapter.getPageTitle(i));

        // The current page's tab starts in the selected colour. Later selections are recoloured
        // through updateTextColors.
        if (i == viewPager.getCurrentItem()) {
          tabTitleView.setTextColor(selectedTextColor);
        } else {
          tabTitleView.setTextColor(defaultTextColor);
        }
      }

      String desc = tabContentDescriptions.get(i, null);
      if(desc != null) {
        tabView.setContentDescription(desc);
      }
      tabStrip.addView(tabView);
      // Only the pager's current page starts in the selected state; onPageSelected moves that
      // state later.
      if(i == viewPager.getCurrentItem()) {
        tabView.setSelected(true);
      }
    }
  }

  /**
   * Scrolls so the tab at tabIndex, shifted right by positionOffset pixels, sits titleOffset from
   * the left edge. Example: tab 2 with left 300, offset 0 and titleOffset 48 gives scrollTo(252,
   * 0). Tab 0 with no offset scrolls to its own left with nothing subtracted, so the strip starts
   * flush. An empty strip or an out-of-range index does nothing.
   */
  public final void scrollToTab(int tabIndex, int positionOffset) {
    final int tabStripChildCount = tabStrip.getChildCount();
    if(tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
      return;
    }
    View selectedChild = tabStrip.getChildAt(tabIndex);
    if(selectedChild != null) {
      int targetScrollX = selectedChild.getLeft() + positionOffset;

      if(tabIndex > 0
          || positionOffset > 0) {
        targetScrollX -= titleOffset;
      }
      scrollTo(targetScrollX, 0);
    }
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Scrolls back to the current tab, with no partial offset, each time the view is attached.
    if(viewPager != null) {
      scrollToTab(viewPager.getCurrentItem(), 0);
    }
  }

  /**
   * Only tab views that are themselves TextViews are recoloured; tabs built from a custom layout
   * keep the colours set in populateTabStrip.
   */
  private void updateTextColors(int position) {
    int count = tabStrip.getChildCount();
    if (count > 0) {
      for (int i = 0; i < count; i++) {
        View tabs = tabStrip.getChildAt(i);
        if(tabs instanceof TextView) {
          TextView tv = (TextView) tabs;
          if (i == position) {
            tv.setTextColor(selectedTextColor);
          } else {
            tv.setTextColor(defaultTextColor);
          }
        }
      }
    }
  }

  /**
   * Sets the associated view pager. Note that the assumption here is that the
   * pager content (number of tabs and tab titles) does not change after this
   * call has been made.
   */
  private InternalPageChangeListener internalPageChangeListener;

  /**
   * The previous internal listener is detached first, so the old pager no longer drives this
   * strip. Passing null leaves the strip empty with no listener registered.
   */
  public void setViewPager(ViewPager viewPager) {
    tabStrip.removeAllViews();

    if (this.viewPager != null && internalPageChangeListener != null) {
      this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
    }
    this.viewPager = viewPager;
    if(viewPager != null) {
      internalPageChangeListener = new InternalPageChangeListener();
      viewPager.addOnPageChangeListener(internalPageChangeListener);
      populateTabStrip();
    }
  }

  public class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

    /**
     * Holds the last state the pager reported; onPageSelected reads it to decide whether to move
     * the indicator itself.
     */
    public int scrollState;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
      final int tabStripChildCount = tabStrip.getChildCount();
      if((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
        return;
      }

      // positionOffset runs from 0 to 1 as the next page slides in, and the strip uses it to slide
      // and blend the indicator toward tab position + 1.
      tabStrip.setIndicatorPositionAndOffset(position, positionOffset);

      View selectedTitle = tabStrip.getChildAt(position);
      // Converts the fractional offset into pixels of the current tab's width; for example, 0.5 of
      // a 200 px tab scrolls 100 px further.
      int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth())
          : 0;
      scrollToTab(position, extraOffset);

      if(pageChangeListener != null) {
        pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
      }
    }

    @Override
    public void onPageSelected(int position) {
      updateTextColors(position);
      // During a drag or settle, onPageScrolled already places the indicator; only when the pager
      // is idle is the indicator moved straight to the new tab with zero offset.
      if(scrollState == ViewPager.SCROLL_STATE_IDLE) {
        tabStrip.setIndicatorPositionAndOffset(position, 0f);
        scrollToTab(position, 0);
      }
      // Afterwards exactly one tab, the one at position, is selected.
      for (int i = 0; i < tabStrip.getChildCount(); i++) {
        View tabView = tabStrip.getChildAt(i);
        boolean isSelected = (position == i);
        tabView.setSelected(isSelected);
      }

      if(pageChangeListener != null) {
        pageChangeListener.onPageSelected(position);
      }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
      // The state is stored before forwarding, so onPageSelected sees the latest value.
      scrollState = state;

      if(pageChangeListener != null) {
        pageChangeListener.onPageScrollStateChanged(state);
      }
    }

  }

  public class TabClickListener implements OnClickListener {

    @Override
    public void onClick(View v) {
      // The clicked view's index among the strip's children, matched by identity, is used as the
      // page index; a view that is not in the strip does nothing.
      for (int i = 0; i < tabStrip.getChildCount(); i++) {
        if(v == tabStrip.getChildAt(i)) {
          viewPager.setCurrentItem(i);
          return;
        }
      }
    }

  }

}
