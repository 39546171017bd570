/*
 * ButterKnife binding that finds the category RecyclerView in the source view and assigns it to
 * the activity; unbind clears that field again.
 */
package com.hh.healthhub.new_activity.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class PDFUploadActivity_ViewBinding implements Unbinder {
  public PDFUploadActivity target;

  public PDFUploadActivity_ViewBinding(PDFUploadActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.category_layout, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PDFUploadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind call hits the null check and throws.
    this.target = null;

    target.mRecyclerView = null;
  }
}
