/*
 * Binds the fragment's RecyclerView from the inflated view by id and type, failing if it is
 * missing, and nulls that field on unbind, which may run only once.
 */
package com.hh.healthhub.myreports.ui.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class SearchFolderDetailFragment_ViewBinding implements Unbinder {
  public SearchFolderDetailFragment target;

  public SearchFolderDetailFragment_ViewBinding(SearchFolderDetailFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SearchFolderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
