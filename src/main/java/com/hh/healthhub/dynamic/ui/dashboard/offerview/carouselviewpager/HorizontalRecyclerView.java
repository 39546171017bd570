/*
 * Holds a list of offer items and shares touch gestures with its parent view. setData and
 * setOffersData replace the held items with a copy of the given elements. getCarouselData returns
 * that same list, so changes made through it stay in the view. Scroll-state changes decide whether
 * the parent may intercept touches.
 */
package com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselviewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.dynamic.ui.BaseRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DashboardModuleItem;

public class HorizontalRecyclerView extends BaseRecyclerView {
   public final List<DashboardModuleItem> carouselItems = new ArrayList<>();
   public Context context;

   public HorizontalRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
   }

   /**
    * @param orientation please provide one of the orientation values:
    *                    {@link RecyclerView#VERTICAL}
    *                    or {@link RecyclerView#HORIZONTAL}
    */
   private void setOrientation(final int orientation) {
      setLayoutManager(new LinearLayoutManager(this.context, orientation, false));
   }

   @Override
   public void onScrollStateChanged(final int state) {
      // Dragging stops the parent from taking over the gesture, and idle hands control back.
      // Settling leaves the earlier request in force until the scroll ends.
      if (state == RecyclerView.SCROLL_STATE_IDLE) {
         getParent().requestDisallowInterceptTouchEvent(false);
      } else {
         if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
         }
      }
      super.onScrollStateChanged(state);
   }

   /**
    * get the carousel data
    *
    * @return as the carousel data
    */
   public List<DashboardModuleItem> getCarouselData() {
      return this.carouselItems;
   }


   @Override
   public void setData(List<?> data) {
      this.setOffersData((List<DashboardModuleItem>) data);
   }

   public void setOffersData(List<DashboardModuleItem> data) {
      // A null list keeps the current items rather than clearing them.
      if (data == null || carouselItems == null) {
         return;
      }
      // Clearing before adding replaces the items instead of appending to them.
      carouselItems.clear();
      carouselItems.addAll(data);
   }
}
