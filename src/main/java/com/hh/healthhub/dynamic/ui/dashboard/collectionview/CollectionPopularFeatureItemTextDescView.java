/*
 * Renders one collection item as a card with an image, an HTML-derived title and an optional
 * description, styled from maps carried by the item. setData is the entry point. It stores the
 * item and reads the item's "popularFeaturesWithImageAndTextAndSubTitle" property map and its
 * style map. It applies them in that order, so style-map keys win over the same feature-map keys,
 * and only then binds text and image. The order matters because the image style sets
 * imageCornerRadius, which the remote, local and default image loads all read.
 */
package com.hh.healthhub.dynamic.ui.dashboard.collectionview;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Map;

import unnamed.AppCleanupHelper;
import unnamed.HtmlTextUtils;
import unnamed.CollectionItem;
import unnamed.ViewStyleUtils;
import unnamed.AppUtils;
import unnamed.StringUtils;
import timber.log.Timber;

public class CollectionPopularFeatureItemTextDescView extends CardView {
    public Context context;
    public FrameLayout frameWrapper;
    public LinearLayout containerLayout;
    public ImageView imageView;
    public TextView titleView;
    public TextView descriptionView;
    public CardView imageFrame;
    public CollectionItem data;
    /**
     * styleMap is replaced from the item's style on every setData with a non-null item, even by
     * null. featureMap is replaced only when the item's properties contain the feature key, so
     * otherwise the previous item's map is applied again.
     */
    public Map<String, Object> styleMap,featureMap;
    /**
     * Image corner radius in pixels, 0 until an image cornerRadius style sets it. It is kept
     * across items and used for rounded remote loads, local loads and the default drawable.
     */
    public int imageCornerRadius = 0;


    public CollectionPopularFeatureItemTextDescView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Called from the image-loading listener to show the default drawable while a remote image
     * downloads.
     */
    public static void resetImageView(CollectionPopularFeatureItemTextDescView collectionPopularView) {
        collectionPopularView.setDefaultImage();
    }
    public CollectionItem getData() {
        return data;
    }

    /**
     * Every key is optional, and an absent key leaves that part of the view as it is. Leaf values
     * are cast to String and parsed as dp by ViewStyleUtils.parseDimension, and nested groups are
     * cast to Map, so a value of another type throws ClassCastException.
     */
    public final void applyStyleMap(Map<String, Object> styleMap) {
        if (styleMap != null) {
            if (styleMap.containsKey("border")) {
                Map<String, Object> border = (Map) styleMap.get("border");
                if (border != null) {
                    if (border.containsKey("cornerRadius")) {
                        String value = (String) border.get("cornerRadius");
                        // A cornerRadius key with a null value falls back to dimen_0dp, replacing
                        // the margin_3 radius set in initViews.
                        int cornerRadius = (int) getResources().getDimension(R.dimen.dimen_0dp);
                        if (value != null) {
                            cornerRadius = (int) ViewStyleUtils.parseDimension(value, "dp");
                        }
                        setRadius(cornerRadius);
                    }
                    if (border.containsKey("borderColor")) {
                        String value = (String) border.get("borderColor");
                        if (value != null) {
                            if (frameWrapper != null) {
                                ViewStyleUtils.setBorderColor(frameWrapper, value);
                            }
                        }
                    }
                    if (border.containsKey("borderWidth")) {
                        String value = (String) border.get("borderWidth");
                        if (value != null) {
                            if (containerLayout != null) {
                                // Border width becomes an equal margin on all four sides of
                                // containerLayout inside frameWrapper, the view that borderColor
                                // is applied to.
                                int margin = (int) ViewStyleUtils.parseDimension(value, "dp");
                                // The cast holds because containerLayout was inflated against this
                                // CardView, a FrameLayout, and keeps those params when added to
                                // frameWrapper.
                                FrameLayout.LayoutParams linerlayoutparams = (FrameLayout.LayoutParams) containerLayout.getLayoutParams();
                                linerlayoutparams.setMargins(margin, margin, margin, margin);
                                containerLayout.setLayoutParams(linerlayoutparams);
                            }
                        }
                    }
                }
            }
            if (styleMap.containsKey("image")) {
                Map<String, Object> image = (Map) styleMap.get("image");
                if (image != null) {
                    if (image.containsKey("cornerRadius")) {
                        String value = (String) image.get("cornerRadius");
                        // Stored in the field rather than a local, so the image loads in bindData,
                        // which setData runs after the styles, round to the same radius.
                        imageCornerRadius = (int) getResources().getDimension(R.dimen.dimen_0dp);
                        if (value != null) {
                            imageCornerRadius = (int) ViewStyleUtils.parseDimension(value, "dp");
                        }
                        if (imageFrame != null)
                            imageFrame.setRadius(imageCornerRadius);
                    }
                    if (image.containsKey("borderColor")) {
                        String value = (String) image.get("borderColor");
                        if (value != null) {
                            if (imageFrame != null)
                                imageFrame.setCardBackgroundColor(ViewStyleUtils.parseColor(value));
                        }
                    }
                    if (image.containsKey("borderWidth")) {
                        String value = (String) image.get("borderWidth");
                        if (value != null) {
                            if (imageView != null) {
                                int margin = (int) ViewStyleUtils.parseDimension(value, "dp");
                                FrameLayout.LayoutParams linerlayoutparams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
                                linerlayoutparams.setMargins(margin, margin, margin, margin);
                                imageView.setLayoutParams(linerlayoutparams);
                            }
                        }
                    }
                }
            }
            if (styleMap.containsKey("bgColor")) {
                String value = (String) styleMap.get("bgColor");
                // Unlike the other keys, a null bgColor value is passed on to applyBackground
                // unchecked.
                ViewStyleUtils.applyBackground(containerLayout, value, "bgColor");
            }
            if (styleMap.containsKey("titleText")) {
                Map<String, Object> titlText = (Map) styleMap.get("titleText");
                if (titlText != null) {
                    if (titleView != null) {
                        ViewStyleUtils.applyTextStyle(titleView, titlText);
                        ViewStyleUtils.applyFont(getContext(), titlText, titleView);
                    }
                }
            }
            if (styleMap.containsKey("description")) {
                Map<String, Object> description = (Map) styleMap.get("description");
                if (description != null) {
                    if (descriptionView != null) {
                        ViewStyleUtils.applyTextStyle(descriptionView, description);
                        ViewStyleUtils.applyFont(getContext(), description, descriptionView);
                    }
                }
            }
        }
    }


