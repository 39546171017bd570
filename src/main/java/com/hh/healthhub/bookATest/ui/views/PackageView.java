/*
 * Shows one priced package as a card: name, test count, prices with an optional savings label,
 * partner logo, name and location, plus an ecopy icon and three service icons whose visibility
 * follows the data. setData stores a PricedPackageData and calls bindData, which fills the views
 * and installs the click handlers. Those handlers read the position and listener fields at click
 * time, so setPosition and the listener setters can run before or after binding. Select and card
 * clicks go to OfferClickListener, and delete clicks go to OfferConfirmationListener. currentState
 * picks the select or the delete button, but only when updateButtonVisibility runs.
 */
package com.hh.healthhub.bookATest.ui.views;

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

import unnamed.AnalyticsEvents;
import unnamed.AnalyticsTracker;
import unnamed.AppUtils;
import unnamed.ImageLoader2;
import unnamed.LocalizedStrings;
import unnamed.NumberUtils;
import unnamed.PricedPackageData;
import unnamed.StringUtils2;

public class PackageView extends LinearLayout implements View.OnClickListener {

    public interface OfferConfirmationListener {
        void onOfferConfirmed(int index);
    }

    public interface OfferClickListener {
        void onOfferClicked(int position, PricedPackageData offer);

        void onSelectClicked(int position);

        boolean isOfferSelectable(PricedPackageData data);
    }

    /**
     * State values compared by updateButtonVisibility: 1 shows the delete button, while 0 and any
     * other value show the select button.
     */
    public static int SELECTED_STATE = 1;
    public static int DEFAULT_STATE = 0;

    public LayoutInflater inflater;

    /**
     * Starts at DEFAULT_STATE, so the first updateButtonVisibility call in initViews shows the
     * select button; setCurrentState changes this value without touching the buttons.
     */
    public int currentState = DEFAULT_STATE;
    public int position;
    public PricedPackageData packageData;

    public TextView packageName;
    public TextView noOfTests;
    public TextView discount;
    public TextView originalPrice;
    public TextView jioPrice;
    public TextView partnerName;
    public TextView partnerLocation;
    public ImageView partnerLogo;
    public ImageView ecopyType;
    public TextView selectButton;
    public ImageButton deleteButton;
    public ImageView popularType;
    public ImageView wishlistType;
    public ImageView shareType;

    public LinearLayout imgIndicator;

    public OfferClickListener offerClickListener;
    public OfferConfirmationListener offerConfirmationListener;
    public DisplayImageOptions displayImageOptions;


    public PackageView(Context context) {
        super(context);
        initViews();
    }

    public PackageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The two buttons are shown one at a time: SELECTED_STATE hides select and shows delete, and
     * every other value does the reverse. Call this after setCurrentState, which only stores the
     * value.
     */
    public void updateButtonVisibility() {
        if (currentState == SELECTED_STATE) {
            selectButton.setVisibility(GONE);
            deleteButton.setVisibility(VISIBLE);
        } else {
            selectButton.setVisibility(VISIBLE);
            deleteButton.setVisibility(GONE);
        }
    }

    /**
     * colorId is a color resource ID resolved through the context's resources, not a color value;
     * invalidate forces a redraw with the new background.
     */
    public void setSelectButtonStyle(int resId, int colorId) {
        selectButton.setBackgroundResource(resId);
        selectButton.setTextColor(getContext().getResources().getColor(colorId));
        selectButton.invalidate();
    }

