/*
 * Builds a fixed-width banner whose inner vertical container holds a centred header and subheader,
 * then styles and fills them from an offer item. setModuleItem pulls a "carouselwithText" style
 * map from the item's view config and a banner config map. It applies the text map first and the
 * banner map second, so banner settings win where both set a value. It then writes localized
 * header and subheader text. Only the single-argument constructor builds the child views; with the
 * attribute-set constructors they stay null and the text setters do nothing.
 */
package com.hh.healthhub.dynamic.ui.dashboard.offerview;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.Map;

import unnamed.CarouselItem;
import unnamed.LocalizedStrings;
import unnamed.OfferModuleItem;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import androidx.core.content.ContextCompat;


public class OfferBannerTextView extends LinearLayout {
    public OfferModuleItem moduleItem;
    public TextView headerView;
    public TextView subHeaderView;
    /**
     * Kept between calls: each extract method overwrites them only under its own conditions, so a
     * map from an earlier item can remain.
     */
    public Map<String, Object> bannerTextMap, textMap;
    /**
     * Assigned only by the one-argument constructor, before init, because initLayout creates every
     * child with it.
     */
    public Context context;
    public LinearLayout container;

    public OfferBannerTextView(Context ctx) {
        super(ctx);
        context = ctx;
        this.init();
    }

    public OfferBannerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfferBannerTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public final void bindTexts(Map<String, Object> map) {

        bindTextView(map, "headerText", headerView);
        bindSubHeaderTextView(map, "subHeaderText", subHeaderView);

        // The background colour goes on the inner container, not on this outer view. Each helper
        // skips a null map or a missing key.
        applyBackgroundColor(map, "bgColor", container);


    }

    public final void bindTextsIfNotNull(Map<String, Object> map) {
        if (map != null) {
            bindTexts(map);
        }
    }

    public final void init() {
        // The argument becomes the width; the height is always MATCH_PARENT. getDimension returns
        // pixels.
        setHeightWidth((int) getResources().getDimension(R.dimen.offer_banner_width));
        initLayout();
        addView(container);
    }

    public void initLayout() {

        setGravity(Gravity.CENTER);

        container = new LinearLayout(context);
        container.setOrientation(VERTICAL);

        container.setGravity(Gravity.CENTER);

        // The container fills this view, with a start margin of component_margin_1 and a default
        // drawable as background until a bgColor is bound.
        LayoutParams convertParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        convertParams.setMargins((int) getResources().getDimension(R.dimen.component_margin_1), 0, 0, 0);

        container.setPadding(0, 0, 0, 0);

        container.setLayoutParams(convertParams);
        container.setBackground(ContextCompat.getDrawable(context, R.drawable.carousal_default));


        headerView = new TextView(context);
        LinearLayout.LayoutParams headerTextParams = new
                LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(headerTextParams);
        headerView.setGravity(Gravity.CENTER);

        subHeaderView = new TextView(context);

        subHeaderView.setGravity(Gravity.CENTER);

        int bottomPadding = (int) getResources().getDimension(R.dimen.padding_8);
        // Bottom padding keeps the subheader off the container's lower edge.
        subHeaderView.setPadding(0, 0, 0, bottomPadding);

        container.addView(headerView);
        container.addView(subHeaderView);
        // Defaults set here are overridden when style maps are bound later.
        setSubHeaderTextSize((int) getResources().getDimension(R.dimen.text_size_12));
        setHeaderTextColor(getResources().getColor(R.color.black));
        setSubHeaderTextColor(getResources().getColor(R.color.gray_dark2));
        // This white rounded shape belongs to the outer view, and setModuleItem later clears it
        // with setBackground(null).
        setBannerBackgroundColor(getResources().getColor(R.color.white));

        applyHeaderTypeface();

        applyDefaultTypeface();

    }


    public void setModuleItem(OfferModuleItem item) {
        this.moduleItem = item;
        extractTextMap(moduleItem);
        extractBannerTextMap(moduleItem);
        // Only the outer view's background is cleared; the inner container keeps its own
        // background.
        setBackground(null);
        bindTexts(textMap);
        // Applied after textMap, so any property present in both maps ends up with the banner
        // value.
        bindTextsIfNotNull(bannerTextMap);
        // Text content is set last, after styling.
        updateTexts();
    }

    public final void extractBannerTextMap(OfferModuleItem moduleItem) {
        if (null != moduleItem) {
            // Assigned even when getBannerConfig returns null, which makes the later
            // bindTextsIfNotNull a no-op.
            bannerTextMap = moduleItem.getBannerConfig();
        }
    }

