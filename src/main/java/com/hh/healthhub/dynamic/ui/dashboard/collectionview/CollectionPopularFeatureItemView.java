/*
 * Renders one collection item as a card with an image and an HTML-derived title. setData reads the
 * item's "popularFeaturesWithImageAndText" property map and its style map, applies them in that
 * order so style-map keys win, then binds title and image. The image style's imageProportion
 * drives sizing. "1.0" hides the title and derives the card height from the screen width, while
 * other values split a styled height between image and title. imageProportion and
 * imageCornerRadius are fields, so values set while applying the feature map still govern the
 * style-map pass and later items.
 */
package com.hh.healthhub.dynamic.ui.dashboard.collectionview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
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

public class CollectionPopularFeatureItemView extends CardView {
    public Context context;
    public FrameLayout frameWrapper;
    public LinearLayout containerLayout;
    public ImageView imageView;
    public TextView titleView;
    public CardView imageFrame;
    public CollectionItem data;
    public Map<String, Object> styleMap,featureMap;
    public int imageCornerRadius = 0;
    /**
     * When false, the spacing style is ignored and no margins are set.
     */
    public boolean spacingEnabled;
    /**
     * Starts empty, which allows the width rule and skips the proportional height split, while
     * "1.0" selects full-image mode. It becomes null when the style holds the key with a null
     * value, which skips both the width rule and the full-image branch.
     */
    public String imageProportion = "";

    /**
     * context is assigned before initViews because initViews builds frameWrapper from it.
     */
    public CollectionPopularFeatureItemView(Context context, boolean spacingEnabled) {
        super(context);
        this.context = context;
        this.spacingEnabled = spacingEnabled;
        initViews();
    }

    public static void resetImageView(CollectionPopularFeatureItemView collectionPopularView) {
        collectionPopularView.setDefaultImage();
    }
    public CollectionItem getData() {
        return data;
    }