    public final void applyStyleMapIfPresent(Map<String, Object> styleMap) {
        if (styleMap != null) {
            applyStyleMap(styleMap);
        }
    }

    /**
     * Builds the tree: this card, then frameWrapper, then the inflated containerLayout holding
     * imageFrame, imageView, title and description. The card starts wrap_content with LinearLayout
     * params, so setLayoutWidth and setLayoutHeight have params to edit. It also starts with a
     * margin_3 radius and no elevation, and the image starts as FIT_XY, stretched to its bounds.
     */
    public final void initViews() {

        setLayoutParamsSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        frameWrapper = new FrameLayout(context);
        frameWrapper. setLayoutParams(new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated with this as parent but not attached, so it gets FrameLayout params, then it is
        // added to frameWrapper instead.
        containerLayout = (LinearLayout) layoutInflater.inflate(R.layout.collection_popular_feature_text_desc_view, this, false);
        imageView = containerLayout.findViewById(R.id.imageview);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView = containerLayout.findViewById(R.id.textView);
        descriptionView = containerLayout.findViewById(R.id.textViewDesc);
        imageFrame=containerLayout.findViewById(R.id.imageFrame);
        setRadius((int)getResources().getDimension(R.dimen.margin_3));
        setCardElevation((int) 0);
        frameWrapper.addView(containerLayout);
        addView(frameWrapper);
    }

    /**
     * Does nothing for an empty URL or a null view. Otherwise it cancels what is pending on the
     * view, then requests the URL with rounded options from imageCornerRadius. The listener shows
     * the default drawable when loading starts and only logs the other outcomes.
     */
    public final void loadImage(String imageUrl, ImageView imageView) {
        if (StringUtils.isNotEmpty(imageUrl) && imageView != null) {

            AppCleanupHelper.cancelDisplay(imageView);

            AppCleanupHelper.displayImage(imageUrl, imageView, AppCleanupHelper.getRoundedOptions(imageCornerRadius),
                    new SimpleImageLoadingListener() {
                        public View loadedView;

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            resetImageView(CollectionPopularFeatureItemTextDescView.this);
                            loadedView = view;
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            Timber.d("Loading failed " + imageUri);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            Timber.d("Loading completed " + imageUri);
                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            super.onLoadingCancelled(imageUri, view);
                            // Cancellation is logged with the same message as a failure.
                            Timber.d("Loading failed " + imageUri);
                        }
                    }, null);
        }

    }

