/*
 * Lays its items out in one horizontal row and, through a PagerSnapHelper, comes to rest with one
 * item centred. A single scroll listener turns the RecyclerView's scroll states into the three
 * ScrollStateChangeListener calls. currentItem is the shared state: the end of a scroll resets it
 * from the view the snap helper picked, and the two scroll-to-position overrides set it to their
 * target. Every progress figure is measured from that item.
 */
package com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.dynamic.ui.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal list that settles on one item at a time (a snapping carousel): it knows the current
 * item and tells its listeners when a scroll starts, how far it has gone between two items, and on
 * which item it ended.
 */
public abstract class CustomRecyclerView extends BaseRecyclerView {

    public interface ScrollStateChangeListener {
        void onScrollStart(ViewHolder currentHolder, int currentPosition);

        void onScrollEnd(ViewHolder currentHolder, int currentPosition);

        void onScroll(float fraction, int currentPosition, int newPosition, ViewHolder currentHolder, ViewHolder newHolder);
    }

    /**
     * Centres whichever item is nearest when a drag or fling ends; findSnapView and
     * calculateDistanceToFinalSnap below measure against that same centre.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final List<ScrollStateChangeListener> listeners = new ArrayList<>();
    private int currentItem;

    public CustomRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only a user drag counts as a start here; smoothScrollToPosition goes straight to
                // settling, so its listeners hear only the idle end.
                if (newState == SCROLL_STATE_DRAGGING) {
                    for (ScrollStateChangeListener l : listeners) {
                        l.onScrollStart(findViewHolderForAdapterPosition(currentItem), currentItem);
                    }
                } else if (newState == SCROLL_STATE_IDLE) {
                    // With no layout manager or no centred child, currentItem keeps its old value
                    // and onScrollEnd reports that.
                    View snapped = getLayoutManager() == null ? null : snapHelper.findSnapView(getLayoutManager());
                    if (snapped != null) {
                        currentItem = getChildAdapterPosition(snapped);
                    }
                    for (ScrollStateChangeListener l : listeners) {
                        l.onScrollEnd(findViewHolderForAdapterPosition(currentItem), currentItem);
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Purely vertical moves are ignored, and a zero width would divide by zero below.
                if (dx == 0 || getWidth() == 0) {
                    return;
                }
                LayoutManager layoutManager = getLayoutManager();
                View current = layoutManager == null ? null : layoutManager.findViewByPosition(currentItem);
                if (current == null) {
                    return;
                }
                // The snap helper gives how far the list must scroll to centre the current item,
                // so its negation is how far that item has drifted. Example: width 1000 and the
                // item dragged 300 px left give a distance of -300, progress 300, next =
                // currentItem + 1 and fraction 0.3.
                int progress = -snapHelper.calculateDistanceToFinalSnap(layoutManager, current)[0];
                if (progress == 0) {
                    return;
                }
                // At the ends next can be -1 or past the last item;
                // findViewHolderForAdapterPosition then gives null for it, as it does for any
                // position not laid out.
                int next = progress > 0 ? currentItem + 1 : currentItem - 1;
                // Capped at 1, so a drift wider than the list still reports one whole step.
                float fraction = Math.min(1f, Math.abs(progress) / (float) getWidth());
                for (ScrollStateChangeListener l : listeners) {
                    l.onScroll(fraction, currentItem, next, findViewHolderForAdapterPosition(currentItem), findViewHolderForAdapterPosition(next));
                }
            }
        });
    }

    public void addScrollStateChangeListener(ScrollStateChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void scrollToPosition(int position) {
        currentItem = position;
        super.scrollToPosition(position);
    }

    @Override
    public void smoothScrollToPosition(int position) {
        currentItem = position;
        super.smoothScrollToPosition(position);
    }
}