    /**
     * Every key is optional, and an absent key leaves that part of the view unchanged. Leaf values
     * are cast to String and nested groups to Map, so other types throw ClassCastException, and
     * dimensions are parsed as dp.
     */
    public final void applyStyleMap(Map<String, Object> styleMap) {
        if (styleMap != null) {
            if (styleMap.containsKey("border")) {
                Map<String, Object> border = (Map) styleMap.get("border");
                if (border != null) {
                    if (border.containsKey("cornerRadius")) {
                        String value = (String) border.get("cornerRadius");
                        // A null cornerRadius value falls back to dimen_0dp, replacing the
                        // margin_3 radius from initViews.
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
                                // Border width becomes an equal margin on all sides of
                                // containerLayout inside frameWrapper, the view that borderColor
                                // styles. The cast holds because containerLayout was inflated
                                // against this CardView, a FrameLayout.
                                int margin = (int) ViewStyleUtils.parseDimension(value, "dp");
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
                        // Kept in the field so later rounded loads and the default drawable use
                        // it; setData applies styles before bindData for this reason.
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
                    // The value is stored even when null and read by the sizing rules below. "1.0"
                    // means the image fills the card, so the title is hidden.
                    if (image.containsKey("imageProportion")) {
                        String value = (String) image.get("imageProportion");
                        imageProportion=value;
                        if (imageProportion != null && imageProportion.equals("1.0")) {
                            titleView.setVisibility(GONE);
                        }
                    }
                    if (image.containsKey("gravity")) {
                        String gravity = (String) image.get("gravity");
                        if (gravity != null) {
                            // A case-insensitive "center" switches from the FIT_XY set in
                            // initViews to FIT_CENTER, which keeps the image's aspect ratio. Other
                            // values leave the scale type as it is.
                            if("center".equalsIgnoreCase(gravity)) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                        }
                    }
                }
            }
            if (styleMap.containsKey("bgColor")) {
                String value = (String) styleMap.get("bgColor");
                // Unlike the other keys, a null bgColor value reaches applyBackground unchecked.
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

            // The width style applies only outside full-image mode, which includes the initial
            // empty imageProportion.
            if (imageProportion!=null && !imageProportion.equals("1.0")) {
               if (styleMap.containsKey("width")) {
                    String width = (String) styleMap.get("width");
                    if (width != null) {
                        int viewWidth = (int) ViewStyleUtils.parseDimension(width, "dp");
                        setLayoutWidth(viewWidth);
                    }
               }
            }
            if((imageProportion!=null && imageProportion.equals("1.0"))) {
                if (styleMap.containsKey("height")) {
                    // Height derived from half of the screen width left after the margins
                    int v = (int) getResources().getDimension(R.dimen.component_margin) * 2;
                    int h = (int) getResources().getDimension(R.dimen.margin_16);
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    // The cast requires the view to have been built with an Activity context; any
                    // other context throws ClassCastException.
                    Activity activity = (Activity) context;
                    Display display = activity.getWindowManager().getDefaultDisplay();
                    display.getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels - v - h;
                    // Example: widthPixels 1080, component_margin 48 px and margin_16 48 px give v
                    // 96, h 48 and screenWidth 936. Integer division makes 468, and times 1.4 is
                    // 655.2, so the card height is 655 px. The height key only switches this on;
                    // its value is not read.
                    setLayoutHeight((int )((screenWidth/2)*1.4));
                }
            }else if (styleMap.containsKey("height")) {
                // Proportional split: imageFrame gets the parsed height times imageProportion and
                // the title gets the rest. A parsed 400 px with proportion 0.75 gives imageFrame
                // 300 and title 100. A non-numeric proportion makes Float.parseFloat throw
                // NumberFormatException.
                String height = (String) styleMap.get("height");
                if (height != null && StringUtils.isNotEmpty(imageProportion)) {
                    int viewHeight = (int) ViewStyleUtils.parseDimension(height, "dp");
                    int imageHeight= (int) (viewHeight * Float.parseFloat(imageProportion));
                    // Both heights are written into the existing params without setLayoutParams,
                    // so they take effect on the next layout pass.
                    imageFrame.getLayoutParams().height = imageHeight;
                    if(titleView != null){
                        ViewGroup.LayoutParams params = titleView.getLayoutParams();
                        params.height = viewHeight - imageHeight;
                    }
                }
            }

            // Margins are spacing on left, top and right and half of it, by integer division, at
            // the bottom: a parsed 25 px gives 25, 25, 25, 12.
            if (styleMap.containsKey("spacing")&& spacingEnabled) {
                String spacing = (String) styleMap.get("spacing");
                if (spacing != null) {
                    int verticalSpacing = (int) ViewStyleUtils.parseDimension(spacing, "dp");
                    setMargins(verticalSpacing, verticalSpacing, verticalSpacing, verticalSpacing / 2);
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
     * Builds this card, then frameWrapper, then the inflated containerLayout holding imageFrame,
     * imageView and title. The card starts wrap_content with LinearLayout params so the width,
     * height and margin setters have params to edit, and it has a margin_3 radius and no
     * elevation.
     */
    public final void initViews() {

        setLayoutParamsSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        frameWrapper = new FrameLayout(context);
        frameWrapper. setLayoutParams(new FrameLayout.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT,  ViewGroup.LayoutParams.MATCH_PARENT));
        // Inflated with this as parent but not attached, so it gets FrameLayout params, then it is
        // added to frameWrapper instead.
        containerLayout = (LinearLayout) layoutInflater.inflate(R.layout.collection_popular_feature_item_view, this, false);
        imageView = containerLayout.findViewById(R.id.imageview);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView = containerLayout.findViewById(R.id.textView);
        imageFrame=containerLayout.findViewById(R.id.imageFrame);
        setRadius((int)getResources().getDimension(R.dimen.margin_3));
        setCardElevation((int) 0);
        frameWrapper.addView(containerLayout);
        addView(frameWrapper);
    }

    /**
     * Does nothing for an empty URL or a null view. Otherwise it cancels what is pending on the
     * view, then requests the URL with rounded options built from imageCornerRadius.
     */
    public final void loadImage(String imageUrl, ImageView imageView) {
        if (StringUtils.isNotEmpty(imageUrl) && imageView != null) {

            AppCleanupHelper.cancelDisplay(imageView);

            AppCleanupHelper.displayImage(imageUrl, imageView, AppCleanupHelper.getRoundedOptions(imageCornerRadius),
                    new SimpleImageLoadingListener() {
                        public View loadedView;

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // Shows the default drawable as soon as loading starts, replacing any
                            // image left from an earlier item.
                            resetImageView(CollectionPopularFeatureItemView.this);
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
     * Requires a non-null item. It loads AppUtils.buildUrl of the image URL and the default image
     * URL, and nothing when the image URL is empty.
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
    /**
     * An item without the key leaves featureMap holding the previous item's map, which setData
     * applies again.
     */
    public final void readFeatureMap(CollectionItem data) {

        if (data != null) {
            Map<String, Object> items = data.getProperties();
            if (items != null && items.containsKey("popularFeaturesWithImageAndText"))
                featureMap = (Map<String, Object>) items.get("popularFeaturesWithImageAndText");
        }
    }

    /**
     * Does nothing for a null item. A null title from HtmlTextUtils.fromHtml leaves the previous
     * text in place.
     */
    public void bindData() {

        if (data != null) {

            String titleText = HtmlTextUtils.fromHtml(data.getTitle());
            if (titleText != null) {
                if (titleView != null) {
                    titleView.setText(titleText);
                }
            }

            String imageUrl = data.getImageUrl();
            if (StringUtils.isNotEmpty(imageUrl)) {
                Uri mydrawableUri = Uri.parse(imageUrl);
                // A scheme equal to the local_scheme string goes to loadLocalImage, and any other
                // goes through loadItemImage. A scheme-less value such as images/a.png has a null
                // scheme and loads nothing.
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

    public final void setDefaultImage() {
        if (imageView != null && context != null) {
            ViewStyleUtils.setDrawableImage(context, imageView, "popular_feature_default", imageCornerRadius);
        }
    }

    /**
     * Replaces the whole params object, so margins set earlier are dropped.
     */
    public void setLayoutParamsSize(int w, int h) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        setLayoutParams(layoutParams);
    }

    public void setBannerImage(String imagePath) {
        AppCleanupHelper.setImage(imagePath, imageView);
    }

    /**
     * Order matters: the feature map, then the style map so its keys override, then bindData so
     * image loads see the final imageCornerRadius.
     */
    public void setData(CollectionItem data) {
        this.data = data;
        readFeatureMap(data);
        readStyleMap(data);
        applyStyleMap(featureMap);
        applyStyleMapIfPresent(styleMap);
        bindData();
    }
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
     * The cast holds for the LinearLayout.LayoutParams set in initViews, which extend
     * MarginLayoutParams. They are changed in place without setLayoutParams, so they apply on the
     * next layout pass.
     */
    public void setMargins(int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
    }

    /**
     * These constructors skip initViews and leave context unset, so context and every child view
     * field stay null.
     */
    public CollectionPopularFeatureItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionPopularFeatureItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
