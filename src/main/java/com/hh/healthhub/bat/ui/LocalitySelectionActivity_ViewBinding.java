/*
 * Connects LocalitySelectionActivity's view fields to its layout. The constructor looks up each
 * view by id inside the given root view and stores it in the matching field of the target.
 * unbind() reverses this by clearing the fields and the target, and a second call is refused.
 */
package com.hh.healthhub.bat.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuRegularTextView;

import butterknife.internal.Utils;

public class LocalitySelectionActivity_ViewBinding implements Unbinder {
   public LocalitySelectionActivity target;

   public LocalitySelectionActivity_ViewBinding(LocalitySelectionActivity target, View source) {
      this.target = target;
      // Each quoted field description is used in the error raised when a required view is not
      // found.
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
      target.mSearchTextView = Utils.findRequiredViewAsType(source, R.id.search_box, "field 'mSearchTextView'", UbuntuRegularTextView.class);
      target.mPopularCityGirdView = Utils.findRequiredViewAsType(source, R.id.popular_city_gird_view, "field 'mPopularCityGirdView'", RecyclerView.class);
      target.mBookATestSearchLayout = Utils.findRequiredViewAsType(source, R.id.book_test_search_layout, "field 'mBookATestSearchLayout'", RelativeLayout.class);
      target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
      target.mLinearLayoutPopularCity = Utils.findRequiredViewAsType(source, R.id.ll_popular_city, "field 'mLinearLayoutPopularCity'", LinearLayout.class);
      // Uses the untyped lookup because this field is declared as a plain View, so no cast is
      // needed.
      target.mCurrentLocationView = Utils.findRequiredView(source, R.id.get_current_location, "field 'mCurrentLocationView'");
      target.tvInternetNotAvailable = Utils.findRequiredViewAsType(source, R.id.tvInternetNotAvailable, "field 'tvInternetNotAvailable'", UbuntuRegularTextView.class);
      target.mRecentSearchView = Utils.findRequiredViewAsType(source, R.id.recent_search_recycler, "field 'mRecentSearchView'", RecyclerView.class);
      target.mRecentLayoutContainer = Utils.findRequiredView(source, R.id.recent_search_container, "field 'mRecentLayoutContainer'");
      target.useCurrentLocationTv = Utils.findRequiredViewAsType(source, R.id.useCurrentLocationTv, "field 'useCurrentLocationTv'", TextView.class);
      target.popularCitiesTv = Utils.findRequiredViewAsType(source, R.id.popular_cities_tv, "field 'popularCitiesTv'", TextView.class);
      target.recentLocationsTv = Utils.findRequiredViewAsType(source, R.id.recent_locations_tv, "field 'recentLocationsTv'", TextView.class);
   }

   @Override
   public void unbind() {
      // Clearing target first means a second call reaches the else branch and throws. Setting each
      // field to null releases the activity's references to its views.
      LocalitySelectionActivity target = this.target;
      if (target != null) {
         this.target = null;
         target.mToolbar = null;
         target.mSearchTextView = null;
         target.mPopularCityGirdView = null;
         target.mBookATestSearchLayout = null;
         target.mToolbarTitle = null;
         target.mLinearLayoutPopularCity = null;
         target.mCurrentLocationView = null;
         target.tvInternetNotAvailable = null;
         target.mRecentSearchView = null;
         target.mRecentLayoutContainer = null;
         target.useCurrentLocationTv = null;
         target.popularCitiesTv = null;
         target.recentLocationsTv = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
