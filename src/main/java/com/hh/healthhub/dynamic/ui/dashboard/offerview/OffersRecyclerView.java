/*
 * Shows a horizontal list of offer cards that can loop without end and can scroll forward by
 * itself on a timer. setData or setOffersData copies the offer data into carouselData. initAdapter
 * then builds an OffersAdapter over that list and, when a looping list is requested, wraps it in a
 * CyclicAdapter. Auto-scroll is a self-repeating chain of message 0 on an AutoScrollHandler: each
 * delivery calls scrollToNext and queues the next message after intervalMillis. Touches,
 * visibility changes and detaching from the window pause, resume or end that chain.
 */
package com.hh.healthhub.dynamic.ui.dashboard.offerview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselview.CustomRecyclerView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.DashboardModuleItem;
import unnamed.CarouselItem;
import unnamed.CyclicAdapter;
import unnamed.ItemBinder;
import androidx.core.view.MotionEventCompat;
import unnamed.NullDataException;
import unnamed.OffersAdapter;

public class OffersRecyclerView extends CustomRecyclerView {

    /**
     * Controls the touch, visibility and detach hooks below; setAutoScroll sets it and
     * stopAutoScroll clears it.
     */
    public boolean autoScrollEnabled = false;
    public OffersAdapter offersAdapter;
    public CyclicAdapter<RecyclerView.ViewHolder> cyclicWrapper;
    /**
     * Null until setAutoScroll(true, ...) runs, and null again after stopAutoScroll; every
     * scheduling method does nothing while it is null.
     */
    public Handler autoScrollHandler;
    public long intervalMillis;
    /**
     * True from a down event until its up or cancel event, and the timer is held for that whole
     * time.
     */
    public boolean userTouching = false;
    public float scrollSpeed = 0.0f;
    /**
     * This one list instance lives as long as the view; setOffersData replaces its contents rather
     * than the list, and initAdapter passes this list to the OffersAdapter.
     */
    public final List<DashboardModuleItem> carouselData = new ArrayList<>();
    public Context context;

    /**
     * Only this constructor stores context, installs the horizontal layout manager and layout
     * params, and turns off nested scrolling; the attribute constructors do none of these.
     */
    public OffersRecyclerView(Context context) {
        super(context);
        this.context = context;
        initLayout();
        setNestedScrollingEnabled(false);
    }

    public OffersRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OffersRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps only a weak reference to the view, so a message still in the queue does not keep a
     * detached view in memory; once the view is collected the repeat chain stops.
     */
    public static class AutoScrollHandler extends Handler {

        public final WeakReference<OffersRecyclerView> viewRef;

        public AutoScrollHandler(OffersRecyclerView parent) {
            viewRef = new WeakReference<OffersRecyclerView>(parent);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            super.handleMessage(msg);
            // Message 0 is the only auto-scroll message. After each scroll the next one is queued
            // with intervalMillis read again at that moment, so an interval changed through
            // setAutoScroll applies from the next tick.
            if (msg.what == 0) {
                OffersRecyclerView parent = viewRef.get();
                if (parent != null) {
                    parent.scrollToNext();
                    rescheduleWithDelay(parent, getInterval(parent));
                }
            }
        }
    }

    public static long getInterval(OffersRecyclerView parent) {
        return parent.intervalMillis;
    }

    public static void rescheduleWithDelay(OffersRecyclerView parent, long intervalMillis) {
        parent.scheduleNextScroll(intervalMillis);
    }

    /**
     * Animates to the given adapter position instead of jumping to it.
     */
    private void setCurrentItem(int mCurrentItem) {
        smoothScrollToPosition(mCurrentItem);
    }

    /**
     * The jump happens only when the layout manager reports two or more items; with zero or one
     * item it does nothing.
     */
    private void setDefaultListItemSelected(int defaultSelectedPosition) {
        LayoutManager lm = getLayoutManager();
        int count = lm != null ? lm.getItemCount() : 0;
        if (lm != null && count > 1) {
            scrollToPosition(defaultSelectedPosition);
        }
    }

    private void setOrientation(int orientation) {
        setLayoutManager(new LinearLayoutManager(context, orientation, false));
    }

    /**
     * With isCyclicView the OffersAdapter is wrapped, is given a reference back to its wrapper,
     * and the wrapper becomes this list's adapter. Only the non-cyclic list is jumped to position
     * 0. Throws NullDataException when getCarouselData returns null.
     */
    public void initAdapter(boolean isCyclicView) throws NullDataException {
        List<DashboardModuleItem> carouselData = getCarouselData();
        if (carouselData == null) {
            throw new NullDataException("Data can not be null");
        }

        offersAdapter = new OffersAdapter(context, carouselData);

        if (isCyclicView) {
            cyclicWrapper = CyclicAdapter.wrap(offersAdapter);
            offersAdapter.setCyclicAdapter(cyclicWrapper);
            setAdapter(cyclicWrapper);
        } else {
            setAdapter(offersAdapter);
        }


        if (!isCyclicView) {
            setDefaultListItemSelected(0);
        }

    }

