package com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A pager that can turn its pages by itself: with auto scroll on, it moves to the next page every
 * interval (default 4 s) and back to the first after the last.
 */
public class InfiniteViewPager extends ViewPager {

    private static final long DEFAULT_INTERVAL = 4000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = DEFAULT_INTERVAL;
    private boolean autoScrolling;
    /** Whether the subclass's configuration asked for auto scroll, and at what interval. */
    public boolean autoScrollEnabled;
    public long autoScrollInterval = DEFAULT_INTERVAL;

    private final Runnable turnPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!autoScrolling || adapter == null || adapter.getCount() < 2) {
                return;
            }
            int next = (getCurrentItem() + 1) % adapter.getCount();
            setCurrentItem(next, next != 0);
            handler.postDelayed(this, interval);
        }
    };

    public InfiniteViewPager(Context context) {
        super(context);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The style is not used; kept for the inflation path of the subclasses. */
    public InfiniteViewPager(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        startAutoScroll(true, interval);
    }

    /** Starts (or with restart, restarts) turning pages every intervalMillis. */
    public void startAutoScroll(boolean restart, long intervalMillis) {
        if (autoScrolling && !restart) {
            return;
        }
        interval = intervalMillis > 0 ? intervalMillis : DEFAULT_INTERVAL;
        autoScrolling = true;
        handler.removeCallbacks(turnPage);
        handler.postDelayed(turnPage, interval);
    }

    public void stopAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(turnPage);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
