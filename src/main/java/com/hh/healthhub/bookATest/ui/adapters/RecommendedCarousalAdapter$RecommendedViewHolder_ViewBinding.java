/*
 * Copies the item view's child views into a RecommendedViewHolder's public fields and clears them
 * again later. The constructor looks up each child by resource id. findRequiredView and
 * findRequiredViewAsType take a description string naming the field, for use in their error when a
 * view is missing or has the wrong type. unbind drops the holder reference and nulls all seven
 * fields. A second call finds target already null and throws.
 */
package com.hh.healthhub.bookATest.ui.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.hh.healthhub.R;

import butterknife.internal.Utils;

public class RecommendedCarousalAdapter$RecommendedViewHolder_ViewBinding implements Unbinder {
    public RecommendedCarousalAdapter.RecommendedViewHolder target;

    /**
     * Must run after the item layout is inflated, because every id is looked up inside the given
     * view.
     */
    public RecommendedCarousalAdapter$RecommendedViewHolder_ViewBinding(RecommendedCarousalAdapter.RecommendedViewHolder recommendedViewHolder, View view) {
        this.target = recommendedViewHolder;
        recommendedViewHolder.mItemView = Utils.findRequiredView(view, R.id.recommended_package_view, "field 'mItemView'");
        recommendedViewHolder.mProviderImage = Utils.findRequiredViewAsType(view, R.id.provider_image, "field 'mProviderImage'", ImageView.class);
        recommendedViewHolder.mPackageTitleText = Utils.findRequiredViewAsType(view, R.id.package_tile, "field 'mPackageTitleText'", TextView.class);
        recommendedViewHolder.mTestCountText = Utils.findRequiredViewAsType(view, R.id.package_test_count, "field 'mTestCountText'", TextView.class);
        recommendedViewHolder.mOriginalPriceText = Utils.findRequiredViewAsType(view, R.id.recommended_original_price, "field 'mOriginalPriceText'", TextView.class);
        recommendedViewHolder.mJioPriceText = Utils.findRequiredViewAsType(view, R.id.recommended_jio_price, "field 'mJioPriceText'", TextView.class);
        recommendedViewHolder.mDiscountText = Utils.findRequiredViewAsType(view, R.id.recommended_discount, "field 'mDiscountText'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The local copy lets the method clear target first and still reach the holder's fields
        // afterwards.
        RecommendedCarousalAdapter.RecommendedViewHolder recommendedViewHolder = this.target;
        if (recommendedViewHolder != null) {
            this.target = null;
            recommendedViewHolder.mItemView = null;
            recommendedViewHolder.mProviderImage = null;
            recommendedViewHolder.mPackageTitleText = null;
            recommendedViewHolder.mTestCountText = null;
            recommendedViewHolder.mOriginalPriceText = null;
            recommendedViewHolder.mJioPriceText = null;
            recommendedViewHolder.mDiscountText = null;
            return;
        }
        // Only reached when target is already null, which happens after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
