/*
 * Shows a list of PackageItem objects as cards in a RecyclerView. The constructor keeps a
 * reference to the caller's list, so items shown and getItemCount both follow later changes to
 * that list. onCreateViewHolder inflates a card, and the holder's constructor binds its views
 * through ButterKnife. onBindViewHolder then fills the logo, title, test count, prices and
 * discount, and attaches a click handler. Clicks reach the optional OnPackageClickListener set
 * through setListener; until one is set, taps do nothing.
 */
package com.hh.healthhub.bookATest.ui.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hh.healthhub.R;

import java.util.List;

import unnamed.LocalizedStrings;
import unnamed.PackageItem;
import unnamed.StringUtils2;
import unnamed.AppUtils;
import unnamed.ImageLoader2;

public class RecommendedCarousalAdapter extends RecyclerView.Adapter<RecommendedCarousalAdapter.RecommendedViewHolder> {


    public interface OnPackageClickListener {
        void onPackageClick(PackageItem packageItem);
    }

    public Context context;
    public LayoutInflater inflater;
    public List<PackageItem> packages;
    public OnPackageClickListener listener;

    public RecommendedCarousalAdapter(Context ctx, List<PackageItem> packageItemList) {
        context = ctx;
        inflater = LayoutInflater.from(context);
        packages = packageItemList;
    }

    @Override
    public int getItemCount() {
        return packages.size();
    }

