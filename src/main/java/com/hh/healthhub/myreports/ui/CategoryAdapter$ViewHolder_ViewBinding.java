/*
 * Binds a CategoryAdapter.ViewHolder to its item view: the constructor looks up the category name
 * and the category layout by id and assigns them to the holder, failing if either id is missing or
 * has the wrong type. unbind() clears those fields and the stored target, and a second unbind()
 * throws.
 */
package com.hh.healthhub.myreports.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class CategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  public CategoryAdapter.ViewHolder target;
  
  public CategoryAdapter$ViewHolder_ViewBinding(CategoryAdapter.ViewHolder target, View view) {
    this.target = target;
    target.categoryName = Utils.findRequiredViewAsType(view, R.id.categoryName, "field 'categoryName'", TextView.class);
    target.categoryLayout = Utils.findRequiredViewAsType(view, R.id.category_layout, "field 'categoryLayout'", LinearLayout.class);
  }
  
  @Override
  public void unbind() {
    CategoryAdapter.ViewHolder target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    target.categoryName = null;
    target.categoryLayout = null;
  }
}
