/*
 * Shows a horizontally scrolling row of tab titles kept in step with a ViewPager. setViewPager
 * builds one tab view per adapter page inside the strip and registers an internal page listener.
 * That listener moves the strip's indicator, scrolls the row, recolors titles and then passes each
 * event on to the optional pageChangeListener. Tab clicks go the other way, setting the pager's
 * current item, which then comes back through the same listener. Indicator and divider colors are
 * handed straight to the strip.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;

import androidx.viewpager.widget.PagerAdapter;

/**
 * This is the custom layout for sliding tabs
 */
public class SlidingTabLayout extends HorizontalScrollView {
    /**
     * Tab data is parsed from here
     */
    public ViewPager viewPager;
    /**
     * Distance in pixels kept to the left of a tab scrolled into view: 24dp times density, for
     * example 48px at density 2.0.
     */
    public final int tabScrollOffset;
    public final SlidingTabStrip tabStrip;

    /**
     * A {@link ViewPager.OnPageChangeListener} registered to get notified about page change
     */
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * A Custom tab layout view id
     */
    public int tabLayoutId;

    /**
     * Inner Textview / Title of the tab
     */
    public int tabTitleId;

    // Constructor
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        tabScrollOffset = (int) (getResources().getDisplayMetrics().density * 24);

        tabStrip = new SlidingTabStrip(context);
        // The strip is the only direct child, as a HorizontalScrollView allows; all tab views go
        // into it.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Create a default view to be used for tabs.
     */
    public TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // The typeface is created from the asset again for every default tab.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/JioType-Light.ttf");
        textView.setTypeface(font);

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

        // 16dp of padding on each side, for example 32px at density 2.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        int pixels = context.getResources().getDisplayMetrics().widthPixels;
        // Each default tab is half the screen width, so two tabs fill a screen; on a 1080px-wide
        // screen each tab is 540px.
        LayoutParams lp = new LayoutParams(pixels / 2, LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(lp);
        return textView;
    }

    private InternalPageChangeListener internalPageChangeListener;

    /**
     * Calling this again replaces the tabs and moves the internal listener from the old pager to
     * the new one; passing null removes all tabs and detaches from the old pager. The pager must
     * already have an adapter, because populateTabStrip reads it at once.
     */
    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();

        if (this.viewPager != null && internalPageChangeListener != null) {
            this.viewPager.removeOnPageChangeListener(internalPageChangeListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            internalPageChangeListener = new InternalPageChangeListener();
            viewPager.addOnPageChangeListener(internalPageChangeListener);
            populateTabStrip();
        }
    }

    /**
     * Set tabLayoutId and tabTitleId before this runs; with tabLayoutId at 0 each tab is the
     * default TextView. A custom layout that has no view with tabTitleId and whose root is not a
     * TextView gets no title or color. One click listener is shared by every tab.
     */
    public final void populateTabStrip() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();

        for (int i = 0; i < adapter.getCount(); i++) {

            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutId != 0) {
                // If there is a custom tab layout id set, try and inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabLayoutId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // A custom layout whose root is itself a TextView serves as its own title.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            tabView.setOnClickListener(tabClickListener);
            if (tabTitleView != null) {
                tabTitleView.setText(adapter.getPageTitle(i));
                // The current page's tab starts dark and the rest light.
                if (i == viewPager.getCurrentItem()) {
                    tabTitleView.setTextColor(getResources().getColor(R.color.text_color_gray_dark));
                } else {
                    tabTitleView.setTextColor(getResources().getColor(R.color.text_color_gray_light));
                }
            }
            tabStrip.addView(tabView);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            // Scrolls to the current page's tab on attach, with no page offset.
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Set the color of selected Indicator
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setIndicatorColors(colors);
    }

    /**
     * Set the color of the divider in all Tabs
     */
    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /**
     * Set the Custom Tab Color
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    /**
     * ScrollTab for Tab
     */
    public final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabScrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    /**
     * Allows complete control of the colors drawn in the tab layout.
     */

    public interface TabColorizer {

        public int getIndicatorColor(int position);

        public int getDividerColor(int position);
    }

    /**
     * Listener class for TabClick
     */
    public class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // The clicked tab's index is found by identity among the strip's children, which match
            // adapter positions because they were added in that order.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * Listener class
     * implements {@link ViewPager.OnPageChangeListener}
     */
    public class InternalPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * The last scroll state reported by the pager; it starts at 0, which is the idle state.
         */
        public int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.setPositionOffset(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // The extra scroll is the swipe fraction times the tab's width, so the row moves
            // smoothly between tabs; 0.5 of a 540px tab gives 270px.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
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
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                View child = tabStrip.getChildAt(i);
                // Titles are found the same way populateTabStrip found them, so the dark color
                // lands only on the selected page's tab.
                View title = (tabLayoutId != 0) ? child.findViewById(tabTitleId) : null;
                if (title == null) {
                    title = child;
                }
                if (title instanceof TextView) {
                    ((TextView) title).setTextColor(getResources().getColor(
                            i == position ? R.color.text_color_gray_dark : R.color.text_color_gray_light));
                }
            }

            // While a drag or settle is running, onPageScrolled already positions the strip, so
            // only a selection reported while idle snaps the indicator and scroll here.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setPositionOffset(position, 0f);
                scrollToTab(position, 0);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }

        }

    }
}
