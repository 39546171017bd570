/*
 * Connects the two ButterKnife fields of MyCareTeamListViewHolder to views in the row and clears
 * them on unbind, which may run only once.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public final class MyCareTeamListViewHolder_ViewBinding implements Unbinder {
  public MyCareTeamListViewHolder target;

  public MyCareTeamListViewHolder_ViewBinding(MyCareTeamListViewHolder target, View source) {
    this.target = target;

    // Optional lookup: a layout without doctor_selection_view yields null instead of failing,
    // while ivCallDoctor below is required.
    target.doctorSelectionView = Utils.findOptionalViewAsType(source, R.id.doctor_selection_view, "field 'doctorSelectionView'", ImageView.class);
    target.ivCallDoctor = Utils.findRequiredViewAsType(source, R.id.ivCallDoctor, "field 'ivCallDoctor'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCareTeamListViewHolder target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.doctorSelectionView = null;
    target.ivCallDoctor = null;
  }
}
