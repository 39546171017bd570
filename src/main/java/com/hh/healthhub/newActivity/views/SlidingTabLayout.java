/*
 * Shows a horizontally scrolling row of tab titles for a ViewPager and keeps it in step with the
 * pager. setViewPager clears the strip, installs a PageChangeListener on the pager and builds one
 * tab per adapter page. Each tab comes from a custom layout when tabLayoutId is non-zero, and
 * otherwise is a default TextView half the screen wide. Tapping a tab moves the pager. Pager
 * events move the strip's indicator, scroll this view and recolor titles, then are passed on to
 * any listener set through setOnPageChangeListener.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;

import unnamed.TabStripLayout;

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Colors for the tab strip. Set with
     * {@link #setCustomTabColorizer(SlidingTabLayout.TabColorizer)}.
     */
    public interface TabColorizer {

        /**
         * Both methods map a tab position to a color. The colorizer is handed straight to the tab
         * strip.
         */
        int getIndicatorColor(int position);

        int getDividerColor(int position);

    }

    /**
     * Both values are converted to pixels using the screen density. At density 2.0, the scroll
     * offset is 48 px and the tab padding is 32 px.
     */
    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;

    public int tabScrollOffset;

    public final TabStripLayout tabStrip;
    public ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * The layout resource and title-view id for custom tabs. While tabLayoutId is 0, the default
     * TextView tab is used.
     */
    public int tabLayoutId;
    public int tabTitleId;
    public ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);

        tabScrollOffset = (int) (TITLE_OFFSET_DIPS * getResources()
                .getDisplayMetrics().density);

        tabStrip = new TabStripLayout(context);

        // The strip is the single child of this HorizontalScrollView, and every tab is added to
        // the strip rather than to this view.
        addView(tabStrip, LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);

    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setTabColorizer(tabColorizer);
    }

    public void setDividerColors(int... colors) {
        tabStrip.setDividerColors(colors);
    }

    /**
     * This listener receives pager events after this view handles them. It is not installed on the
     * pager itself.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so calling this again rebuilds the row. The pager's page
        // change listener is replaced, and populateTabStrip needs the pager's adapter to be set
        // already.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(new PageChangeListener());
            populateTabStrip();
        }
    }

    /**
     * Create a default view to be used for tabs.
     */
    public TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/JioType-Light.ttf"));


        if (Build.VERSION.SDK_INT >= 11) {
            // The resolved background attribute is not applied to the view
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(
                    android.R.attr.selectableItemBackground, outValue, true);
        }

        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources()
                .getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        // Each default tab is half the display width, for example 540 px on a 1080 px screen, so
        // two tabs fill the row.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        textView.setLayoutParams(new FrameLayout.LayoutParams(width/2, ViewGroup.LayoutParams.MATCH_PARENT));
        return textView;
    }

    public final void populateTabStrip() {
        final PagerAdapter adapter = viewPager
                .getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        // Tabs are added in adapter order, so a tab's child index equals its page index.
        // TabClickListener and the scroll code depend on this.
        for (int i = 0; i < adapter.getCount(); i++) {

            View tabView = null;
            TextView tabTitleView = null;

            if (tabLayoutId != 0) {
                // If there is a custom tab view layout id set, try and inflate
                // it
                tabView = LayoutInflater.from(getContext()).inflate(
                        tabLayoutId, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(tabTitleId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // A custom layout whose title id is not found still works if its root view is a
            // TextView.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            // The current page's tab starts dark as the selected one and the rest start light,
            // matching onPageSelected.
            if (i == viewPager.getCurrentItem()){
                tabTitleView.setTextColor(getResources().getColor(R.color.text_color_gray_dark));
            }else{
                tabTitleView.setTextColor(getResources().getColor(R.color.text_color_gray_light));
            }
            tabStrip.addView(tabView);
        }
    }

    public class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Finds the tapped tab's index by identity. setCurrentItem then triggers
            // PageChangeListener, which recolors the titles and scrolls the row.
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    viewPager.setCurrentItem(i);
                    return;
                }
            }


        }
    }

    public final void scrollToTabPosition(int position, int offset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // Out-of-range positions, including any position in an empty strip, are ignored.
        if (tabStripChildCount == 0 || position < 0
                || position >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(position);
        if (selectedChild != null) {
            // For example, with 540 px tabs and a 48 px offset, position 2 at rest scrolls to 1080
            // - 48 = 1032. Position 0 at rest scrolls to 0.
            int desiredPos = selectedChild.getLeft() + offset;

            if (position > 0 || offset > 0) {
                // Past the first tab or mid-scroll, keep the title offset
                // from the edge
                desiredPos -= tabScrollOffset;
            }

            scrollTo(desiredPos, 0);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (viewPager != null) {
            scrollToTabPosition(viewPager.getCurrentItem(), 0);
        }
    }

    public class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Holds the last state from onPageScrollStateChanged. onPageSelected reads it so it snaps
         * only when the pager is idle.
         */
        public int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
                return;
            }

            tabStrip.setIndicatorOffset(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // positionOffset is the 0–1 fraction of the way to the next page. At 0.5 with a 540 px
            // tab, the row scrolls 270 px past that tab's start, following the swipe.
            int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTabPosition(position, extraOffset);


            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Only tabs 0 and 1 are recolored. Position 0 darkens tab 0; any other position
            // darkens tab 1 and lightens tab 0.
            if (position == 0){
                ((TextView)tabStrip.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_color_gray_dark));
                ((TextView)tabStrip.getChildAt(1)).setTextColor(getResources().getColor(R.color.text_color_gray_light));
            }else{
                ((TextView)tabStrip.getChildAt(1)).setTextColor(getResources().getColor(R.color.text_color_gray_dark));
                ((TextView)tabStrip.getChildAt(0)).setTextColor(getResources().getColor(R.color.text_color_gray_light));
            }
            // During a drag or settle, onPageScrolled already moves the indicator and the row. A
            // snap is needed only when selection happens while the pager is idle.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setIndicatorOffset(position, 0.0f);
                scrollToTabPosition(position, 0);
            }

            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;

            if(pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }
    }

}
