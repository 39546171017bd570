/*
 * Looks up DetailView's six views by id and type in the inflated layout and stores them on its
 * fields. unbind nulls them once and throws IllegalStateException if called again. No click wiring
 * happens here because DetailView sets its own listeners in setup.
 */
package com.hh.healthhub.service_listing.pharmacy_listing.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.service_listing.pharmacy_listing.ui.pharmacy_list.PLExpandableTextView;

import butterknife.internal.Utils;

public class DetailView_ViewBinding implements Unbinder {
  public DetailView target;

  public DetailView_ViewBinding(DetailView target, View source) {
    this.target = target;

    target.descImageView = Utils.findRequiredViewAsType(source, R.id.desc_image, "field 'descImageView'", ImageView.class);
    target.headingTextView = Utils.findRequiredViewAsType(source, R.id.heading_textview, "field 'headingTextView'", TextView.class);
    target.downArrow = Utils.findRequiredViewAsType(source, R.id.down_arrow, "field 'downArrow'", ImageView.class);
    target.valuesContainer = Utils.findRequiredViewAsType(source, R.id.values_container, "field 'valuesContainer'", LinearLayout.class);
    target.topHeadingTitle = Utils.findRequiredViewAsType(source, R.id.top_heading_title, "field 'topHeadingTitle'", TextView.class);
    // The layout's view for this id has to be a PLExpandableTextView or the lookup fails.
    target.expandableTextView = Utils.findRequiredViewAsType(source, R.id.expandable_textview, "field 'expandableTextView'", PLExpandableTextView.class);
  }

  @Override
  public void unbind() {
    DetailView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first makes a second unbind throw at the check above.
    this.target = null;

    target.descImageView = null;
    target.headingTextView = null;
    target.downArrow = null;
    target.valuesContainer = null;
    target.topHeadingTitle = null;
    target.expandableTextView = null;
  }
}
