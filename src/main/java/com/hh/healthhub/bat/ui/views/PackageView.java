/*
 * A card for one CartItem package, showing its name, test count, prices and discount, the
 * partner's logo, name and location, and optional icons. initViews inflates the card and caches
 * its views once; setData stores the item and bindData fills the views and attaches the select and
 * whole-card click handlers. currentState decides whether the select or the delete button shows,
 * but only when updateSelectButton runs. Taps are reported with the value set by setPosition:
 * select and card taps go to OfferClickListener, and delete taps go to OfferConfirmationListener.
 */
package com.hh.healthhub.bat.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import unnamed.Analytics2;
import unnamed.AppUtils2;
import unnamed.CartItem;
import unnamed.DownloadMessages;
import unnamed.ImageLoaderHelper;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.TextValidator;

public class PackageView extends LinearLayout implements android.view.View.OnClickListener {

    /**
     * A value of 1 shows the delete button and any other value shows the select button;
     * setCurrentState does not refresh the buttons, so updateSelectButton must follow.
     */
    public int currentState = 0;

    public CartItem packageItem;

    public OfferClickListener offerClickListener;

    /**
     * Passed unchanged to every listener callback; set it before the card can be tapped.
     */
    public int position;

    public OfferConfirmationListener offerConfirmationListener;

    public TextView packageNameText;

    public TextView testCountText;

    public TextView discountText;

    public TextView originalPriceText;

    public TextView jioPriceText;

    public ImageView partnerLogo;

    public TextView partnerNameText;

    public TextView partnerLocationText;

    public TextView selectButton;

    public ImageView ecopyTypeIcon;

    public ImageButton deleteButton;

    public PackageView(final Context context) {
        super(context);
        initViews();
    }

    public PackageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public final void initViews() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        View v = null;

        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating into this view attaches the card layout here and returns this view, so v and
        // this refer to the same tree.
        v = inflater.inflate(R.layout.package_list_item_1, this);

        this.setBackgroundResource(R.drawable.all_rounded_corner);

        packageNameText = (TextView) v.findViewById(R.id.tv_package_name);
        testCountText = (TextView) v.findViewById(R.id.tv_no_of_tests);
        discountText = (TextView) v.findViewById(R.id.tv_discount);
        originalPriceText = (TextView) v.findViewById(R.id.tv_original_price);
        // ORing keeps the existing paint flags and adds strike-through to the original price.
        originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        jioPriceText = (TextView) v.findViewById(R.id.tv_jio_price);
        partnerNameText = (TextView) v.findViewById(R.id.tv_partner_name);
        partnerLocationText = (TextView) v.findViewById(R.id.tv_partner_location);
        partnerLogo = (ImageView) v.findViewById(R.id.iv_partner_logo);
        ecopyTypeIcon = (ImageView) v.findViewById(R.id.ecopy_type);
        selectButton = (TextView) v.findViewById(R.id.bt_select);
        selectButton.setText(LocalizedStrings.getInstance().getString("SELECT"));
        deleteButton = (ImageButton) v.findViewById(R.id.ib_delete_selected_package);
        // deleteClickListener is a field initializer, and those run after the super call but
        // before the constructor body, so it is already set when initViews reads it here.
        deleteButton.setOnClickListener(deleteClickListener);
        updateSelectButton();

        popularIcon = (ImageView) v.findViewById(R.id.popular_type);
        wishlistIcon = (ImageView) v.findViewById(R.id.wishlist_type);
        shareIcon = (ImageView) v.findViewById(R.id.share_type);

