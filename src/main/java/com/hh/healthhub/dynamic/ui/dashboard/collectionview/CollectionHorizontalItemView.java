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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Map;

import unnamed.AppCleanupHelper;
import unnamed.CollectionItem;
import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

/**
 * Represents an individual collection item view within a horizontal layout.
 * This class extends CardView and manages the display of an item's image and title.
 */
public class CollectionHorizontalItemView extends CardView {
    public Context context;
    public CollectionItem collectionItem;
    public FrameLayout borderLayout;
    public ConstraintLayout itemLayout;
    public Map<String, Object> itemStyle;
    public Map<String, Object> itemAttributes;
    public ImageView imageView;
    public TextView titleView;

    /**
     * Constructs a new CollectionHorizontalItemView instance.
     *
     * @param context The context for this view.
     */
    public CollectionHorizontalItemView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Clears the image view by resetting it to the default image.
     */
    public static void clearImage(CollectionHorizontalItemView collectionHorizontalItemView) {
        collectionHorizontalItemView.setDefaultImage();
    }

    public CollectionItem getCollectionHorizontalItem() {
        return collectionItem;
    }

    /**
     * Applies styles to the view based on the provided style map.
     * This method handles various style attributes such as border width, border
     * color, background color, text properties, and dimensions.
     * @param styleMap A map of style attributes to apply to this view.
     */
    public final void applyStyle(Map<String, Object> styleMap) {
        if (styleMap != null) {
            if (styleMap.containsKey("border")) {
                Map<String, Object> borderStyleMap = (Map<String, Object>) styleMap.get("border");
                if (borderStyleMap != null) {
                    if (borderStyleMap.containsKey("cornerRadius")) {
                        String cornerRadius = (String) borderStyleMap.get("cornerRadius");
                        int defaultRadius = (int) getResources().getDimension(R.dimen.dimen_0dp);
                        // A present key with a null value resets the radius to dimen_0dp. An
                        // absent key keeps the margin_3 radius set in initViews.
                        setRadius(cornerRadius != null ? (int) ViewStyleUtils.parseDimension(cornerRadius, "dp") : defaultRadius);
                    }
                    if (borderStyleMap.containsKey("borderColor")) {
                        String borderColor = (String) borderStyleMap.get("borderColor");
                        if (borderColor != null && borderLayout != null) {
                            ViewStyleUtils.applyBorderColor(borderLayout, borderColor);
                        }
                    }
                    if (borderStyleMap.containsKey("borderWidth")) {
                        String width = (String) borderStyleMap.get("borderWidth");
                        if (width != null && itemLayout != null) {
                            int margin = (int) ViewStyleUtils.parseDimension(width, "dp");
                            // The border is drawn by insetting itemLayout inside borderLayout by
                            // the border width on every side, so borderLayout shows as a frame of
                            // that thickness around the item. The cast holds because itemLayout
                            // was inflated with this FrameLayout-based card as root.
                            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) itemLayout.getLayoutParams();
                            params.setMargins(margin, margin, margin, margin);
                            itemLayout.setLayoutParams(params);
                        }
                    }
                }
            }
            if (styleMap.containsKey("bgColor")) {
                ViewStyleUtils.applyBackgroundColor(itemLayout, (String) styleMap.get("bgColor"), "bgColor");
            }
            if (styleMap.containsKey("titleText")) {
                Map<String, Object> titleTextStyleMap = (Map<String, Object>) styleMap.get("titleText");
                if (titleTextStyleMap != null && titleView != null) {
                    ViewStyleUtils.applyStyle(titleView, titleTextStyleMap);
                    ViewStyleUtils.applyTextStyle(getContext(), titleTextStyleMap, titleView);
                }
            }
            if (styleMap.containsKey("width")) {
                String width = (String) styleMap.get("width");
                if (width != null) {
                    int rootLayoutWidth = (int) ViewStyleUtils.parseDimension(width, "dp");
                    setLayoutWidth(rootLayoutWidth);
                }
            }
            if (styleMap.containsKey("height")) {
                String height = (String) styleMap.get("height");
                if (height != null) {
                    int rootLayoutHeight = (int) ViewStyleUtils.parseDimension(height, "dp");
                    setLayoutHeight(rootLayoutHeight);
                }
            }
            if (styleMap.containsKey("spacing")) {
                String spacing = (String) styleMap.get("spacing");
                if (spacing != null) {
                    int margin = (int) ViewStyleUtils.parseDimension(spacing, "dp");
                    // The left margin is always 0, and top, right and bottom take the parsed
                    // spacing. For example, a spacing that parses to 8 gives margins (0, 8, 8, 8).
                    setItemMargins(0, margin, margin, margin);
                }
            }
        }
    }

    /**
     * Applies properties to the view based on the provided properties map.
     *
     * @param propertiesMap A map of properties to apply to this view.
     */
    public final void applyProperties(Map<String, Object> propertiesMap) {
        if (propertiesMap != null) {
            applyStyle(propertiesMap);
        }
    }

    /**
     * Initializes the views for this item.
     * This method sets up the image view and title text view, along with any other necessary UI components.
     */
    public final void initViews() {
        // Params are set before the view has a parent, so setLayoutWidth, setLayoutHeight and
        // setItemMargins find params to edit.
        setSize(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        borderLayout = new FrameLayout(context);
        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        borderLayout.setLayoutParams(frameLayoutParams);
        // Passing this as root gives itemLayout FrameLayout.LayoutParams, which the borderWidth
        // cast in applyStyle relies on. attachToRoot is false so the layout can go into
        // borderLayout instead of directly into the card.
        itemLayout = (ConstraintLayout) inflater.inflate(R.layout.collection_item_view, this, false);
        imageView = itemLayout.findViewById(R.id.imageview);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        titleView = itemLayout.findViewById(R.id.textView);
        setRadius((int) getResources().getDimension(R.dimen.margin_3));
        setCardElevation((int) getResources().getDimension(R.dimen.card_elevation));
        borderLayout.addView(itemLayout);
        addView(borderLayout);
    }

    /**
     * Loads an image from the given URL and displays it in the provided ImageView.
     * This method uses AppCleanupHelper to load the image.
     *
     * @param url       The URL of the image to load.
     * @param imageView The ImageView to display the loaded image.
     */
    public final void loadImage(String url, ImageView imageView) {
        if (StringUtils.isNotEmpty(url) && imageView != null) {
            // Cancelling first keeps a slower earlier load for this ImageView from overwriting the
            // new image when the view is reused.
            AppCleanupHelper.cancelDisplay(imageView);
            AppCleanupHelper.displayImage(url, imageView, 3, new SimpleImageLoadingListener() {
                public View loadingView;

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Shows the gray placeholder while the new image loads, replacing whatever the
                    // view showed before.
                    clearImage(CollectionHorizontalItemView.this);
                    loadingView = view;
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
                    Timber.d("Loading failed " + imageUri);
                }

            });
        }
    }

    /**
     * Loads the image for this collection item.
     * This method retrieves the image URL and local path from the CollectionItem,
     * builds the final URL, and passes it to the loadImage method to display the image.
     *
     * @param collectionItem The CollectionItem containing the image information.
     */
    public final void loadItemImage(CollectionItem collectionItem) {
        String url = collectionItem.getImageUrl();
        String localPath = collectionItem.getLocalPath();
        // Nothing is loaded for an empty URL. localPath is passed along for ImageUrlBuilder to
        // combine with the URL.
        if (StringUtils.isNotEmpty(url)) {
            String finalUrl = AppUtils.buildUrl(getContext(), url, localPath);
            loadImage(finalUrl, imageView);
        }
    }

    /**
     * Reads and stores the attributes of the given collection item.
     *
     * @param collectionItem The collection item from which to read attributes.
     */
    public final void readItemAttributes(CollectionItem collectionItem) {
        if (collectionItem != null) {
            itemAttributes = collectionItem.getAttributes();
        }
    }

    /**
     * Reads and stores the style information from the given collection item.
     *
     * @param collectionItem The collection item from which to read style information.
     */
    public final void readItemStyle(CollectionItem collectionItem) {
        if (collectionItem != null) {
            Map<String, Object> itemStyleMap = collectionItem.getStyles();
            if (itemStyleMap != null && itemStyleMap.containsKey("horizontalItemWithImageAndText")) {
                itemStyle = (Map<String, Object>) itemStyleMap.get("horizontalItemWithImageAndText");
            }
        }
    }

    /**
     * Updates the views (title and image) based on the current collection item data.
     * This method sets the title text and loads the image for the item.
     */
    public void updateViews() {
        if (collectionItem != null) {
            String title = collectionItem.getTitle();
            // A null title leaves the text of the previously bound item in place.
            if (title != null && titleView != null) {
                titleView.setText(title);
            }
            String url = collectionItem.getImageUrl();
            if (StringUtils.isNotEmpty(url)) {
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (scheme != null) {
                    // A URL whose scheme matches local_scheme goes to loadLocalImage, and any
                    // other scheme goes through ImageUrlBuilder. A URL with no scheme loads
                    // nothing, and the previous image stays.
                    if (scheme.equals(getResources().getString(R.string.local_scheme))) {
                        ViewStyleUtils.loadLocalImage(getContext(), uri, imageView);
                    } else {
                        loadItemImage(collectionItem);
                    }
                }
            }
        }
    }

    /**
     * Resets the image view to the default image.
     * This is called when an image load starts.
     */
    public final void setDefaultImage() {
        if (imageView != null) {
            imageView.setImageResource(R.drawable.article_default_gray);
        }
    }

    /**
     * Loads a banner image into the image view.
     *
     * @param url The URL of the image to load.
     */
    public void setBannerImage(String url) {
        AppCleanupHelper.displayBanner(url, imageView);
    }

    /**
     * Sets the data for this view by applying the given collection item.
     * This method reads the item's style and attributes, applies them to the view,
     * and updates the view's content based on the collection item data.
     *
     * @param collectionItem The CollectionItem to apply to this view.
     */
    public void setData(CollectionItem collectionItem) {
        this.collectionItem = collectionItem;
        // itemStyle is only overwritten when the new item's styles contain
        // horizontalItemWithImageAndText. Otherwise the previous item's style map is applied again
        // to this view.
        readItemStyle(collectionItem);
        readItemAttributes(collectionItem);
        // Attributes go through the same applyStyle after the style. A key present in both ends
        // with the attribute's value.
        applyStyle(itemStyle);
        applyProperties(itemAttributes);
        updateViews();
    }

    /**
     * Sets the height of this view's layout.
     * This method updates the layout parameters of the root layout to set the height.
     *
     * @param heightInPixels The height to set, in pixels.
     */
    public void setLayoutHeight(int heightInPixels) {
        // getLayoutParams is null only when none were ever set. The Context constructor sets them
        // through initViews, and without them height and width changes are ignored.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.height = heightInPixels;
            setLayoutParams(params);
        }
    }

    /**
     * Sets the width of this view's layout.
     * This method updates the layout parameters of the root layout to set the width.
     *
     * @param widthInPixels The width to set, in pixels.
     */
    public void setLayoutWidth(int widthInPixels) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = widthInPixels;
            setLayoutParams(params);
        }
    }

    /**
     * Sets the margins for this item view.
     * This method updates the layout parameters of the root layout to set the margins.
     *
     * @param leftInPixels   The left margin, in pixels.
     * @param topInPixels    The top margin, in pixels.
     * @param rightInPixels  The right margin, in pixels.
     * @param bottomInPixels The bottom margin, in pixels.
     */
    public void setItemMargins(int leftInPixels, int topInPixels, int rightInPixels, int bottomInPixels) {
        // The cast needs MarginLayoutParams, and the LinearLayout.LayoutParams installed by
        // initViews is one. The params object is changed in place without calling setLayoutParams.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        params.setMargins(leftInPixels, topInPixels, rightInPixels, bottomInPixels);
    }

    /**
     * Sets the size of this view.
     * This method updates the layout parameters of the root layout to set both width and height.
     * @param width The width to set, in pixels.
     * @param height The height to set, in pixels.
     */
    public void setSize(int width, int height) {
        this.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * This constructor does not call initViews, so the child views stay null. applyStyle,
     * updateViews and setDefaultImage check for that.
     */
    public CollectionHorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionHorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
