/*
 * Binds the optional selection marker of a doctor row into
 * DoctorListingListViewHolder.doctorSelectionView, and clears it again on unbind.
 */
package com.hh.healthhub.doctorlisting.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class DoctorListingListViewHolder_ViewBinding implements Unbinder {
   public DoctorListingListViewHolder target;

   public DoctorListingListViewHolder_ViewBinding(DoctorListingListViewHolder target, View source) {
      this.target = target;
      // An optional lookup leaves the field null when the layout has no such id, and throws only
      // when the view has the wrong type.
      target.doctorSelectionView = Utils.findOptionalViewAsType(source, R.id.doctor_selection_view, "field 'doctorSelectionView'", ImageView.class);
   }

   @Override
   public void unbind() {
      DoctorListingListViewHolder target = this.target;
      // A second unbind throws because target was cleared by the first.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.doctorSelectionView = null;
      }
   }
}
