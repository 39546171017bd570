/*
 * A horizontally scrolling row of tabs, one for each page of a ViewPager, held inside a single
 * TabStrip child. setViewPager clears the strip, puts its own PageChangeListener on the pager and
 * builds the tabs. Swipes then move the strip's indicator and scroll position, selections recolour
 * the titles and mark one tab selected, and a tap on a tab sets the pager's current page. Any
 * listener given to setOnPageChangeListener receives every callback forwarded after this layout
 * has handled it. Colours, distributeEvenly, the tab layout ids and the content descriptions are
 * read while the tabs are built, so they must be set before setViewPager.
 */
package com.hh.healthhub.bookATest.ui.views;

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
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.views.UbuntuRegularTextView;

import unnamed.TabStrip;

public class BookTestSlidingTabLayout extends HorizontalScrollView {

    /**
     * The colorizer is passed on to the TabStrip through setCustomTabColorizer. It chooses the
     * indicator colour for each position.
     */
    public static interface TabColorizer {

        /**
         * @return return the color of the indicator used when {@code position} is selected.
         */
        int getIndicatorColor(int position);

    }

    /**
     * This gap in dp is kept between the left edge and the tab being scrolled to. The constructor
     * converts it to pixels.
     */
    private static final int TITLE_OFFSET_DIPS = 24;

    /**
     * Maps tab positions to accessibility descriptions. populateTabStrip reads it only while
     * building the tabs.
     */
    public SparseArray<String> tabContentDescriptions = new SparseArray<String>();
    public final TabStrip tabStrip;
    public OnPageChangeListener pageChangeListener;
    public boolean distributeEvenly;
    public int titleOffset;
    public int tabViewLayoutResId;
    public int tabTitleResId;
    public ViewPager viewPager;
    public int selectedTextColor = Color.WHITE;
    /**
     * Field initializers run after the superclass constructor, so getContext() already returns the
     * constructor's context here.
     */
    public int defaultTextColor = getContext().getResources().getColor(R.color.record_count_color);

    public BookTestSlidingTabLayout(Context context) {
        this(context, null);
    }

    public BookTestSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookTestSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // Converts dp to pixels. At density 2.0, 24 dp becomes 48 px.
        titleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        tabStrip = new TabStrip(context);
        // The TabStrip is the only child of this scroll view. setFillViewport(true) stretches it
        // to at least the visible width.
        addView(tabStrip, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Create a default view to be used for a tab when no custom tab layout is inflated.
     */
    public TextView createDefaultTabView(Context context) {
        // The tab uses 16 sp text, the theme's selectable background for touch feedback, a single
        // line ending in an ellipsis, and 16 dp of padding on each side (32 px at density 2.0).
        TextView textView = new UbuntuRegularTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(false);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setWidth(LayoutParams.WRAP_CONTENT);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Needs a non-null viewPager with an adapter. It adds one tab for each adapter page, in page
     * order.
     */
    public final void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            // A custom layout is used only when tabViewLayoutResId is non-zero. It is inflated
            // without attaching, and the title is looked up by tabTitleResId.
            if (tabViewLayoutResId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutResId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleResId);
            }
            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // When no title view was found, the tab view itself is used as the title if it is a
            // TextView.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            // Zero width with weight 1 gives each tab an equal share of the strip. For example,
            // three tabs on a 900 px strip get 300 px each.
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);

            // Text colour starts with the pager's current item as selected, as does the selected
            // state below.
            if (viewPager.getCurrentItem() == i)
                tabTitleView.setTextColor(selectedTextColor);
            else
                tabTitleView.setTextColor(defaultTextColor);

            // Passing null as the default means that positions without a description are left
            // unchanged.
            String desc = tabContentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Only the pager's current page starts selected. This matches the selected text colour
            // chosen above.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Positions the strip so that the given tab's left edge, plus positionOffset pixels, lines up
     * with the view. An empty strip or an index out of range is ignored.
     */
    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // Tab 0 with no offset scrolls to its own left edge. Any other case keeps titleOffset
            // to the left. For example, a tab whose left edge is at 400 px, with a 48 px offset,
            // scrolls to 352.
            if (tabIndex > 0 || positionOffset > 0) {
                // Past the first tab, keep the title offset from the left edge
                targetScrollX -= titleOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // On attach, the strip scrolls to the pager's current page, so a tab that starts far
        // off-screen is shown.
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }
    public void setDefaultTextColor(final int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Set the {@link OnPageChangeListener}. When using {@link BookTestSlidingTabLayout} you are
     * required to set any {@link OnPageChangeListener} through this method. This is so
     * that the layout can update it's scroll position correctly.
     *
     * @see ViewPager#setOnPageChangeListener(OnPageChangeListener)
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The pager's own listener slot holds this layout's PageChangeListener, so outside callers
        // receive events only through this forwarded listener.
        this.pageChangeListener = listener;
    }

    /**
     * Set the colors to use for the indicators.
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setSelectedTextColor(final int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    /**
     * Sets the associated view pager. Note that the assumption here is that the pager content
     * (number of tabs and tab titles) does not change after this call has been made.
     */
    public void setViewPager(ViewPager viewPager) {
        // Existing tabs are removed first, so calling this again does not duplicate tabs. A null
        // pager leaves the strip empty.
        this.tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // This replaces any listener already set on the pager with the inner forwarder.
            viewPager.setOnPageChangeListener(new PageChangeListener());
            populateTabStrip();
        }
    }

    /**
     * Keeps the tab strip in step with the pager and then forwards each event to
     * pageChangeListener, if one is set.
     */
    public class PageChangeListener implements OnPageChangeListener {

        /**
         * The last scroll state. onPageSelected reads it to tell an idle, programmatic change from
         * a drag or settle.
         */
        public int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            // Positions outside the current tab count are ignored and not forwarded to
            // pageChangeListener.
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }
            tabStrip.onViewPagerPageChanged(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // The extra scroll is the swipe fraction multiplied by the tab width. For example, 0.5
            // of a 200 px tab gives 100 px, so the strip moves smoothly between tabs.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            setTextColor(position);
            // Only when the pager is idle are the indicator and scroll placed directly. During a
            // drag or settle, onPageScrolled already moves them.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onViewPagerPageChanged(position, 0f);
                scrollToTab(position, 0);
            }
            // Marks exactly the chosen tab as selected and clears the selected state on every
            // other tab.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

    }

    /**
     * Finds the tapped tab by identity among the strip's children and opens that page. A view that
     * is not in the strip does nothing.
     */
    public class TabClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }

    }

    /**
     * Gives the selected colour to the child at pos and the default colour to the rest. Only
     * children that are themselves TextViews are recoloured, and any other child is skipped.
     */
    private void setTextColor(int pos) {
        int childCount = tabStrip.getChildCount();
        if (childCount <= 0)
            return;

        View view = null;
        for (int i = 0; i < childCount; i++) {
            view = tabStrip.getChildAt(i);
            if (view == null)
                continue;
            if(!(view instanceof TextView))
                continue;

            TextView tx = (TextView)view;
            if(i == pos)
                tx.setTextColor(selectedTextColor);
            else
                tx.setTextColor(defaultTextColor);
        }
    }
}
