/*
 * Looks up the activity's toolbar, toolbar title and empty-screen frame in the source view by id,
 * casts each to its expected type and stores it on the activity; unbind clears those fields and
 * drops the activity reference.
 */
package com.hh.healthhub.myreports.ui.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class SearchFolderDetailActivity_ViewBinding implements Unbinder {
  public SearchFolderDetailActivity target;

  public SearchFolderDetailActivity_ViewBinding(SearchFolderDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_actionbar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mEmptyScreen = Utils.findRequiredViewAsType(source, R.id.empty_screen, "field 'mEmptyScreen'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SearchFolderDetailActivity target = this.target;
    // A second unbind call finds target already null and throws, so each binding instance can be
    // cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mEmptyScreen = null;
  }
}
