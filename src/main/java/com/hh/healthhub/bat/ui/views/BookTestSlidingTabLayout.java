/*
 * A horizontally scrolling row of tabs kept in step with a ViewPager. setViewPager clears the
 * strip, moves an internal page listener from the old pager to the new one and builds one tab per
 * adapter page, titled from the adapter. Tab taps choose pages, and page scrolls and selections
 * move the strip, scroll the row and recolour the titles. The internal listener then passes every
 * pager event on to an optional outside listener. Settings such as the tab layout ids, even
 * distribution and text colours are read while tabs are built, so they take effect only when set
 * before setViewPager.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import androidx.viewpager.widget.PagerAdapter;

public class BookTestSlidingTabLayout extends HorizontalScrollView {
    /**
     * Holds one child view per page, in page order, so a child's index is its page number
     * throughout this class.
     */
    public final SlidingTabStrip tabStrip;
    /**
     * Optional accessibility text per tab index; a missing entry leaves that tab's description
     * unchanged.
     */
    public final SparseArray<String> contentDescriptions = new SparseArray<>();
    public ViewPager viewPager;
    public ViewPager.OnPageChangeListener pageChangeListener;
    public int selectedTextColor = Color.WHITE;
    /**
     * Read once when the view is built; setDefaultTextColor replaces it, but tabs already coloured
     * keep their colour until the next page selection.
     */
    public int defaultTextColor = getContext().getResources().getColor(R.color.record_count_color);
    public final int tabScrollOffset;
    public int tabLayoutResId;
    public int tabTitleResId;
    /**
     * When true, each tab gets width 0 and weight 1, so every tab takes an equal share of the
     * strip.
     */
    public boolean distributeEvenly;

    public BookTestSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BookTestSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);

        // Calculate the tab scroll offset when the user selects a new tab
        tabScrollOffset = (int) (24 * getResources().getDisplayMetrics().density);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomColorizer(tabColorizer);
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.defaultTextColor = defaultTextColor;
    }

    public void setDistributeEvenly(boolean dist) {
        distributeEvenly = dist;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    /**
     * Only direct children that are TextViews change colour, so a custom tab layout whose root is
     * not a TextView keeps its original title colour.
     */
    private void setTextColor(int position) {
        final int tabCount = tabStrip.getChildCount();
        if (tabCount > 0) {
            for (int i = 0; i < tabCount; i++) {
                View tabView = tabStrip.getChildAt(i);
                if (tabView instanceof TextView) {
                    TextView textView = (TextView) tabView;
                    if (i == position) {
                        textView.setTextColor(selectedTextColor);
                    } else {
                        textView.setTextColor(defaultTextColor);
                    }
                }
            }
        }
    }

    public TextView createDefaultTabView(Context context) {
        TextView textView = new UbuntuRegularTextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(false);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setWidth(ViewPager.LayoutParams.WRAP_CONTENT);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Runs only from setViewPager, after the strip has been cleared; with no adapter the strip
     * stays empty.
     */
    public final void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        // One listener serves every tab, because it finds the page by comparing the clicked view
        // against the strip's children.
        final OnClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;

            // With a custom layout, the title view is looked up by tabTitleResId inside the
            // inflated tab.
            if (tabLayoutResId != 0) {

                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleResId);
            }
            // With no custom layout, a TextView built in code is used, and it becomes its own
            // title view in the next check.
            if (tabView == null) {

                tabView = createDefaultTabView(getContext());
            }

            if (tabTitleView == null && tabView instanceof TextView) {
                tabTitleView = (TextView) tabView;
            }
            if (distributeEvenly) {
                // The cast assumes the tab already carries LinearLayout parameters, which the
                // default tab view sets in createDefaultTabView.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
                // The current page's tab starts with the selected colour. Later colour changes
                // come from setTextColor in onPageSelected.
                if (i == viewPager.getCurrentItem()) {
                    tabTitleView.setTextColor(selectedTextColor);
                } else {
                    tabTitleView.setTextColor(defaultTextColor);
                }
            }

            tabView.setOnClickListener(tabClickListener);
            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
            }

            tabStrip.addView(tabView);
            // Marking the current tab selected after adding it lets state-based backgrounds show
            // it; onPageSelected keeps this flag in step later.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Indices outside the strip are ignored, so a pager with more pages than tabs causes no error.
     */
    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example at density 2: tabScrollOffset is 48, so a tab whose left edge is 300 with no
            // page offset gives 300 - 48 = 252; tab 0 at rest keeps its left edge unchanged.
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                //If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabScrollOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Tracked so a later setViewPager can remove it from the previous pager before attaching a new
     * one.
     */
    private PageChangeListener internalPageChangeListener;

    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        // Without this removal the old pager would keep moving this strip after a new pager takes
        // over.
        if (this.viewPager != null && internalPageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            internalPageChangeListener = new PageChangeListener();
            viewPager.addOnPageChangeListener(internalPageChangeListener);
            populateTabStrip();
        }
    }

    public class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                // Views are matched by identity, and the loop stops at the first match, which sets
                // that page as current.
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * The last state from onPageScrollStateChanged; 0 is the ViewPager idle state, read by
         * onPageSelected.
         */
        public int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((position < 0) || (position >= tabStripChildCount)) {
                return;
            }
            tabStrip.onPageScrolled(position, positionOffset);
            View selectedTitle = tabStrip.getChildAt(position);
            // Scales the partly scrolled fraction by the tab's width: a positionOffset of 0.5 on a
            // tab 200 pixels wide scrolls the row 100 pixels further.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // The title colours change on every selection, whatever the scroll state.
            setTextColor(position);
            // Only move the strip here while the pager is idle
            if (scrollState == 0) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                tabStrip.getChildAt(i).setSelected(position == i);
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

}