    public final void extractTextMap(OfferModuleItem item) {

        if (null != item) {

            Map<String, Object> map = item.getViewConfig();

            if (null != map && map.containsKey("carouselwithText")) {

                // The value must be a Map, or the cast throws ClassCastException. If the item is
                // null or the key is absent, textMap keeps its previous value.
                textMap = (Map<String, Object>) map.get("carouselwithText");
            }
        }
    }

    public CarouselItem getCarouselModuleItem() {
        return moduleItem;
    }

    public void updateTexts() {
        if (null != this.moduleItem) {
            // Both strings pass through the localization lookup. An empty result leaves the view's
            // current text, because the setters skip empty strings.
            String offerHeaderText = LocalizedStrings.getInstance().getLocalizedText(this.moduleItem.getHeaderText());
            String offerSubHeaderText = LocalizedStrings.getInstance().getLocalizedText(this.moduleItem.getSubHeaderText());
            setHeaderText(offerHeaderText);


            setSubHeaderText(offerSubHeaderText);
        }

    }

    public final void bindTextView(Map<String, Object> map, String propertyKey, TextView textView) {
        if (null != map && map.containsKey(propertyKey)) {
            // The value under propertyKey must itself be a Map of style properties. Style is
            // applied first, then the font.
            Map<String, Object> headerProperty = (Map<String, Object>) map.get(propertyKey);
            if (null != headerProperty) {
                ViewStyleUtils.applyTextStyle(textView, headerProperty);
                ViewStyleUtils.applyTextFont(this.getContext(), headerProperty, textView);
            }
        }
    }

    public final void applyHeaderTypeface() {
        // The font is loaded from the app's assets on every call and set in bold on the header.
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/JioType-Medium.ttf");
        headerView.setTypeface(type, Typeface.BOLD);
    }


    public void setLayoutMargins(int left, int top, int right, int bottom) {
        // Requires layout params that are already set and are MarginLayoutParams. The existing
        // object is changed in place.
        MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
    }

    public final void bindSubHeaderTextView(Map<String, Object> map, String propertyKey, TextView textView) {
        if (null != map && map.containsKey(propertyKey)) {
            Map<String, Object> headerProperty = (Map<String, Object>) map.get("subHeaderText");
            if (null != headerProperty) {
                ViewStyleUtils.applyTextStyle(textView, headerProperty);
                ViewStyleUtils.applyTextFont(this.getContext(), headerProperty, textView);
            }
        }
    }

    public final void applyDefaultTypeface() {
        Typeface type = Typeface.createFromAsset(getContext().getAssets(), "fonts/JioType-Medium.ttf");
        subHeaderView.setTypeface(type);
    }

    public final void applyBackgroundColor(Map<String, Object> map, String propertyKey, View view) {
        if (null != map && map.containsKey(propertyKey)) {
            // The value under "bgColor" must be a String, or the cast throws ClassCastException.
            ViewStyleUtils.applyBackground(view, (String) map.get("bgColor"), "5");
        }
    }

    public void setBannerBackgroundColor(int color) {
        GradientDrawable shape = new GradientDrawable();
        // GradientDrawable takes the radius in pixels. A new shape is created on each call.
        int cornerRadius = 5;

        shape.setCornerRadius(cornerRadius);
        shape.setColor(color);

        setBackground(shape);
    }

    public void setHeightWidth(int heightWidth) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(heightWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setLayoutParams(params);
    }


    public void setHeaderTextColor(int color) {
        if (null != headerView) {
            headerView.setTextColor(color);
        }
    }

    public void setSubHeaderText(String text) {
        if (null != subHeaderView && StringUtils.isNotEmpty(text)) {
            subHeaderView.setText(text);
        }
    }

    public void setSubHeaderTextSize(int textSize) {
        if (null != subHeaderView) {
            if (null != subHeaderView) {

                // Uses pixel units because callers pass values from getDimension, which are
                // already in pixels.
                subHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }
    }

    public void setSubHeaderTextColor(int color) {
        if (null != subHeaderView) {
            subHeaderView.setTextColor(color);
        }
    }

    public void setHeaderText(String text) {
        // Null or empty text is ignored, so the previous header text stays.
        if (null != headerView && StringUtils.isNotEmpty(text)) {
            headerView.setText(text);
        }
    }

    public void setMargins(int margin) {
        // The same margin is used on all four sides.
        setLayoutMargins(margin, margin, margin, margin);
    }
}
