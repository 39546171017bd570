/*
 * Shows one offer image inside a rounded-corner image view and switches it between a placeholder
 * and the item's picture. setCarouselModuleItem stores the item and calls bindModuleItem.
 * bindModuleItem picks a scale mode from the item's view config, then loads the image either
 * locally, when the URI scheme matches the local_scheme string, or from a URL built from the path
 * and language. The placeholder is set at init and again whenever a remote load starts, so a
 * failed load leaves the placeholder showing. Only the single-argument constructor builds the
 * image view.
 */
package com.hh.healthhub.dynamic.ui.dashboard.offerview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.utils.RoundRectCornerImageView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

import unnamed.AppUtils;
import unnamed.ImageLoaderHelper;
import unnamed.OfferModuleItem;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

public class OfferBannerView extends RelativeLayout {
    public RoundRectCornerImageView imageView;
    public OfferModuleItem moduleItem;
    /**
     * The same params object is shared with imageView, so updateLayoutSize can resize the image by
     * editing it.
     */
    public RelativeLayout.LayoutParams layoutParams;
    public Context context;

    public OfferBannerView(Context ctx) {
        super(ctx);
        context = ctx;
        this.init();
    }

    public OfferBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OfferBannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public static void resetImageOf(OfferBannerView bannerImageView) {
        // Static so the anonymous loading listener can reset its enclosing banner.
        bannerImageView.setPlaceholderImage();
    }

    public final void init() {
        setHeightWidth(LayoutParams.MATCH_PARENT);
        imageView = new RoundRectCornerImageView(context);
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        int topMargin = (int) getResources().getDimension(R.dimen.dimen_0dp);
        int bottomMargin = (int) getResources().getDimension(R.dimen.component_margin);
        int rights = (int) getResources().getDimension(R.dimen.component_margin);
        // The dimen_0dp value is applied to all four margins.
        layoutParams.setMargins(topMargin, topMargin, topMargin, topMargin);
        addView(imageView);
        ViewStyleUtils.applyBackground(this, "#00FFFFFF", "5");
        // The placeholder is shown until an item is bound.
        setPlaceholderImage();
    }

    public final void loadImage(String url, ImageView imageView) {


        // An empty url or a null view starts no load and leaves the current image.
        if (StringUtils.isNotEmpty(url) && null != imageView) {
            // Any pending display on this view is cancelled before the new load starts.
            ImageLoaderHelper.cancelDisplay(imageView);
            ImageLoaderHelper.loadImage(url, imageView, 3, new SimpleImageLoadingListener() {
                public View loadingView;

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // The old image is replaced with the placeholder as soon as a load begins.
                    // Because failure only logs, the placeholder then stays on screen.
                    OfferBannerView.resetImageOf(OfferBannerView.this);
                    loadingView = view;
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    Timber.d("Loading failed " + imageUri);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    super.onLoadingCancelled(imageUri, view);
                    Timber.d("Loading failed " + imageUri);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    Timber.d("Loading completed " + imageUri);
                }
            });
        }
    }


    public final void loadRemoteImage(OfferModuleItem carouselItem) {

        // carouselItem must be non-null. An empty path starts no load.
        String path = carouselItem.getImagePath();
        String selectedLang = carouselItem.getLanguage();

        if (StringUtils.isNotEmpty(path)) {
            // The relative path and the item's language are combined into the full URL.
            String completePath = AppUtils.buildUrl(getContext(), path, selectedLang);
            loadImage(completePath, imageView);
        }
    }

    public void bindModuleItem() {
        if (moduleItem != null) {
            // Scale mode is set before the load so the image is laid out correctly when it
            // arrives.
            applyScaleType();
            String imgPath = moduleItem.getImagePath();
            if (StringUtils.isNotEmpty(imgPath)) {

                Uri uri = Uri.parse(imgPath);
                String scheme = uri.getScheme();
                // A path without a scheme, such as a plain relative path, makes getScheme return
                // null, so nothing is loaded and the current image stays.
                if (null != scheme) {
                    if (scheme.equals(getResources().getString(R.string.local_scheme))) {
                        ViewStyleUtils.loadLocalImage(getContext(), uri, imageView);
                    } else {
                        loadRemoteImage(moduleItem);
                    }
                }

            }
        }
    }

    public final void setPlaceholderImage() {

        if (null != imageView) {
            imageView.setImageResource(R.drawable.carousal_default);
        }
    }

    public void applyScaleType() {

        // Requires a non-null moduleItem whose view config is a HashMap; bindModuleItem checks
        // only the null case.
        HashMap<String, Object> masterMap = (HashMap) moduleItem.getViewConfig();

        if (null != masterMap &&
                masterMap.containsKey("carouselwithImage")) {
                   Map<String, Object> textMap = (HashMap) masterMap.get("carouselwithImage");
            if (null != textMap &&
                    textMap.containsKey("scaleType")) {
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                imageView.setAdjustViewBounds(true);
            }
        } else {
            imageView.setAdjustViewBounds(true);
        }
    }

    public OfferModuleItem getCarouselModuleItem() {
        return moduleItem;
    }

    public void updateLayoutSize() {

        // layoutParams is null only before init, so this call does nothing on views built with the
        // attribute-set constructors.
        if (null != layoutParams) {
            int width = (int) getResources().getDimension(R.dimen.offer_banner_width);
            // The outer view and the image both take the offer_banner_width width; the image
            // height wraps its content.
            setHeightWidth(width);
            layoutParams.width = width;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            imageView.setLayoutParams(layoutParams);
        }
    }

    public void setLayoutMargins(int left, int top, int right, int bottom) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) this.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
    }

    public void setBannerImage(String carouselImageUrl) {
        // Loads directly, without the placeholder reset or the logging listener used by loadImage.
        ImageLoaderHelper.displayImage(carouselImageUrl, imageView);
    }

    public void setCarouselModuleItem(OfferModuleItem criticalAlertItem) {
        this.moduleItem = criticalAlertItem;
        // A null item is stored but binds nothing, so the current image stays.
        bindModuleItem();
    }

    public void setHeightWidth(int heightWidth) {
        // The argument becomes the width; the height is always MATCH_PARENT.
        this.setLayoutParams(new RelativeLayout.LayoutParams(heightWidth, LayoutParams.MATCH_PARENT));
    }

    public void setMargins(int margin) {
        setLayoutMargins(margin, margin, margin, margin);
    }
}
