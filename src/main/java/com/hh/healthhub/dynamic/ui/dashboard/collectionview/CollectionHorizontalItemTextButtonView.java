/*
 * A card view for one item in a horizontal collection, showing an image, a title and a button. The
 * single-argument constructor builds the views: it inflates the item layout and places it inside a
 * border frame within the card. setData then stores the item and gathers two attribute maps from
 * it, the nested map in its style data and its custom data. It applies them in that order, so a
 * property set by both ends up with the custom value, and binds title, button text and image last.
 * Images with the local scheme are loaded directly. Any other scheme goes through the image loader
 * helper, which shows a placeholder when loading starts.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Map;

import unnamed.CollectionItem;
import unnamed.ImageLoaderHelper;
import unnamed.AppUtils;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

public class CollectionHorizontalItemTextButtonView extends CardView {

    public TextView button;


    public ImageView imageView;
    public ImageView shadowImageView;
    public TextView titleTextView;

    /**
     * Outer frame that fills the card and holds rootLayout. The border color is applied to this
     * frame. The border width becomes equal margins of rootLayout inside it, so that many pixels
     * of this frame stay uncovered on every side.
     */
    public FrameLayout borderLayout;
    public FrameLayout imageFrame;
    public ConstraintLayout rootLayout;


    /**
     * Item last passed to setData; bindViews and the image methods read from it.
     */
    public CollectionItem collectionItem;
    /**
     * Style map found under a fixed key in the item's style data. It is replaced only when a later
     * item also has that key.
     */
    public Map<String, Object> popularFeatures;
    public Map<String, Object> customData;
    /**
     * Share of the item height given to the image frame, as a decimal string such as "0.6". It
     * stays empty until an image map supplies one, and the exact string "1.0" also hides the
     * title.
     */
    public String imageProportion = "";

    /**
     * Set only by the single-argument constructor, and used by initViews to build the border
     * frame.
     */
    public Context context;

    /**
     * Only this constructor calls initViews. The other two leave the context and every view field
     * null.
     */
    public CollectionHorizontalItemTextButtonView(Context context) {
        super(context);
        this.context  = context;
        initViews();
    }

    /**
     * Static hook used by the loader listener to put the placeholder back into a cell when a load
     * starts.
     */
    public static void resetImageView(CollectionHorizontalItemTextButtonView cellView) {
        cellView.setDefaultImage();
    }

    public CollectionHorizontalItemTextButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionHorizontalItemTextButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CollectionItem getCollectionHorizontalItem()
    {
        return collectionItem;
    }

    /**
     * Each recognized key is applied on its own, and absent keys leave the current styling alone,
     * so a second call layers its map over the first. Values must be strings or nested maps; any
     * other type fails its cast with ClassCastException.
     */
    public final void applyAttributes(Map<String, Object> attributes) {

        if (attributes != null) {

            if (attributes.containsKey("border")) {
                Map<String, Object> mapBorder = (Map<String, Object>) attributes.get("border");

                if (mapBorder != null) {
                    if (mapBorder.containsKey("cornerRadius")) {

                        String radiusValue = (String) mapBorder.get("cornerRadius");

                        int defaultRadius = (int) getResources().getDimension(R.dimen.dimen_0dp);

                        // A cornerRadius key whose value is null falls back to the zero default,
                        // not to the radius set in initViews.
                        int radius = (radiusValue != null) ? (int) ViewStyleUtils.parseDimension(radiusValue, "dp") : defaultRadius;
                        setRadius(radius);
                    }

                    if (mapBorder.containsKey("borderColor")) {
                        String bgColor = (String) mapBorder.get("borderColor");
                        if ( bgColor != null ) {
                            if ( borderLayout != null)
                            {
                                ViewStyleUtils.applyBorderColor(borderLayout, bgColor);
                            }
                        }
                    }

                    if (mapBorder.containsKey("borderWidth")) {
                        String widthText = (String) mapBorder.get("borderWidth");
                        if ( widthText != null ) {

                            if ( rootLayout != null )
                            {
                                int dp = (int)ViewStyleUtils.parseDimension(widthText, "dp");
                                // rootLayout was inflated against this card, a FrameLayout
                                // subclass, so its params are FrameLayout params and the cast
                                // holds.
                                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootLayout.getLayoutParams();
                                layoutParams.setMargins(dp,dp,dp,dp);
                                rootLayout.setLayoutParams(layoutParams);
                            }
                        }
                    }
                }
            }

            // The button's text style and font come from the nested button map, applied in the
            // same way as for the title.
            if (attributes.containsKey("button")) {
                Map<String, Object> mapText = (Map<String, Object>) attributes.get("button");
                if (mapText != null) {
                    if ( button != null ) {
                        ViewStyleUtils.applyTextStyle(button, mapText);
                        ViewStyleUtils.applyFont(getContext(), mapText, button);
                    }
                }
            }

            if (attributes.containsKey("image")) {
                Map<String, Object> mapImage = (Map<String, Object>) attributes.get("image");

                if (mapImage != null) {
                    if (mapImage.containsKey("borderWidth")) {
                        String widthText = (String) mapImage.get("borderWidth");
                        if ( widthText != null && imageView != null )
                        {
                            ViewStyleUtils.parseDimension(widthText, "dp");
                            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) imageFrame.getLayoutParams();

                            imageFrame.setLayoutParams(layoutParams);
                        }
                    }

                    if (mapImage.containsKey("imageProportion")) {
                        imageProportion = (String) mapImage.get("imageProportion");
                        // The string is compared literally, so "1" or "1.00" leave the title
                        // visible.
                        if ( imageProportion != null && imageProportion.equals("1.0") )
                        {
                            titleTextView.setVisibility(View.GONE);
                        }
                    }

                    if (mapImage.containsKey("gravity")) {
                        String mGravity = (String) mapImage.get("gravity");
                        if ( mGravity != null  )
                        {
                            // Only "center" is handled, in any letter case; other gravity values
                            // keep the current scale type.
                            if ( "center".equalsIgnoreCase(mGravity) ) {
                                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            }
                        }
                    }
                }
            }

            if (attributes.containsKey("bgColor")) {

                String bgColor = (String) attributes.get("bgColor");
                // The background color goes on rootLayout, which sits inside the border inset, not
                // on the card itself.
                ViewStyleUtils.applyBackgroundColor(rootLayout, bgColor, "bgColor");
            }

            if (attributes.containsKey("titleText")) {
                Map<String, Object> mapText = (Map<String, Object>) attributes.get("titleText");
                if (mapText != null) {
                    if ( titleTextView != null ) {
                        ViewStyleUtils.applyTextStyle(titleTextView, mapText);
                        ViewStyleUtils.applyFont(getContext(), mapText, titleTextView);
                    }
                }
            }

            if (attributes.containsKey("width")) {
                String widthText = (String) attributes.get("width");
                if ( widthText != null ) {

                    int width = (int)ViewStyleUtils.parseDimension(widthText, "dp");

                    // Width and height go through the setters below, which do nothing if the card
                    // has no layout params yet; initViews gives it some.
                    setLayoutWidth(width);
                }
            }

            if (attributes.containsKey("height")) {
                String heightText = (String) attributes.get("height");
                if ( heightText != null ) {

                    int height = (int)ViewStyleUtils.parseDimension(heightText, "dp");

                    setLayoutHeight(height);
                }
            }

            if (attributes.containsKey("spacing")) {
                String spacingText = (String) attributes.get("spacing");
                if ( spacingText != null ) {

                    // Top and bottom margins come from a fixed resource dimension. Only the right
                    // margin comes from spacing, and the left margin is reset to zero, so items in
                    // a row are separated on their trailing side.
                    int margin = (int)getResources().getDimension(R.dimen.margin_1);

                    int spacing = (int)ViewStyleUtils.parseDimension(spacingText, "dp");

                    setMargins(0, margin, spacing, margin);
                }
            }

            // This runs after the image block, so imageProportion is the value from this map, or
            // from an earlier call if this map has none. Without one (the initial empty string, or
            // null) the image frame keeps its height.
            if (attributes.containsKey("height")) {
                String heightText = (String) attributes.get("height");
                if ( heightText != null ) {

                    int height = (int)ViewStyleUtils.parseDimension(heightText, "dp");

                    ViewGroup.LayoutParams layoutParams = getLayoutParams();
                    layoutParams.height = height;

                    // The image frame takes the given proportion of the item height
                    if ( titleTextView != null && StringUtils.isNotEmpty(imageProportion))
                    {
                        // If the height parses to 200 and the proportion is "0.6", the frame gets
                        // (int)(200 * 0.6) = 120. A proportion that is not a number makes
                        // parseFloat throw NumberFormatException.
                        imageFrame.getLayoutParams().height = (int)(height * Float.parseFloat(imageProportion));
                    }
                }
            }
        }
    }

    /**
     * Null-safe entry used for the custom data. applyAttributes also ignores null, so both paths
     * end the same way.
     */
    public final void applyAttributesIfPresent(Map<String, Object> attributes) {
        if ( attributes != null)
        {
            applyAttributes(attributes);
        }
    }

    /**
     * Builds the hierarchy card, then borderLayout, then rootLayout, and caches the child views
     * found in the inflated layout. Every bind and apply method works through these cached fields.
     */
    public final void initViews() {
        // LinearLayout params are a MarginLayoutParams subclass, which setMargins relies on when
        // it casts getLayoutParams.
        setLayoutSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = LayoutInflater.from(getContext());

        borderLayout = new FrameLayout(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        borderLayout.setLayoutParams(params);

        // Inflated with this card as parent only so that layout params are generated. It is not
        // attached here because borderLayout adopts it below.
        rootLayout  =   (ConstraintLayout) inflater.inflate(R.layout.collection_item_view_text_and_button, this, false);
        imageView   =   rootLayout.findViewById(R.id.imageview);
        shadowImageView   =   rootLayout.findViewById(R.id.imgShadow);
        titleTextView   =   rootLayout.findViewById(R.id.textView);
        imageFrame   =   rootLayout.findViewById(R.id.imgFrame);
        button   =   rootLayout.findViewById(R.id.button);

        // Default corner radius and elevation; a cornerRadius attribute later replaces the radius.
        setRadius((int)getResources().getDimension(R.dimen.margin_3));
        setCardElevation((int)getResources().getDimension(R.dimen.cardview_default_elevation));

        borderLayout.addView(rootLayout);

        addView(borderLayout);
    }

    /**
     * Empty URLs and a null target are skipped. The target is cleared before the new request, so a
     * reused cell does not show its previous image while the new one loads.
     */
    public final void loadImage(String imageUrl, ImageView imageView) {
        if (StringUtils.isNotEmpty(imageUrl) && imageView != null)
        {
            ImageLoaderHelper.clearImage(imageView);
            ImageLoaderHelper.displayImage(imageUrl, imageView,
                    3,
                    new SimpleImageLoadingListener() {
                        public View loadingView;
                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {
                            super.onLoadingCancelled(imageUri, view);
                            Timber.d("Loading failed " + imageUri);
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            Timber.d("Loading completed " + imageUri);
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            Timber.d("Loading failed " + imageUri);
                        }

                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // The placeholder goes into this cell's own imageView field, whatever
                            // view the loader reports.
                            resetImageView(CollectionHorizontalItemTextButtonView.this);
                            loadingView = view;
                        }
                    });
        }
    }


    /**
     * Joins the item's image URL with its file path through AppUtils.buildUrl and hands the result
     * to loadImage. Nothing loads when the URL is empty.
     */
    public final void loadItemImage(CollectionItem collectionItem) {

        String imageUrl = collectionItem.getImageUrl();
        String filePath = collectionItem.getFilePath();

        if (StringUtils.isNotEmpty(imageUrl)) {
            String fullImageUrl = AppUtils.buildUrl(getContext(),
                    imageUrl, filePath);
            loadImage(fullImageUrl, imageView);
        }
    }

    /**
     * Keeps a reference to the item's custom data map; a null item leaves the previous map in
     * place.
     */
    public final void bindCustomData(CollectionItem collectionItem)
    {
        if ( collectionItem != null )
        {
            customData = collectionItem.getCustomData();
        }
    }

    public final void bindPopularFeatures(CollectionItem collectionItem)
    {
        if ( collectionItem != null )
        {
            Map<String, Object> myMediaData = collectionItem.getStyleData();
            if ( myMediaData != null)
            {
                if (myMediaData.containsKey("popularFeaturesWithImageAndTextSubTitleAndButton")) {
                    popularFeatures = (Map<String, Object>) myMediaData.get("popularFeaturesWithImageAndTextSubTitleAndButton");
                }
            }
        }
    }

    /**
     * Does nothing until setData has stored an item. A null title leaves the old text, while the
     * button text is set from whatever the item returns, after translation.
     */
    public void bindViews() {
        if (collectionItem != null) {

            String title = collectionItem.getTitle();
            if (title != null && titleTextView != null ) {
                titleTextView.setText(LocalizedStrings.getInstance().translate(title));
            }

            String mButtonTitle = collectionItem.getButtonTitle();
            Timber.d(">>>>..." + mButtonTitle);
            button.setText(LocalizedStrings.getInstance().translate(mButtonTitle));

            // Handle Image
            String imageUrl = collectionItem.getImageUrl();
            if (StringUtils.isNotEmpty(imageUrl))
            { Uri uri = Uri.parse(imageUrl);

                String scheme = uri.getScheme();
                // A URL without a scheme, such as a bare relative path, is not loaded at all.
                if ( scheme != null )
                {
                    // Local resources are loaded directly, everything else through the image loader
                    if ( scheme.equals(getResources().getString(R.string.local_scheme)))
                    {
                        ViewStyleUtils.loadLocalImage(getContext(), uri, imageView);
                    }
                    else {
                        // Goes back to the item rather than the parsed uri, so that its file path
                        // can be joined into the address.
                        loadItemImage(collectionItem);
                    }
                }

            }
        }
    }

    /**
     * Gray placeholder drawable, shown when a remote load starts.
     */
    public final void setDefaultImage()
    {
        if ( imageView != null)
            imageView.setImageResource(R.drawable.article_default_gray);
    }


    /**
     * Replaces the card's layout params outright, so any earlier margins or sizes are dropped.
     */
    public void setLayoutSize(int w, int h){
        LinearLayout.LayoutParams param = null;
        param = new LinearLayout.LayoutParams (w, h);
        setLayoutParams(param);
    }

    /**
     * Uses the helper's plain overload, with no clearing and no placeholder listener.
     */
    public void setBannerImage(String url) {
        ImageLoaderHelper.loadImage(url, imageView);
    }


    /**
     * Both maps are gathered before any styling is done. Style data is applied before custom data
     * so that custom values win, and views are bound only after all styling is in place.
     */
    public void setData(CollectionItem collectionItem) {

        this.collectionItem = collectionItem;

        bindPopularFeatures(collectionItem);

        bindCustomData(collectionItem);

        applyAttributes(popularFeatures);
        applyAttributesIfPresent(customData);

        bindViews();


    }

    /**
     * Each setter changes one dimension of the existing params and reapplies them, which triggers
     * a new layout pass; without params it does nothing.
     */
    public void setLayoutHeight(int h){
        ViewGroup.LayoutParams param = null;
        param = getLayoutParams();
        if (param != null) {
            param.height = h;
            setLayoutParams(param);
        }
    }

    public void setLayoutWidth(int w){
        ViewGroup.LayoutParams param = null;
        param = getLayoutParams();
        if (param != null) {
            param.width = w;
            setLayoutParams(param);
        }
    }

    /**
     * The margins change in place without setLayoutParams, so they take effect on the next layout
     * pass.
     */
    public void setMargins(int left, int top, int right, int bottom)
    {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
    }
}