        imgIndicator = (LinearLayout) findViewById(R.id.img_indicator);
        // Icons are decoded with power-of-two sampling, using one options object shared by all
        // three icon loads.
        imageOptions = new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).build();

    }

    public final OnClickListener deleteClickListener = new OnClickListener() {

        @Override
        public void onClick(final View view) {
            offerConfirmationListener.onOfferConfirmed(position);
        }
    };

    public DisplayImageOptions imageOptions;

    public ImageView popularIcon;

    public ImageView wishlistIcon;

    public ImageView shareIcon;

    public LinearLayout imgIndicator;

    /**
     * Does nothing when packageItem is null. The logo reloads only when its url differs, ignoring
     * case, from the url stored in the logo's tag, so rebinding the same item skips the download;
     * an empty url leaves the previous logo and tag.
     */
    public void bindData() {

        if (packageItem != null) {
            packageNameText.setText(packageItem.getPackageName());
            testCountText.setText(String.format(LocalizedStrings.getInstance().getString("INCLUDES_TESTS"),
                    packageItem.getTestCount()));

            setPriceDetails(packageItem);

            if (!StringUtils.isEmptyOrNull(packageItem.getPartner().getLogoUrl())
                    && !packageItem.getPartner().getLogoUrl().equalsIgnoreCase((String) partnerLogo.getTag())) {
                // Clears the old bitmap so that a reused card does not show the previous partner's
                // logo while the new one loads.
                partnerLogo.setImageBitmap(null);
                ImageLoaderHelper.displayImage(packageItem.getPartner().getLogoUrl(), partnerLogo);
                partnerLogo.setTag(packageItem.getPartner().getLogoUrl());
            }
            partnerNameText.setText(packageItem.getPartner().getName());
            partnerLocationText.setText(packageItem.getLocation());

            updateEcopyVisibility();

            loadIcons();
            // New click listeners are created on each bind and replace the ones from the previous
            // bind.
            selectButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    onSelectClicked(view);
                }
            });

            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(final View view) {
                    onItemClicked(view);
                }
            });

        }
    }

    public void updateSelectButton() {
        if (currentState == 1) {
            selectButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            selectButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.GONE);
        }
    }

    /**
     * textColor is a color resource id, resolved here, not a color value.
     */
    public void setSelectButtonStyle(final int backgroundResource, final int textColor) {
        selectButton.setBackgroundResource(backgroundResource);
        selectButton.setTextColor(getContext().getResources().getColor(textColor));
        selectButton.invalidate();
    }

    private void setEcopyTypeVisibility(final int visibility) {
        ecopyTypeIcon.setVisibility(visibility);
    }

    /**
     * The icon shows when an e-copy is available. Otherwise it is GONE when all three icon urls
     * are set and INVISIBLE, which still takes up space, when any is missing. The indicator row is
     * made visible here and is never hidden by this method.
     */
    public final void updateEcopyVisibility() {

        if (packageItem.isEcopyAvailable()) {
            setEcopyTypeVisibility(View.VISIBLE);
        } else if (!packageItem.isEcopyAvailable()) {
            if (!StringUtils.isEmptyOrNull(packageItem.getPopularIconUrl())
                    && !StringUtils.isEmptyOrNull(packageItem.getWishlistIconUrl())
                    && !StringUtils.isEmptyOrNull(packageItem.getShareIconUrl())) {
                setEcopyTypeVisibility(View.GONE);
            } else {
                setEcopyTypeVisibility(View.INVISIBLE);
            }

            imgIndicator.setVisibility(View.VISIBLE);
        } else {
            setEcopyTypeVisibility(View.INVISIBLE);
        }
    }

    /**
     * Each icon is hidden when its url is null or empty and otherwise shown and loaded, so a
     * reused card drops icons the new item lacks.
     */
    public final void loadIcons() {
        if (StringUtils.isEmptyOrNull(packageItem.getPopularIconUrl())) {
            popularIcon.setVisibility(View.GONE);
        } else {
            popularIcon.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImageWithOptions(packageItem.getPopularIconUrl(), popularIcon, imageOptions);
        }

        if (StringUtils.isEmptyOrNull(packageItem.getWishlistIconUrl())) {
            wishlistIcon.setVisibility(View.GONE);
        } else {
            wishlistIcon.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImageWithOptions(packageItem.getWishlistIconUrl(), wishlistIcon, imageOptions);
        }

        if (StringUtils.isEmptyOrNull(packageItem.getShareIconUrl())) {
            shareIcon.setVisibility(View.GONE);
        } else {
            shareIcon.setVisibility(View.VISIBLE);
            ImageLoaderHelper.displayImageWithOptions(packageItem.getShareIconUrl(), shareIcon, imageOptions);
        }
    }

    /**
     * The content description gives accessibility services the state, and the style switches
     * between a filled button and an outlined one.
     */
    public void setSelectedState(final boolean isSelected) {
        if (isSelected) {
            selectButton.setContentDescription("added");
            setSelectButtonStyle(R.drawable.all_rounded_corner_cyan_background_thin, R.color.white);
        } else {
            selectButton.setContentDescription("removed");
            setSelectButtonStyle(R.drawable.all_rounded_corner_cyan_thin_line, R.color.primaryColor);
        }
    }

    /**
     * Without a network connection only a toast is shown. With one, and when both the item and the
     * listener are set, the event is logged and onDeleteClicked is called with the position.
     */
    private void onSelectClicked(final View view) {

        if (AppUtils2.isNetworkAvailable(getContext())) {
            if (packageItem != null && offerClickListener != null) {

                Analytics2.logEvent(DownloadMessages.SELECT_PACKAGE_EVENT);

                offerClickListener.onDeleteClicked(position);

            }
        } else {
            AppUtils2.showShortToast(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
        }

    }

    private void onItemClicked(final View view) {
        if (offerClickListener != null) {
            offerClickListener.onItemClicked(position, packageItem);
        }
    }

    public void setData(final CartItem item) {
        this.packageItem = item;
        bindData();
    }

    /**
     * With a discount, both prices and the discount text are shown, and showDiscountIfApplicable
     * may hide the discount again. Without one, the original price and discount are hidden and the
     * original price is written into the offer price view, so only one price shows.
     */
    public void setPriceDetails(final CartItem item) {
        if (item != null) {

            final double jioPrice = item.getJioPrice();
            final double originalPrice = item.getOriginalPrice();

            if (TextValidator.hasDiscount(originalPrice, jioPrice)) {
                // The discount text joins the YOU_SAVE string with the whole-number percent and a
                // percent sign, and it is set as spannable so its styling stays editable.
                discountText.setText(AppUtils2.buildTitleWithSubtitle(getContext(),
                        LocalizedStrings.getInstance().getString("YOU_SAVE"),
                        AppUtils2.formatWholeNumber(item.getDiscountPercent()) + getContext().getString(R.string.percent_sign)),
                        TextView.BufferType.SPANNABLE);
                originalPriceText.setText(AppUtils2.formatCurrency(getContext(), originalPrice));
                jioPriceText.setText(AppUtils2.formatCurrency(getContext(), jioPrice));

                setOriginalPriceVisibility(View.VISIBLE);
                setDiscountVisibility(View.VISIBLE);

                showDiscountIfApplicable(item.getDiscountPercent(), discountText);

            } else {
                setOriginalPriceVisibility(View.GONE);
                setDiscountVisibility(View.GONE);

                jioPriceText.setText(AppUtils2.formatCurrency(getContext(), originalPrice));
            }

        }

    }

    private void setDiscountVisibility(final int visibility) {
        if (discountText != null) {
            discountText.setVisibility(visibility);
        }
    }

    private void setOriginalPriceVisibility(final int visibility) {
        if (originalPriceText != null) {
            originalPriceText.setVisibility(visibility);
        }
    }

    /**
     * The View argument is only null-checked; the visibility is always applied to the discountText
     * field through setDiscountVisibility.
     */
    public final void showDiscountIfApplicable(final String offerValue, final View discountText) {
        if (discountText != null) {
            if (TextValidator.isValidDiscount(offerValue)) {
                setDiscountVisibility(View.VISIBLE);
            } else {
                setDiscountVisibility(View.GONE);
            }
        }
    }

    public interface OfferClickListener {

        void onDeleteClicked(int position);

        void onItemClicked(int position, CartItem packageInfo);

        boolean isOfferSelectable(CartItem data);
    }

    public void setPosition(final int position) {
        this.position = position;
    }

    public interface OfferConfirmationListener {

        void onOfferConfirmed(int pos);
    }

    public void setOfferClickListener(final OfferClickListener offerClickListener) {
        this.offerClickListener = offerClickListener;
    }

    public void setOfferConfimationListener(final OfferConfirmationListener offerConfimationListener) {
        this.offerConfirmationListener = offerConfimationListener;
    }

    public void setCurrentState(final int currentState) {
        this.currentState = currentState;
    }

    /**
     * Implements the interface with no action; the card's taps go through the listeners attached
     * in bindData.
     */
    @Override
    public void onClick(final View view) {

    }

}