    public void setAutoScroll(boolean autoScroll, long intervalMillis) {
        autoScrollEnabled = autoScroll;
        this.intervalMillis = intervalMillis;
        // Pending messages on the old handler are removed before it is replaced, so two timers
        // never run at once, and the first scroll comes one interval after this call. Passing
        // false only updates the flag and the interval.
        if (autoScrollEnabled) {
            pauseAutoScroll();
            autoScrollHandler = new AutoScrollHandler(this);
            startAutoScroll();
        }

    }

    public void refreshData() {
        if (offersAdapter != null)
            offersAdapter.notifyDataSetChanged();
    }

    /**
     * Moves one item forward and wraps to 0 past the end. With 4 items and current item 3, next is
     * 4, which is not below 4, so position 0 is chosen. When the current item equals the count,
     * for example 0 with an empty adapter, nothing scrolls. A CyclicAdapter is counted through
     * getCount rather than getItemCount.
     */
    public void scrollToNext() {
        int itemCount;
        int currentPosition;

        RecyclerView.Adapter adapter = getAdapter();

        if (adapter instanceof CyclicAdapter) {
            itemCount = ((CyclicAdapter) getAdapter()).getCount();
        } else {
            itemCount = adapter != null ? getAdapter().getItemCount() : 0;
        }

        currentPosition = getCurrentItem();

        if (itemCount != currentPosition) {
            int nextPosition = currentPosition + 1;
            if (nextPosition >= itemCount) {
                nextPosition = 0;
            }
            setCurrentItem(nextPosition);
        }
    }

    public final void scheduleNextScroll(long intervalMillis) {
        // Removing before sending keeps at most one message 0 in the queue, so repeated calls,
        // such as those from touch handling, restart the delay instead of stacking extra scrolls.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(0);
            autoScrollHandler.sendEmptyMessageDelayed(0, intervalMillis);
        }
    }

    public void updateItemView(ItemBinder itemClickListener, String key) {
        if (itemClickListener != null && offersAdapter != null) {
            offersAdapter.updateItemView(itemClickListener, key);
        }
    }

    public final void initLayout() {
        setOrientation(LinearLayoutManager.HORIZONTAL);
        setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));
    }


    public void startAutoScroll() {
        scheduleNextScroll(intervalMillis);
    }

    /**
     * Cancels the pending tick but keeps the handler, so startAutoScroll can resume later.
     */
    public void pauseAutoScroll() {
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(0);
        }
    }

    /**
     * Also drops the handler, so later startAutoScroll calls do nothing until setAutoScroll(true,
     * ...) creates a new one.
     */
    public void stopAutoScroll() {
        autoScrollEnabled = false;
        if (autoScrollHandler != null) {
            autoScrollHandler.removeMessages(0);
        }
        autoScrollHandler = null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!autoScrollEnabled) {
            return super.dispatchTouchEvent(ev);
        }

        int action = MotionEventCompat.getActionMasked(ev);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (autoScrollEnabled) {
                    userTouching = true;
                    pauseAutoScroll();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (userTouching) {
                    userTouching = false;
                    startAutoScroll();
                }
                break;
        }
        // While auto-scroll is on, every event asks the parent not to intercept, so a scrolling
        // parent does not take over drags on the carousel.
        getParent().requestDisallowInterceptTouchEvent(true);
        // Reschedules on every event while no finger is down. On an up event this repeats the
        // resume just above, which does no harm because scheduling replaces the pending message.
        if (!userTouching) {
            startAutoScroll();
        }
        return super.dispatchTouchEvent(ev);
    }

    public List<DashboardModuleItem> getCarouselData() {
        return carouselData;
    }

    public CyclicAdapter<RecyclerView.ViewHolder> getCyclicWraper() {
        return cyclicWrapper;
    }

    /**
     * Uses the cyclic wrapper's count when one exists, otherwise the plain adapter's count, and 0
     * before initAdapter has run.
     */
    public int getItemCount() {
        if (cyclicWrapper != null)
            return cyclicWrapper.getCount();
        else if (offersAdapter != null)
            return offersAdapter.getItemCount();
        return 0;
    }

    //Lifecycle methods
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stopping discards the handler and clears the flag, so after the view is attached again
        // auto-scroll stays off until setAutoScroll is called.
        if (autoScrollEnabled) {
            stopAutoScroll();
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Ticks only while the view is shown: any non-visible state pauses the timer, and becoming
        // visible restarts it with a full interval.
        if (visibility == View.VISIBLE) {
            if (autoScrollEnabled) {
                startAutoScroll();
            }
        } else {
            if (autoScrollEnabled) {
                pauseAutoScroll();
            }
        }
    }

    @Override
    public void setData(List<?> offers) {
        // The cast is unchecked, so the element types are not verified here.
        setOffersData((List<DashboardModuleItem>) offers);
    }

    public void setOffersData(List<DashboardModuleItem> offers) {
        // A null list is ignored and the current items stay. Otherwise the contents are replaced
        // in place; the adapter is not notified here, and refreshData does that.
        if (offers != null && carouselData != null) {
            carouselData.clear();
            carouselData.addAll(offers);
        }
    }
}
