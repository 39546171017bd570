/*
 * Hosts a single offer carousel that is backed by either a RecyclerView-based list or a ViewPager,
 * chosen once at construction by an integer matching a ViewType ordinal. Every public operation
 * checks that type and forwards to whichever child was built; the other child field stays null.
 * When cyclic is set, positions from scroll and page callbacks are mapped back to real data
 * indices before they reach the CarouselListener. Callers normally set data and a listener, then
 * call setAutoScroll to build the adapter, and use scrollToNext/scrollToPrevious for manual
 * paging.
 */
package com.hh.healthhub.dynamic.ui.dashboard.offerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselview.CustomRecyclerView;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselviewpager.OfferViewPager;

import java.util.List;

import unnamed.CarouselItem;
import unnamed.CarouselListener;
import unnamed.CyclicAdapter;
import unnamed.CyclicWrapperAdapter;
import unnamed.ItemBinder;
import unnamed.NullDataException;

public class CarouselAdapterView extends LinearLayout implements CustomRecyclerView.ScrollStateChangeListener, ViewPager.OnPageChangeListener {

    /**
     * Created only when viewType equals TYPE_CAROUSEL_WITH_RECYCLER_VIEW's ordinal; otherwise it
     * stays null.
     */
    public OffersRecyclerView recyclerView;
    /**
     * Created only for the view-pager type. Methods that skip the null check rely on initViews
     * having built it for that type.
     */
    public OfferViewPager viewPager;
    /**
     * Read by initViews while the pager is built, so it must be assigned before initViews runs.
     */
    public boolean autoScroll = false;
    /**
     * Affects only the view-pager path: together with autoScroll it decides whether
     * setupViewPager's peek padding is applied.
     */
    public boolean paddingEnabled = false;
    public CarouselListener listener;
    /**
     * When false, toRealPosition returns positions unchanged.
     */
    public final boolean cyclic;
    /**
     * Holds an ordinal of ViewType, so reordering the enum constants would change which child a
     * stored integer selects.
     */
    public final int viewType;

    public CarouselAdapterView(Context context, int viewType, boolean cyclic, boolean fastScrollEnabled, boolean paddingEnabled) {
        super(context);
        this.cyclic = cyclic;
        this.viewType = viewType;
        // autoScroll and paddingEnabled are assigned before initViews because initViews reads both
        // to configure the pager.
        this.autoScroll = fastScrollEnabled;
        this.paddingEnabled = paddingEnabled;
        initViews(viewType);
    }

