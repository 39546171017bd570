/*
 * Attaches ServiceListViewHolder's view fields and its three click handlers to the views under a
 * row's root view, and releases them again. The map image and the call button are each found once,
 * cast into holder fields and given debounced listeners that forward to onMapClicked and
 * onCallClicked. The row parent gets only a listener, forwarding to onParentClick. unbind nulls
 * the holder fields, detaches the three listeners through the stored views and drops the target
 * last, so a second call throws.
 */
package com.hh.healthhub.service_listing.blood_bank.ui.service_list.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ServiceListViewHolder_ViewBinding implements Unbinder {
  public ServiceListViewHolder target;

  /**
   * This field and the next two keep the clickable views so unbind can detach their listeners; the
   * row parent has no holder field, so this is its only reference.
   */
  public View viewMapImage;

  public View viewCallButton;

  public View viewServiceListParent;

  /**
   * Every id must exist under source, or the lookup throws with the quoted description naming the
   * missing field or method.
   */
  public ServiceListViewHolder_ViewBinding(final ServiceListViewHolder target, View source) {
    this.target = target;

    View view;
    // The map image is both a field and a click target, so it is found once untyped and then cast
    // for the field.
    view = Utils.findRequiredView(source, R.id.map_imageview, "field 'mapImageView' and method 'onMapClicked'");
    target.mapImageView = Utils.castView(view, R.id.map_imageview, "field 'mapImageView'", ImageView.class);
    viewMapImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        // onMapClicked receives the clicked view; the other two handlers take no argument.
        target.onMapClicked(clickView);
      }
    });
    target.serviceNameTextView = Utils.findRequiredViewAsType(source, R.id.service_name_textview, "field 'serviceNameTextView'", TextView.class);
    target.distanceNameTextView = Utils.findRequiredViewAsType(source, R.id.distance_textview, "field 'distanceNameTextView'", TextView.class);
    target.availabilityTextView = Utils.findRequiredViewAsType(source, R.id.availability_textview, "field 'availabilityTextView'", ImageView.class);
    target.bloodBankComponentTextView = Utils.findRequiredViewAsType(source, R.id.blood_component_textview, "field 'bloodBankComponentTextView'", TextView.class);
    target.serviceTypeTextView = Utils.findRequiredViewAsType(source, R.id.service_type_textview, "field 'serviceTypeTextView'", TextView.class);
    target.serviceLocalityTextView = Utils.findRequiredViewAsType(source, R.id.service_locality_textview, "field 'serviceLocalityTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.call_btn, "field 'callButton' and method 'onCallClicked'");
    target.callButton = Utils.castView(view, R.id.call_btn, "field 'callButton'", TextView.class);
    viewCallButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.service_list_parent, "method 'onParentClick'");
    viewServiceListParent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickView) {
        target.onParentClick();
      }
    });
  }

  @Override
  public void unbind() {
    ServiceListViewHolder target = this.target;
    // A null target means unbind has already run once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mapImageView = null;
    target.serviceNameTextView = null;
    target.distanceNameTextView = null;
    target.availabilityTextView = null;
    target.bloodBankComponentTextView = null;
    target.serviceTypeTextView = null;
    target.serviceLocalityTextView = null;
    target.callButton = null;

    // Listeners are detached only after the holder fields are nulled, using the views kept by this
    // object.
    viewMapImage.setOnClickListener(null);
    viewMapImage = null;
    viewCallButton.setOnClickListener(null);
    viewCallButton = null;
    viewServiceListParent.setOnClickListener(null);
    viewServiceListParent = null;

    // Clearing the target last makes any later unbind fail at the guard above.
    this.target = null;
  }
}