    @Override
    public RecommendedViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
        View view = inflater.inflate(R.layout.bat_recommended_package_item, viewGroup, false);
        return new RecommendedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecommendedViewHolder recommendedViewHolder, int position) {
        // position comes from RecyclerView and stays below getItemCount, so get does not go out of
        // range while the list is unchanged.
        final PackageItem packageItem = packages.get(position);

        ////////////////////////////////////
        /// Provider Logo
        ///
        if (packageItem.getProvider() != null && !StringUtils2.isEmpty(packageItem.getProvider().getLogoUrl())
                && !packageItem.getProvider().getLogoUrl().equalsIgnoreCase((String) recommendedViewHolder.mProviderImage.getTag())) {
            // The image view's tag stores the URL last loaded into it, so a recycled holder that
            // already shows this logo skips the reload. Clearing the bitmap first means the
            // previous item's logo is not left showing.
            recommendedViewHolder.mProviderImage.setImageBitmap(null);
            ImageLoader2.loadImage(packageItem.getProvider().getLogoUrl(), recommendedViewHolder.mProviderImage);
            recommendedViewHolder.mProviderImage.setTag(packageItem.getProvider().getLogoUrl());
        } else if (packageItem.getProvider() == null || StringUtils2.isEmpty(packageItem.getProvider().getLogoUrl())) {
            // With no provider or an empty URL, both the image and the tag are cleared, so the
            // next item that does have a logo is always loaded. If the URL equals the tag, neither
            // branch runs and the current image stays.
            recommendedViewHolder.mProviderImage.setImageBitmap(null);
            recommendedViewHolder.mProviderImage.setTag(null);
        }

        ////////////////////////////////////
        /// Package Title
        ///
        recommendedViewHolder.mPackageTitleText.setText(packageItem.getTitle());

        ////////////////////////////////////
        /// Test Count (package test count)
        ///
        String testCountLabel = LocalizedStrings.getInstance().getString("INCLUDES_TESTS");
        // INCLUDES_TESTS is used as a format pattern, and the package's test count fills its
        // placeholder.
        recommendedViewHolder.mTestCountText.setText(String.format(testCountLabel, packageItem.getTestCount()));

        ////////////////////////////////////
        /// Original Price and discount
        ///
        if (StringUtils2.hasValue(packageItem.getDiscount())) {
            recommendedViewHolder.mOriginalPriceText.setVisibility(View.VISIBLE);
            recommendedViewHolder.mDiscountText.setVisibility(View.VISIBLE);
            // This adds strike-through to the paint flags. The no-discount branch clears it again
            // for reuse.
            recommendedViewHolder.mOriginalPriceText.setPaintFlags(recommendedViewHolder.mOriginalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            recommendedViewHolder.mOriginalPriceText.setText(AppUtils.formatPrice(context, packageItem.getOriginalPrice()));
            // Restores the colour captured when the holder was created, because the no-discount
            // branch may have recoloured this recycled view.
            recommendedViewHolder.mJioPriceText.setTextColor(recommendedViewHolder.mJioPriceDefaultColors);
            recommendedViewHolder.mJioPriceText.setText(AppUtils.formatPrice(context, packageItem.getJioPrice()));

            // If the extracted text fails to parse, the exception is swallowed and the label shows
            // 0. For example, an extracted "15" gives 15.
            int discountPercentage = 0;
            try {
                discountPercentage = Integer.parseInt(AppUtils.extractNumber(packageItem.getDiscount()));
            } catch (Exception e) {
            }

            recommendedViewHolder.mDiscountText.setText(String.format(LocalizedStrings.getInstance().getString("SAVE_PERCENTAGE"), discountPercentage));
            recommendedViewHolder.mOriginalPriceText.setTextColor(recommendedViewHolder.mDiscountText.getResources().getColor(R.color.bat_recommended_original));

        } else {
            // INVISIBLE rather than GONE keeps the space these views take, so cards with and
            // without a discount lay out the same way.
            recommendedViewHolder.mOriginalPriceText.setVisibility(View.INVISIBLE);
            recommendedViewHolder.mDiscountText.setVisibility(View.INVISIBLE);
            recommendedViewHolder.mOriginalPriceText.setPaintFlags(recommendedViewHolder.mOriginalPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            // Text is emptied as well as hidden so a recycled holder carries no old prices.
            recommendedViewHolder.mOriginalPriceText.setText("");
            recommendedViewHolder.mDiscountText.setText("");
            recommendedViewHolder.mJioPriceText.setTextColor(recommendedViewHolder.mDiscountText.getResources().getColor(R.color.bat_recommended_title));
            // Without a discount there is no struck-out price, so the original price appears in
            // the main price view in the title colour.
            recommendedViewHolder.mJioPriceText.setText(AppUtils.formatPrice(context, packageItem.getOriginalPrice()));
        }

        // A new listener is set on every bind so the lambda captures this position's item, not the
        // one the recycled view showed before.
        recommendedViewHolder.mItemView.setOnClickListener(view -> notifyPackageClick(packageItem, view));
    }

    public class RecommendedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recommended_package_view)
        public View mItemView;

        @BindView(R.id.provider_image)
        public ImageView mProviderImage;

        @BindView(R.id.package_tile)
        public TextView mPackageTitleText;

        @BindView(R.id.package_test_count)
        public TextView mTestCountText;

        @BindView(R.id.recommended_original_price)
        public TextView mOriginalPriceText;

        @BindView(R.id.recommended_jio_price)
        public TextView mJioPriceText;

        @BindView(R.id.recommended_discount)
        public TextView mDiscountText;

        /**
         * The price view's colours as inflated. Captured before any bind changes them, so the
         * discount branch can return to them.
         */
        private ColorStateList mJioPriceDefaultColors;

        public RecommendedViewHolder(View itemView) {
            super(itemView);
            // The bind must come first; until it runs, mJioPriceText is null and reading its
            // colours would throw.
            ButterKnife.bind(this, itemView);
            mJioPriceDefaultColors = mJioPriceText.getTextColors();
        }
    }

    /**
     * The view argument is not used. A null listener drops the click.
     */
    private void notifyPackageClick(PackageItem packageItem, View view) {
        if (listener != null) {
            listener.onPackageClick(packageItem);
        }
    }

    public void setListener(OnPackageClickListener onPackageClickListener) {
        listener = onPackageClickListener;
    }
}
