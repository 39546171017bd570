/*
 * Wires PartnerListViewHolder's three views and its row click. The constructor finds each required
 * view by id and routes clicks on mainContainer through a DebouncingOnClickListener to
 * onParentClick. unbind clears the fields and the click listener.
 */
package com.hh.healthhub.report_interpretation.ui.partner_list.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PartnerListViewHolder_ViewBinding implements Unbinder {
  public PartnerListViewHolder target;

  public View parentView;

  public PartnerListViewHolder_ViewBinding(final PartnerListViewHolder target, View source) {
    this.target = target;

    target.ivPartnerLogo = Utils.findRequiredViewAsType(source, R.id.ivPartnerLogo, "field 'ivPartnerLogo'", ImageView.class);
    target.tvPartnerName = Utils.findRequiredViewAsType(source, R.id.tvPartnerName, "field 'tvPartnerName'", TextView.class);
    target.tvPartnerDetails = Utils.findRequiredViewAsType(source, R.id.tvPartnerDetails, "field 'tvPartnerDetails'", TextView.class);
    // The description names the handler in the error raised when the id is missing from the
    // layout.
    parentView = Utils.findRequiredView(source, R.id.mainContainer, "method 'onParentClick'");
    parentView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onParentClick();
      }
    });
  }

  @Override
  public void unbind() {
    PartnerListViewHolder target = this.target;
    // Throws on a second call because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPartnerLogo = null;
    target.tvPartnerName = null;
    target.tvPartnerDetails = null;

    // Removing the listener stops later clicks from reaching the cleared holder.
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
