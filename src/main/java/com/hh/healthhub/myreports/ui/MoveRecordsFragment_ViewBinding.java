/*
 * Connects MoveRecordsFragment's RecyclerView field to its layout on bind and nulls it on unbind.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class MoveRecordsFragment_ViewBinding implements Unbinder {
  public MoveRecordsFragment target;

  public MoveRecordsFragment_ViewBinding(MoveRecordsFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MoveRecordsFragment target = this.target;
    // A second unbind throws; the fragment nulls its unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
