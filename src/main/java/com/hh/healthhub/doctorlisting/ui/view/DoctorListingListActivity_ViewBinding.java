/*
 * Binds DoctorListingListActivity's toolbar and title views into its fields and sends clicks on
 * the suggestion-cancel view to the activity's onSearchCrossClick. unbind clears those fields and
 * the listener so the activity stops holding its views.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class DoctorListingListActivity_ViewBinding implements Unbinder {
   public DoctorListingListActivity target;
   public View suggestionCancelView;

   public DoctorListingListActivity_ViewBinding(final DoctorListingListActivity target, View source) {
      this.target = target;
      // A required lookup: a missing id or a view of another type throws, with the quoted text
      // naming the field.
      target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
      target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
      // Repeated taps arriving in quick succession are collapsed by the debouncing listener into
      // one call.
      DebouncingOnClickListener l = new DebouncingOnClickListener() {
         @Override
         public void doClick(View v) {
            target.onSearchCrossClick();
         }
      };

      suggestionCancelView = Utils.findRequiredView(source, R.id.suggestion_cancel, "method 'onSearchCrossClick'");
      suggestionCancelView.setOnClickListener(l);
   }

   @Override
   public void unbind() {
      DoctorListingListActivity target = this.target;
      // Guards against unbinding twice, since target is nulled on the first call.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mToolbar = null;
         target.mToolbarTitle = null;
         // The listener closes over target, so it is detached here along with the view reference.
         suggestionCancelView.setOnClickListener(null);
         suggestionCancelView = null;
      }
   }
}
