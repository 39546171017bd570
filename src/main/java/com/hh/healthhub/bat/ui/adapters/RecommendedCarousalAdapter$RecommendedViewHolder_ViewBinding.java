/*
 * Binds the views of one recommended-package row to the holder's public fields and releases them
 * again. The constructor looks up each view in source by resource id and stores it on target.
 * unbind clears the same fields and drops the holder reference, so a binding can be released only
 * once.
 */
package com.hh.healthhub.bat.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class RecommendedCarousalAdapter$RecommendedViewHolder_ViewBinding implements Unbinder {
  public RecommendedCarousalAdapter.RecommendedViewHolder target;

  public RecommendedCarousalAdapter$RecommendedViewHolder_ViewBinding(
      RecommendedCarousalAdapter.RecommendedViewHolder target, View source) {
    this.target = target;

    // Utils.findRequiredView throws when the id is not found in source, so a layout missing any of
    // these seven views fails here, when the holder is created, rather than later during binding.
    target.mItemView = Utils.findRequiredView(source, R.id.recommended_package_view, "field 'mItemView'");
    target.mProviderImage = Utils.findRequiredViewAsType(source, R.id.provider_image, "field 'mProviderImage'", ImageView.class);
    target.mPackageTitleText = Utils.findRequiredViewAsType(source, R.id.package_tile, "field 'mPackageTitleText'", TextView.class);
    target.mTestCountText = Utils.findRequiredViewAsType(source, R.id.package_test_count, "field 'mTestCountText'", TextView.class);
    target.mOriginalPriceText = Utils.findRequiredViewAsType(source, R.id.recommended_original_price, "field 'mOriginalPriceText'", TextView.class);
    target.mJioPriceText = Utils.findRequiredViewAsType(source, R.id.recommended_jio_price, "field 'mJioPriceText'", TextView.class);
    target.mDiscountText = Utils.findRequiredViewAsType(source, R.id.recommended_discount, "field 'mDiscountText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecommendedCarousalAdapter.RecommendedViewHolder target = this.target;
    // target is nulled just below, so a second unbind call reaches this line and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mItemView = null;
    target.mProviderImage = null;
    target.mPackageTitleText = null;
    target.mTestCountText = null;
    target.mOriginalPriceText = null;
    target.mJioPriceText = null;
    target.mDiscountText = null;
  }
}
