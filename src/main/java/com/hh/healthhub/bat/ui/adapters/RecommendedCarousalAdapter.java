/*
 * Shows packages in a RecyclerView, one row per element of the given list. Each row holds the
 * provider image, package name, test count and prices. onBindViewHolder fills a recycled holder
 * and resets every view that an earlier row may have changed. A click on a row is reported with
 * that row's package through the optional OnPackageClickListener.
 */
package com.hh.healthhub.bat.ui.adapters;

import unnamed.AppUtils2;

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

import org.jetbrains.annotations.NotNull;

import unnamed.AppUtils;
import unnamed.ImageLoaderHelper;
import unnamed.LocalizedStrings;
import unnamed.PackageInfo2;
import unnamed.StringUtils;

public class RecommendedCarousalAdapter extends RecyclerView.Adapter<RecommendedCarousalAdapter.RecommendedViewHolder> {

    /**
     * The list is stored as given, and getItemCount and onBindViewHolder read it at call time, so
     * adapter positions index straight into this list.
     */
    public final List<PackageInfo2> packages;
    public final LayoutInflater inflater;
    public final Context context;
    public OnPackageClickListener clickListener;

    public RecommendedCarousalAdapter(Context context, List<PackageInfo2> packages) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.packages = packages;
    }

    /**
     * The clicked view is not used, and with no listener set the click is ignored. The field is
     * read at click time, so a listener set after binding still receives clicks.
     */
    private void dispatchPackageClick(PackageInfo2 packageInfo, View v) {
        if(clickListener != null){
            clickListener.onPackageClick(packageInfo);
        }
    }

    @NotNull
    @Override
    public RecommendedViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int position) {
        View view = inflater.inflate(R.layout.bat_recommended_package_item, parent, false);
        return new RecommendedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NotNull RecommendedViewHolder vh, int position) {
        PackageInfo2 thisPackageInfo = packages.get(position);
        if(thisPackageInfo.getProvider() != null) {

            // The image URL is kept as the view's tag. A reload happens only when the URL differs
            // from the tag, ignoring case, so rebinding the same package keeps its image instead
            // of clearing it and loading it again.
            if (!StringUtils.isEmptyOrNull(thisPackageInfo.getProvider().getImageUrl())) {
                if (!thisPackageInfo.getProvider().getImageUrl().equalsIgnoreCase((String) vh.mProviderImage.getTag())) {
                    vh.mProviderImage.setImageBitmap(null);
                    ImageLoaderHelper.loadImage(thisPackageInfo.getProvider().getImageUrl(), vh.mProviderImage);
                    vh.mProviderImage.setTag(thisPackageInfo.getProvider().getImageUrl());
                }
            } else {
                // Clearing both the bitmap and the tag stops a recycled holder from showing the
                // previous row's image, and makes the next row that has a URL load it.
                vh.mProviderImage.setImageBitmap(null);
                vh.mProviderImage.setTag(null);
            }

        } else {
            vh.mProviderImage.setImageBitmap(null);
            vh.mProviderImage.setTag(null);
        }
        vh.mPackageTitleText.setText(thisPackageInfo.getPackageName());

        vh.mTestCountText.setText(String.format(LocalizedStrings.getInstance().getString("INCLUDES_TESTS"), thisPackageInfo.getTestCount()));

        // With a discount, the struck-through original price and the discount label are shown, and
        // the main price view shows the package's second price. Without one, both extra views are
        // hidden and the main view shows the original price.
        if (StringUtils.hasText(thisPackageInfo.getDiscount())) {
            vh.mOriginalPriceText.setVisibility(View.VISIBLE);
            vh.mDiscountText.setVisibility(View.VISIBLE);
            // This adds strike-through to the paint flags. The else branch clears it again because
            // holders are reused across rows.
            vh.mOriginalPriceText.setPaintFlags(vh.mOriginalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            vh.mOriginalPriceText.setText(AppUtils2.formatCurrency(context, thisPackageInfo.getOriginalPrice()));
            // The else branch recolors this view, so the colors saved when the holder was created
            // are restored here.
            vh.mJioPriceText.setTextColor(vh.mJioPriceDefaultColors);
            vh.mJioPriceText.setText(AppUtils2.formatCurrency(context, thisPackageInfo.getJioPrice()));
            int discount;
            // Any failure while formatting or parsing shows a discount of zero. For example, a
            // formatted string "25" gives 25, and one that is not an integer gives 0.
            try {
                String formattedDiscountString = AppUtils2.formatWholeNumber(thisPackageInfo.getDiscount());
                discount = Integer.parseInt(formattedDiscountString);
            } catch (Exception ex) {
                discount = 0;
            }
            vh.mDiscountText.setText(String.format(LocalizedStrings.getInstance().getString("SAVE_PERCENTAGE"), discount));

            vh.mOriginalPriceText.setTextColor(vh.mDiscountText.getResources().getColor(R.color.bat_recommended_original));

        } else {
            // INVISIBLE rather than GONE keeps the space of the hidden views, so rows with and
            // without a discount keep the same layout.
            vh.mOriginalPriceText.setVisibility(View.INVISIBLE);
            vh.mDiscountText.setVisibility(View.INVISIBLE);
            vh.mOriginalPriceText.setPaintFlags(vh.mOriginalPriceText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

            vh.mOriginalPriceText.setText("");
            vh.mDiscountText.setText("");

            vh.mJioPriceText.setTextColor(vh.mDiscountText.getResources().getColor(R.color.bat_recommended_title));
            vh.mJioPriceText.setText(AppUtils2.formatCurrency(context, thisPackageInfo.getOriginalPrice()));
        }


        // Each bind sets a new listener that captures this row's package and replaces the one set
        // for the holder's previous row.
        vh.mItemView.setOnClickListener(view -> dispatchPackageClick(thisPackageInfo, view));
    }


    @Override
    public int getItemCount() {
        return packages.size();
    }

    public static class RecommendedViewHolder extends RecyclerView.ViewHolder  {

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
         * Captured once, before any bind changes the color, so it holds the layout's own color for
         * later restoring.
         */
        private ColorStateList mJioPriceDefaultColors;

        public RecommendedViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run before the next line, which reads the bound price view.
            ButterKnife.bind(this, itemView);
            mJioPriceDefaultColors = mJioPriceText.getTextColors();
        }
    }

    public void setClickListener(OnPackageClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnPackageClickListener {
        void onPackageClick(PackageInfo2 packageInfo);
    }
}
