/*
 * Routes taps on the add-care-team floating button to the list activity's handleSelectContactClick
 * through a debouncing listener, which ignores rapid repeat taps. The button view is kept so
 * unbind can remove that listener again.
 */
package com.hh.healthhub.mycareteam.ui.view;

import android.view.View;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class MyCareTeamListActivity_ViewBinding implements Unbinder {
  public MyCareTeamListActivity target;

  public View addCareTeamButton;

  public MyCareTeamListActivity_ViewBinding(final MyCareTeamListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.addCareTeamFloatingActionBtn, "method 'handleSelectContactClick'");
    addCareTeamButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.handleSelectContactClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener stops the view from calling handleSelectContactClick after unbind.
    addCareTeamButton.setOnClickListener(null);
    addCareTeamButton = null;
  }
}