    public CarouselAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Field initializers run after super(), so autoScroll and paddingEnabled are still false
        // here. initViews therefore passes true as the pager's second argument and skips
        // setupViewPager.
        cyclic = false;
        viewType = ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal();
        initViews(viewType);
    }

    @Override
    public void onPageSelected(int position) {
        // The pager reports wrapped positions; they are translated so the listener gets a data
        // index.
        int actualPosition = toRealPosition(position);
        if (null != listener) {
            listener.onPageSelected(actualPosition);
        }
    }

    @Override
    public void onScroll(float fraction, int currentPosition, int newPosition, RecyclerView.ViewHolder currentHolder, RecyclerView.ViewHolder newHolder) {
        // Runs on every scroll callback and reports the target position as selected; the fraction
        // and holders are ignored.
        int actualPosition = toRealPosition(newPosition);
        if (null != listener) {
            listener.onPageSelected(actualPosition);
        }
    }

    public final void setupViewPager() {
        // Values are raw pixels. The left and right padding, combined with
        // setClipToPadding(false), lets neighbouring pages show at the edges, and the page margin
        // spaces the pages apart.
        viewPager.setPadding(60, 0, 100, 0);
        viewPager.setClipToPadding(false);
        viewPager.setPageMargin(24);
    }


    @Override
    public void onScrollStart(RecyclerView.ViewHolder currentHolder, int currentPosition) {

    }

    @Override
    public void onScrollEnd(RecyclerView.ViewHolder currentHolder, int currentPosition) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void setListener(CarouselListener listener) {
        this.listener = listener;
        // For the recycler type, the view listens only when a non-null listener is given; for the
        // pager type it registers unconditionally.
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            if (null != listener && null != recyclerView) {
                recyclerView.addScrollStateChangeListener(this);
            }
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            if (null != viewPager) {
                viewPager.addOnPageChangeListener(this);
            }
        }
    }

    // Maps a position of the cyclic (wrapped) adapter back to the index in the real data.
    public final int toRealPosition(int position) {
        // Falls back to the incoming position when the carousel is not cyclic or no wrapper is
        // available. For example, a non-cyclic position of 3 returns 3.
        int realPosition = position;
        if (cyclic) {
            if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
                if (null != recyclerView) {
                    CyclicAdapter<RecyclerView.ViewHolder> cyclicWrapper = recyclerView.getCyclicWraper();
                    if (null != cyclicWrapper) {
                        realPosition = cyclicWrapper.getRealPosition(position);
                    }
                }
            } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
                CyclicWrapperAdapter cyclicWrapperAdapter = viewPager.getCyclicWraper();
                if (null != cyclicWrapperAdapter) {
                    realPosition = cyclicWrapperAdapter.getRealPosition(position);
                }
            }
        }
        return realPosition;
    }

    public void setAutoScroll(boolean autoScroll, boolean restartAutoScroll, long timeForSeconds) throws NullDataException {
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            if (null != recyclerView) {
                // The adapter is built or rebuilt with the flag first; auto-scroll is restarted
                // only afterwards, using timeForSeconds. NullDataException is not caught here, so
                // callers must handle it.
                recyclerView.initAdapter(autoScroll);
                if (restartAutoScroll) {
                    recyclerView.setAutoScroll(true, timeForSeconds);
                }
            }
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            if (null != viewPager) {
                viewPager.setupAdapter(autoScroll);
                if (restartAutoScroll) {
                    viewPager.setAutoScroll(true, timeForSeconds);
                }
            }
        }
        if (null != listener) {
            // Without auto-scroll, the listener is told that the first item is selected so it can
            // start from index 0.
            if (!autoScroll) {
                listener.onPageSelected(0);
            }
        }
    }

    public int getItemCount() {
        // Returns 0 when the active view or its adapter is missing. The pager path reports
        // getTotalItemCount rather than the adapter count.
        int itemCount = 0;
        if (viewType == ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() && null != recyclerView && null != recyclerView.getAdapter()) {
            itemCount = recyclerView.getItemCount();
        } else if (viewType == ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() && null != viewPager && null != viewPager.getAdapter()) {
            itemCount = viewPager.getTotalItemCount();
        }
        return itemCount;
    }

    public final void initViews(int viewType) {
        ViewGroup viewGroup = null;
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            recyclerView = new OffersRecyclerView(getContext());
            viewGroup = recyclerView;
            removeAllViews();
            addView(recyclerView);
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            // The second argument is true only when both padding and auto-scroll are off. For
            // example, paddingEnabled=true and autoScroll=false gives false and applies
            // setupViewPager.
            viewPager = new OfferViewPager(getContext(), !paddingEnabled && !autoScroll);
            if (!autoScroll && paddingEnabled) {
                setupViewPager();
            }
            viewGroup = viewPager;
        }
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The built child replaces all existing children. An unrecognised viewType leaves
        // viewGroup null, so current children stay.
        if (viewGroup != null) {
            removeAllViews();
            addView(viewGroup);
        }
    }

    public void stopAutoScroll() {
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            if (null != recyclerView) {
                // Forwards to refreshData or refreshAdapter on the active view; no other state
                // changes here.
                recyclerView.refreshData();
            }
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            if (null != viewPager) {
                viewPager.refreshAdapter();
            }
        }
    }

    public void scrollToPrevious() {
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            // Auto-scroll is paused around the manual move so the timer does not compete with it.
            // At index 0 the list does not move back.
            recyclerView.pauseAutoScroll();
            if (0 != recyclerView.getCurrentItem()) {
                recyclerView.smoothScrollToPosition(recyclerView.getCurrentItem() - 1);
            }
            recyclerView.startAutoScroll();
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            viewPager.stopAutoScroll();
            int index = viewPager.getCurrentItem();
            if (0 != index) {
                viewPager.setCurrentItem(index - 1, true);
            } else {
                int lastItem = viewPager.getTotalItemCount() - 1;
                viewPager.setCurrentItem(lastItem, true);
            }
            viewPager.startAutoScroll();
        }
    }

    public int getCurrentItem() {
        if (viewType == ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal()) {
            if (null != recyclerView) {
                return recyclerView.getCurrentItem();
            }
        } else if (viewType == ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal()) {
            if (null != viewPager) {
                return viewPager.getCurrentItem();
            }
        }
        // -1 signals that no view of the configured type exists.
        return -1;
    }

    public void scrollToNext() {
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            recyclerView.pauseAutoScroll();

            if (recyclerView.getAdapter() != null) {
                // The recycler path stops at the last adapter position and does not wrap.
                int lastItem = recyclerView.getAdapter().getItemCount() - 1;
                int index = recyclerView.getCurrentItem();
                if (lastItem != index) {
                    recyclerView.smoothScrollToPosition(index + 1);
                }
            }
            recyclerView.startAutoScroll();
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            viewPager.stopAutoScroll();
            int lastItem = viewPager.getTotalItemCount() - 1;
            int index = viewPager.getCurrentItem();
            if (lastItem != index) {
                viewPager.setCurrentItem(index + 1, true);
            } else {
                viewPager.setCurrentItem(0, true);
            }
            viewPager.startAutoScroll();
        }

    }

    public void updateData(List<CarouselItem> data) {
        // New data is pushed first, then the active view is refreshed through stopAutoScroll.
        setData(data);
        stopAutoScroll();
    }

    public void setupItem(ItemBinder itemBinder, String key) {
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            if (null != recyclerView) {
                // The binder and key are forwarded unchanged to the active view.
                recyclerView.updateItemView(itemBinder, key);
            }
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            if (null != viewPager) {
                viewPager.bindItem(itemBinder, key);
            }
        }
    }

    public void setData(List<CarouselItem> data) {
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            if (null != recyclerView) {
                recyclerView.setData(data);
            }
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            if (null != viewPager) {
                viewPager.setData(data);
            }
        }
    }

    // Always returns null; the wrappers are only queried.
    public CyclicAdapter<RecyclerView.ViewHolder> getCyclicWraper() {
        if (ViewType.TYPE_CAROUSEL_WITH_RECYCLER_VIEW.ordinal() == viewType) {
            if (null != recyclerView) {
                recyclerView.getCyclicWraper();
            }
        } else if (ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal() == viewType) {
            if (null != viewPager) {
                viewPager.getCyclicWraper();
            }
        }
        return null;
    }


    /**
     * Constructors receive ordinal(): RECYCLER_VIEW is 0 and VIEW_PAGER is 1.
     */
    public enum ViewType {
        TYPE_CAROUSEL_WITH_RECYCLER_VIEW, TYPE_CAROUSEL_WITH_VIEW_PAGER;
    }
}
