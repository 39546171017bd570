package com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hh.healthhub.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.OfferCarouselAdapter;
import unnamed.CyclicWrapperAdapter;
import unnamed.DashboardModuleItem;
import unnamed.ItemBinder;
import unnamed.NullDataException;

/**
 * Offer view Pager widget is to slide the view horizontally
 */
public class OfferViewPager extends InfiniteViewPager{
   public CyclicWrapperAdapter cyclicWrapper;
   public OfferCarouselAdapter adapter;
   public final List<DashboardModuleItem> carouselData = new ArrayList<DashboardModuleItem>();
   public Context context;
   public boolean isDragging = false;
   public float downX = 0, downY = 0;
   public boolean hasMargins=false;


   public GestureDetector gestureDetector;

   public OfferViewPager(Context context, final boolean isMarginNeeded) {
      super(context);
      this.context = context;
      gestureDetector = new GestureDetector(context,new ScrollDirectionListener());
      // Must be set before initLayout, which reads it to choose the side margins.
      hasMargins=isMarginNeeded;
      initLayout();
   }

   public OfferViewPager(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
      gestureDetector = new GestureDetector(context,new ScrollDirectionListener());
   }

   public OfferViewPager(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
     gestureDetector = new GestureDetector(context,new ScrollDirectionListener());
   }

   /**
    * default list view selected item
    *
    * @param position
    */
   private void setDefaultListItemSelected(final int position) {
      if (getTotalItemCount() <= 1) {
         return;
      }
      selectItem(position);
   }

   public Boolean isWithinTolerance(float expectedValue, float currentValue, float tolerancePercentage) {

      return (Math.abs(expectedValue - currentValue) < Math.max((tolerancePercentage/ 100f) * expectedValue,
            ViewConfiguration.get(getContext()).getScaledTouchSlop()));
   }

   /**
    * return the carousel data
    *
    * @return as data
    */
   public List<DashboardModuleItem> getCarouselData() {

      return this.carouselData;
   }

   public CyclicWrapperAdapter getCyclicWraper() {

      return cyclicWrapper;
   }

   /**
    * View Pager item count
    *
    * @return as the total item count
    */
   public int getTotalItemCount() {
      // With a cyclic wrapper, the real item count is used instead of the wrapper's count. Before
      // any adapter is set, this returns 0.
      if (cyclicWrapper != null) {
         return cyclicWrapper.getRealCount();
      } else if (getAdapter() != null) {
         return getAdapter().getCount();
      }
      return 0;
   }

   /**
    * setup adapter for view pager
    */
   public void setupAdapter(boolean isCyclic) throws NullDataException {
      final List<DashboardModuleItem> carouselItems = getCarouselData();
      if (null == carouselItems) {
         throw new NullDataException("Data can not be null");
      }

      adapter = new OfferCarouselAdapter(context, carouselItems);

      if (isCyclic) {
         cyclicWrapper = new CyclicWrapperAdapter(adapter);
         adapter.setCyclicWrapper(cyclicWrapper);
         setAdapter(cyclicWrapper);
      } else {
         setAdapter(adapter);
      }
      // Only a non-cyclic pager is moved to the first item, and the move is skipped when there is
      // at most one item.
      if (!isCyclic) {
         setDefaultListItemSelected(0);
      }
   }

   /**
    * enable or disable the auto scroll
    *
    * @param enable
    * @param interval
    */
   public void setAutoScroll(boolean enable, long interval) {
      autoScrollEnabled = enable;
      if (enable) {
         autoScrollInterval = interval;
         startAutoScroll(true, interval);
      }
   }

   /**
    * refresh adapter
    */
   public void refreshAdapter() {
      if (adapter != null) {
         adapter.notifyDataSetChanged();
      }
   }

   /**
    * pass the item binder and log tag to the adapter
    *
    * @param binder
    * @param logTag
    */
   public void bindItem(ItemBinder binder, String logTag) {
      if (binder != null && adapter != null) {
         adapter.setItemBinder(binder, logTag);
      }
   }

   /**
    * initialize layout parameters
    */
   public final void initLayout() {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
      int paddingRight = (int) getResources().getDimension(R.dimen.component_margin);
      int paddingLeft = (int) getResources().getDimension(R.dimen.component_margin);

      if(hasMargins)
         params.setMargins(paddingLeft, 0, paddingRight, 0);
      else
         params.setMargins(0, 0, 0, 0);

      setLayoutParams(params);
      // With children and padding unclipped, neighbouring pages can draw beyond the pager's
      // bounds.
      setClipChildren(false);
      setPadding(0, 0, 0, 0);
      setClipToPadding(false);
   }

   /**
    * select item based on the index
    *
    * @param index as the item position
    */
   public void selectItem(final int index) {
      setCurrentItem(index, true);
   }


   @Override
   public boolean onTouchEvent(final MotionEvent ev) {
      // Once the detector reports a mostly horizontal scroll, isDragging stays true until a
      // release outside the tap tolerance.
      if (!isDragging) {
         isDragging = gestureDetector.onTouchEvent(ev);
      }

      if (ev.getAction() == MotionEvent.ACTION_UP) {
         // A release within 10% of the press position (or the touch slop, if larger) on both axes
         // counts as a tap. For example, a
         // press at x=300 allows an x drift under 30 pixels. Any other release clears the drag
         // flag for the next gesture.
         if (isWithinTolerance(downX, ev.getX(), 10) && isWithinTolerance(downY, ev.getY(), 10)) {
            adapter.onCarouselClicked();
         }else {
            isDragging = false;
         }
      }else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
         downX = ev.getX();
         downY = ev.getY();
         // ACTION_DOWN is consumed without calling super. It only records the press point, and
         // returning true keeps later events of the gesture coming to this view.
         return true;
      }

      // True while dragging, so the parent cannot intercept and the horizontal swipe stays with
      // the pager.
      getParent().requestDisallowInterceptTouchEvent(isDragging);
      return super.onTouchEvent(ev);
   }


   public void setData(List<?> data) {
      this.setOffersData((List<DashboardModuleItem>) data);
   }

   public void setOffersData(List<DashboardModuleItem> data) {
      if (data == null || carouselData == null) {
         return;
      }
      carouselData.clear();
      carouselData.addAll(data);
   }

   public static class ScrollDirectionListener extends GestureDetector.SimpleOnGestureListener {

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
         // Only a scroll with more horizontal than vertical movement counts as a drag.
         return Math.abs(distanceX) > Math.abs(distanceY);
      }
   }
}
