/*
 * Performs the ButterKnife binding for PharmacyListViewHolder; ButterKnife.bind finds this class
 * by the holder's class name. The constructor looks up each required view by id and type, sends
 * parent clicks to onParentClick, and reads the two colors and the na string from the source
 * view's resources. unbind clears the view fields and the click listener and works once.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.holder;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import androidx.core.content.ContextCompat;
import butterknife.internal.Utils;

public class PharmacyListViewHolder_ViewBinding implements Unbinder {
  public PharmacyListViewHolder target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  public View parentView;

  public PharmacyListViewHolder_ViewBinding(final PharmacyListViewHolder target, View source) {
    this.target = target;

    View view;
    // Fails when the id is missing or the view has another type; the quoted text names the field
    // in that error.
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.service_name_textview, "field 'serviceNameTextView'", TextView.class);
    target.openClosedTextview = Utils.findRequiredViewAsType(source, R.id.openClosed_textview, "field 'openClosedTextview'", TextView.class);
    target.serviceTypeTextView = Utils.findRequiredViewAsType(source, R.id.service_type_textview, "field 'serviceTypeTextView'", TextView.class);
    target.serviceLocalityTextView = Utils.findRequiredViewAsType(source, R.id.service_locality_textview, "field 'serviceLocalityTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_list_parent, "method 'onParentClick'");
    parentView = view;
    // Filters rapid repeated taps so the item listener is not fired twice for one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onParentClick();
      }
    });
    Context context = source.getContext();
    Resources res = context.getResources();
    target.openNowTextColor = ContextCompat.getColor(context, R.color.cyan);
    target.normalTextColor = ContextCompat.getColor(context, R.color.noramal_text_color);
    target.na = res.getString(R.string.na);
  }

  @Override
  public void unbind() {
    PharmacyListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.serviceNameTextView = null;
    target.openClosedTextview = null;
    target.serviceTypeTextView = null;
    target.serviceLocalityTextView = null;

    // Only views and the listener are released; the colors and na string stay on the holder.
    parentView.setOnClickListener(null);
    parentView = null;
  }
}