    /**
     * Requires a non-null item. The URL actually loaded is AppUtils.buildUrl of the image URL and
     * the default image URL, and nothing loads when the image URL is empty.
     */
    public final void loadItemImage(CollectionItem data) {

        String imageUrl = data.getImageUrl();
        String defaultImageUrl = data.getDefaultImageUrl();

        if (StringUtils.isNotEmpty(imageUrl)) {
            loadImage(AppUtils.buildUrl(getContext(), imageUrl, defaultImageUrl), imageView);
        }

    }

    /**
     * A null item keeps the previous styleMap; otherwise it is replaced, possibly with null.
     */
    public final void readStyleMap(CollectionItem data) {
        if(data!=null)
          styleMap = data.getStyle();
    }
    public final void readFeatureMap(CollectionItem data) {

        if (data != null) {
            Map<String, Object> items = data.getProperties();
            if (items != null && items.containsKey("popularFeaturesWithImageAndTextAndSubTitle"))
                featureMap = (Map<String, Object>) items.get("popularFeaturesWithImageAndTextAndSubTitle");
        }
    }

    /**
     * Does nothing for a null item. A null title from HtmlTextUtils.fromHtml leaves the previous
     * text, while a null description hides descriptionView and a non-null one shows it again.
     */
    public void bindData() {

        if (data != null) {

            String titleText = HtmlTextUtils.fromHtml(data.getTitle());
            if (titleText != null) {
                if (titleView != null) {
                    titleView.setText(titleText);
                }
            }
            String descText = HtmlTextUtils.fromHtml(data.getDescription());
            if (descText != null) {
                if (descriptionView != null) {
                    descriptionView.setText(descText);
                    descriptionView.setVisibility(VISIBLE);
                }
            }else
            if (descriptionView != null) {
                    descriptionView.setVisibility(GONE);
            }

            String imageUrl = data.getImageUrl();
            if (StringUtils.isNotEmpty(imageUrl)) {
                // The scheme picks the loader: one equal to the local_scheme string goes to
                // loadLocalImage, and any other goes through loadItemImage. A scheme-less value
                // such as images/a.png has a null scheme and loads nothing, leaving the current
                // image.
                Uri mydrawableUri = Uri.parse(imageUrl);
                String scheme = mydrawableUri.getScheme();
                if (scheme != null) {
                    if (scheme.equals(getResources().getString(R.string.local_scheme))) {
                        ViewStyleUtils.loadLocalImage(this.getContext(), mydrawableUri, imageView, imageCornerRadius);
                    } else {
                        loadItemImage(data);
                    }
                }
            }
        }

    }

    /**
     * Skipped while context is null, as it stays after the AttributeSet constructors.
     */
    public final void setDefaultImage() {
        if (imageView != null && context != null) {
            ViewStyleUtils.setDrawableImage(context, imageView, "popular_feature_default", imageCornerRadius);
        }
    }

    /**
     * Replaces the whole params object, so any margins set earlier are dropped.
     */
    public void setLayoutParamsSize(int w, int h) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        setLayoutParams(layoutParams);
    }

    public void setBannerImage(String imagePath) {
        AppCleanupHelper.setImage(imagePath, imageView);
    }

    /**
     * Order matters: the feature map first, then the style map so its keys override, then bindData
     * so image loads see the final imageCornerRadius.
     */
    public void setData(CollectionItem data) {
        this.data = data;
        readFeatureMap(data);
        readStyleMap(data);
        applyStyleMap(featureMap);
        applyStyleMapIfPresent(styleMap);
        bindData();
    }
    /**
     * No-op while the view has no layout params; initViews gives it some.
     */
    public void setLayoutHeight(int height) {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if(layoutParams!=null) {
            layoutParams.height = height;
            this.setLayoutParams(layoutParams);
        }
    }
    public void setLayoutWidth(int width) {
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        if(layoutParams!=null) {
            layoutParams.width = width;
            this.setLayoutParams(layoutParams);
        }
    }

    /**
     * These constructors skip initViews and leave context unset, so context and every child view
     * field stay null.
     */
    public CollectionPopularFeatureItemTextDescView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionPopularFeatureItemTextDescView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