    /**
     * Initialized as a field, so it already exists when the constructor body calls initViews and
     * attaches it to the delete button. A click forwards the current position, and
     * offerConfirmationListener must be set first because it is called without a null check.
     */
    public View.OnClickListener deleteClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            offerConfirmationListener.onOfferConfirmed(position);
        }
    };

    public final void initViews() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's views to the card and returns this, so
        // view.findViewById and findViewById search the same tree.
        View view = inflater.inflate(R.layout.package_list_item_1, this);
        setBackgroundResource(R.drawable.all_rounded_corner);

        packageName = (TextView) view.findViewById(R.id.tv_package_name);
        noOfTests = (TextView) view.findViewById(R.id.tv_no_of_tests);
        discount = (TextView) view.findViewById(R.id.tv_discount);
        originalPrice = (TextView) view.findViewById(R.id.tv_original_price);
        // ORs strike-through into the paint flags the layout already set, so the original price
        // always renders crossed out.
        originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        jioPrice = (TextView) view.findViewById(R.id.tv_jio_price);
        partnerName = (TextView) view.findViewById(R.id.tv_partner_name);
        partnerLocation = (TextView) view.findViewById(R.id.tv_partner_location);
        partnerLogo = (ImageView) view.findViewById(R.id.iv_partner_logo);
        ecopyType = (ImageView) view.findViewById(R.id.ecopy_type);
        selectButton = (TextView) view.findViewById(R.id.bt_select);
        selectButton.setText(LocalizedStrings.getInstance().getString("SELECT"));

        deleteButton = (ImageButton) view.findViewById(R.id.ib_delete_selected_package);
        deleteButton.setOnClickListener(deleteClickListener);
        // Runs once with the default state, leaving the select button visible and delete gone.
        updateButtonVisibility();

        popularType = (ImageView) view.findViewById(R.id.popular_type);
        wishlistType = (ImageView) view.findViewById(R.id.wishlist_type);
        shareType = (ImageView) view.findViewById(R.id.share_type);
        imgIndicator = (LinearLayout) findViewById(R.id.img_indicator);
        // Used only for the three service icons; partner logos are loaded without these options.
        displayImageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .build();
    }

    /**
     * Null-checked, so a layout lacking the discount view leaves visibility alone.
     */
    private void setDiscountVisibility(int visibiltiy) {
        if (discount != null) {
            discount.setVisibility(visibiltiy);
        }
    }

    private void setEcopyTypeVisibility(int visibiltiy) {
        ecopyType.setVisibility(visibiltiy);
    }

    private void setOriginalPriceVisibility(int visibiltiy) {
        if (originalPrice != null) {
            originalPrice.setVisibility(visibiltiy);
        }
    }

    /**
     * view is only tested for null. The choice comes from NumberUtils.isValidDiscount on
     * discountText, which shows the discount label when it passes and hides it otherwise.
     */
    public final void updateDiscountVisibility(String discountText, View view) {
        if (view != null) {
            if (NumberUtils.isValidDiscount(discountText)) {
                setDiscountVisibility(VISIBLE);
            } else {
                setDiscountVisibility(GONE);
            }
        }
    }

    /**
     * Does nothing when packageData is null. getPartner is dereferenced without a check, so it
     * must return an object.
     */
    public void bindData() {
            if (packageData != null) {
                packageName.setText(packageData.getName());

                // INCLUDES_TESTS is used as a String.format pattern, with the test count as its
                // single argument.
                noOfTests.setText(String.format(LocalizedStrings.getInstance().getString("INCLUDES_TESTS"), packageData.getNoOfTests()));

                setPriceDetails(packageData);

                // The logo URL is cached in the ImageView's tag. When the new URL equals the tag
                // ignoring case, the load is skipped. Otherwise the old bitmap is cleared before
                // loading, so a reused card does not show the previous partner's logo while the
                // new one arrives. An empty URL leaves the previous logo and tag in place.
                if (!StringUtils2.isNullOrEmpty(packageData.getPartner().getLogoUrl())) {
                    if (!packageData.getPartner().getLogoUrl().equalsIgnoreCase((String) partnerLogo.getTag())) {
                        partnerLogo.setImageBitmap(null);
                        ImageLoader2.displayImage(packageData.getPartner().getLogoUrl(), partnerLogo);
                        partnerLogo.setTag(packageData.getPartner().getLogoUrl());
                    }
                }

                partnerName.setText(packageData.getPartner().getName());
                partnerLocation.setText(packageData.getLocation());
                updateEcopyVisibility();
                updateServiceIcons();

                // Without a network connection the click only shows the localized connectivity
                // error. With one, and once both data and listener exist, it records
                // PACKAGE_SELECTED and reports the current position.
                selectButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AppUtils.isNetworkAvailable(getContext())) {
                            if (packageData != null && offerClickListener != null) {
                                AnalyticsTracker.trackEvent(AnalyticsEvents.PACKAGE_SELECTED);
                                offerClickListener.onSelectClicked(position);
                            }
                        } else {
                            AppUtils.showMessage(getContext(), LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
                        }
                    }
                });

                // Clicking elsewhere on the card reports both the position and the bound package;
                // the click is ignored when no OfferClickListener is set.
                setOnClickListener(new

                        OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (offerClickListener != null) {
                                    offerClickListener.onOfferClicked(position, packageData);
                                }
                            }
                        });
            }
    }

    /**
     * Ecopy packages show the ecopy icon and leave imgIndicator as it is. Otherwise imgIndicator
     * is shown, and the ecopy icon is GONE, freeing its space, when all three service icon URLs
     * are present. It is INVISIBLE, keeping its space, when any one is null or empty; for example,
     * having only a popular-icon URL gives INVISIBLE.
     */
    public final void updateEcopyVisibility() {
        if (packageData.isEcopy()) {
            setEcopyTypeVisibility(VISIBLE);
        } else if (!packageData.isEcopy()) {
            if (!StringUtils2.isNullOrEmpty(packageData.getPopularIconUrl())
                    && !StringUtils2.isNullOrEmpty(packageData.getWishlistIconUrl())
                    && !StringUtils2.isNullOrEmpty(packageData.getShareIconUrl())) {
                setEcopyTypeVisibility(GONE);
                imgIndicator.setVisibility(VISIBLE);
            } else {
                setEcopyTypeVisibility(INVISIBLE);
                imgIndicator.setVisibility(VISIBLE);
            }
        } else {
            setEcopyTypeVisibility(INVISIBLE);
        }
    }

    /**
     * Each icon is handled on its own: a null or empty URL hides it with GONE, and otherwise it is
     * made visible and loaded with displayImageOptions. For example, wishlist and share URLs
     * without a popular one show two icons.
     */
    public final void updateServiceIcons() {
        if (StringUtils2.isNullOrEmpty(packageData.getPopularIconUrl())) {
            popularType.setVisibility(View.GONE);
        } else {
            popularType.setVisibility(VISIBLE);
            ImageLoader2.displayImage(packageData.getPopularIconUrl(), popularType, displayImageOptions);
        }
        if (StringUtils2.isNullOrEmpty(packageData.getWishlistIconUrl())) {
            wishlistType.setVisibility(View.GONE);
        } else {
            wishlistType.setVisibility(VISIBLE);
            ImageLoader2.displayImage(packageData.getWishlistIconUrl(), wishlistType, displayImageOptions);
        }
        if (StringUtils2.isNullOrEmpty(packageData.getShareIconUrl())) {
            shareType.setVisibility(View.GONE);
        } else {
            shareType.setVisibility(VISIBLE);
            ImageLoader2.displayImage(packageData.getShareIconUrl(), shareType, displayImageOptions);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    public void setCurrentState(int currentState) {
        this.currentState = currentState;
    }

    /**
     * Binding happens immediately; passing null stores null and leaves the views showing the
     * previous data.
     */
    public void setData(PricedPackageData data) {
        this.packageData = data;
        bindData();
    }

    public void setOfferClickListener(OfferClickListener offerClickListener) {
        this.offerClickListener = offerClickListener;
    }

    public void setOfferConfimationListener(OfferConfirmationListener listener) {
        this.offerConfirmationListener = listener;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * NumberUtils.isSaving compares the original price with the second price. When it holds, the
     * savings text is YOU_SAVE plus the formatted discount and a percent sign, stored as
     * spannable, and both prices are shown. The discount label is made visible and then possibly
     * hidden again by updateDiscountVisibility. When it fails, the original price and discount are
     * hidden, and the original price, not the second one, fills the price view.
     */
    public void setPriceDetails(PricedPackageData packageData) {
        if (packageData != null) {
            double jioPriceVal = packageData.getJioPrice();
            double originalPriceVal = packageData.getOriginalPrice();

            if (NumberUtils.isSaving(originalPriceVal, jioPriceVal))

            {

                discount
                        .setText(
                                AppUtils.buildSavingsText(getContext(), LocalizedStrings.getInstance().getString("YOU_SAVE"),
                                        AppUtils.formatDiscount(packageData.getDiscount()) + getContext().getString(R.string.percent_sign)),
                                TextView.BufferType.SPANNABLE);
                originalPrice.setText(AppUtils.formatPrice(getContext(), originalPriceVal));
                jioPrice.setText(AppUtils.formatPrice(getContext(), jioPriceVal));

                setOriginalPriceVisibility(VISIBLE);
                setDiscountVisibility(VISIBLE);
                updateDiscountVisibility(packageData.getDiscount(), discount);
            } else {
                setOriginalPriceVisibility(GONE);
                setDiscountVisibility(GONE);
                jioPrice.setText(AppUtils.formatPrice(getContext(), originalPriceVal));
            }
        }
    }

    /**
     * canAdd true sets content description "added" with the filled background drawable and white
     * text; false sets "removed" with the thin-line drawable and primaryColor text. The content
     * description is what accessibility services read.
     */
    public void setSelectButtonState(boolean canAdd) {
        if (canAdd) {
            selectButton.setContentDescription("added");
            setSelectButtonStyle(R.drawable.all_rounded_corner_cyan_background_thin, R.color.white);
        } else {
            selectButton.setContentDescription("removed");
            setSelectButtonStyle(R.drawable.all_rounded_corner_cyan_thin_line, R.color.primaryColor);
        }
    }

}
