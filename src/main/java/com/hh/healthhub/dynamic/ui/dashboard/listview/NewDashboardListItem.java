/*
 * Builds one dashboard list row: an icon on the left, an arrow on the right, and a title over a
 * description between them, all inside an inner content layout. Both constructors run initLayout,
 * which creates titleParams and subTextParams before the text views that use them. setDataToView
 * stores the item, picks its item-style and data-style maps, applies each one that is non-null,
 * then binds title, description and icon. Styles can set text and font, row size, icon size and a
 * rounded background. Icons come from a local loader for the app's local scheme, from a remote
 * loader for other schemes, or from a default image.
 */
package com.hh.healthhub.dynamic.ui.dashboard.listview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Map;

import unnamed.AppCleanupHelper;
import unnamed.DashboardListItemData;
import unnamed.FontCache;
import unnamed.HtmlTextUtils;
import unnamed.AppUtils;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import androidx.core.content.ContextCompat;
import timber.log.Timber;

public class NewDashboardListItem extends RelativeLayout {

    public TextView headingView;
    public TextView subTextView;
    public ImageView iconView;
    public ImageView arrowView;
    public Map<String, Object> itemMap;
    public Map<String, Object> dataMap;
    /**
     * Row width and height passed to ViewStyleUtils.setWidthHeight. -1 and -2 equal MATCH_PARENT
     * and WRAP_CONTENT; setHeightWidth replaces them with dp values parsed from styles, and the
     * values persist between calls.
     */
    public int widthDp = -1;
    public int heightDp = -2;
    /**
     * Inner layout that carries the rounded background and whose vertical margins
     * setSubHeadingText changes.
     */
    public RelativeLayout contentLayout;

    /**
     * Both params objects are created in initLayout before the text views that use them.
     * setSubHeadingText later changes the margins of titleParams in place.
     */
    public LinearLayout.LayoutParams subTextParams;
    public LinearLayout.LayoutParams titleParams;
    public DashboardListItemData item;

    public NewDashboardListItem(Context context) {
        super(context);
        initLayout();
    }

    public NewDashboardListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * Needs titleParams to exist already, which initLayout ensures by creating them before this
     * call. The title is kept to a single line.
     */
    public final void createTitleView() {
        headingView = new TextView(getContext());
        int margin = (int) getResources().getDimension(R.dimen.margin_14);
        int marginBottom = (int) getResources().getDimension(R.dimen.margin_4);
        int padding = (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate);
        titleParams.setMargins(0, margin, 0, marginBottom);
        headingView.setPadding(0, 0, 0, padding);
        headingView.setLayoutParams(titleParams);
        headingView.setSingleLine(true);
        headingView.setMaxLines(1);

        setHeadingTextColor(ContextCompat.getColor(getContext(), R.color.dash_board_list_item_title));
        setHeadingFontSize((int) getResources().getDimension(R.dimen.text_size_16));

        applyTitleFont();
    }

    /**
     * The description always reserves two lines and ellipsizes at the end, so rows keep the same
     * height for short and long descriptions.
     */
    public final void createSubTextView() {
        subTextView = new TextView(getContext());
        int marginTop = (int) getResources().getDimension(R.dimen.margin_5);
        int padding = (int) getResources().getDimension(R.dimen.padding_no_truncate_1);
        subTextParams.setMargins(0, 0, 0, 0);
        subTextView.setLayoutParams(subTextParams);
        subTextView.setPadding(0, 0, 0, 0);
        subTextView.setMaxLines(2);
        subTextView.setMinLines(2);
        subTextView.setEllipsize(TextUtils.TruncateAt.END);
        setSubTextColor(ContextCompat.getColor(getContext(),R.color.dash_board_list_item_desc));
        setSubTextFontSize((int) getResources().getDimension(R.dimen.text_size_14));
        applySubTextFont();
    }

    /**
     * Does nothing until the title view exists; the same rule holds for applySubTextFont.
     */
    public final void applyTitleFont() {
        if (null != headingView) {
            Typeface font3 = FontCache.getInstance().getTypeface(getContext(),"fonts/JioType-Medium.ttf");
            headingView.setTypeface(font3);
        }
    }

    public final void applySubTextFont() {
        if (null != subTextView) {
            Typeface font3 = FontCache.getInstance().getTypeface(getContext(),"fonts/JioType-Light.ttf");
            subTextView.setTypeface(font3);
        }
    }

    /**
     * The icon and arrow get ids first so the text stack can be ruled RIGHT_OF the icon and
     * LEFT_OF the arrow, filling the space between them.
     */
    public final void initLayout() {
        int arrowMargin = (int) getResources().getDimension(R.dimen.margin_10);
        int marginTopBottom = (int) getResources().getDimension(R.dimen.margin_5);
        int padding = (int) getResources().getDimension(R.dimen.padding_16);
        contentLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams contentParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayout.setId(View.generateViewId());

        contentParams.setMargins(0, marginTopBottom, 0, marginTopBottom);
        contentLayout.setLayoutParams(contentParams);

        iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                ,ViewGroup.LayoutParams.WRAP_CONTENT);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        iconView.setLayoutParams(iconParams);
        iconView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Shows default_logo until setIconImage replaces it.
        iconView.setImageResource(R.drawable.default_logo);
        iconView.setId(View.generateViewId());

        arrowView = new ImageView(getContext());
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                ,ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        arrowParams.setMargins(arrowMargin, arrowMargin, arrowMargin, arrowMargin);
        arrowView.setLayoutParams(arrowParams);
        arrowView.setImageResource(R.drawable.right_arrow_for_list);
        arrowView.setId(View.generateViewId());

        LinearLayout headerSubheaderLayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams headerSubheaderLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        headerSubheaderLayoutParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId());
        headerSubheaderLayoutParams.addRule(RelativeLayout.LEFT_OF, arrowView.getId());
        headerSubheaderLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        headerSubheaderLayoutParams.setMargins(padding, 0, 0, 0);
        headerSubheaderLayout.setLayoutParams(headerSubheaderLayoutParams);
        headerSubheaderLayout.setOrientation(LinearLayout.VERTICAL);
        headerSubheaderLayout.setGravity(Gravity.CENTER_VERTICAL);
        // These must be assigned before createTitleView and createSubTextView run, since both set
        // margins on them.
        subTextParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);


        createTitleView();
        createSubTextView();
        headerSubheaderLayout.addView(headingView);
        headerSubheaderLayout.addView(subTextView);
        contentLayout.addView(iconView);
        contentLayout.addView(arrowView);
        contentLayout.addView(headerSubheaderLayout);

        addView(contentLayout);

    }


    public void settArrowFromId(int resourceId) {
        if (null != arrowView) {
            arrowView.setImageResource(resourceId);
        }
    }

    public void setIconFromId(int resourceId) {
        if (null != iconView) {
            iconView.setImageResource(resourceId);
        }
    }

    public void setIconDrawbaleImage(Drawable drawable){
        if (null != iconView && null != drawable) {
            iconView.setImageDrawable(drawable);
        }
    }

    public void setArrowDrawbaleImage(Drawable drawable){
        if (null != arrowView && null != drawable) {
            arrowView.setImageDrawable(drawable);
        }
    }

    public void settArrowBitmapImage(Bitmap bitmap) {
        if (null != arrowView && null != bitmap) {
            arrowView.setImageBitmap(bitmap);
        }
    }

    public void setIconBitmapImage(Bitmap bitmap) {
        if (null != iconView && null != bitmap) {
            iconView.setImageBitmap(bitmap);
        }
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setBoxDrawable(Drawable drawable) {
        if (null != drawable) {
            setBackground(drawable);
        }
    }


    /**
     * Hiding uses INVISIBLE, so the icon keeps its space and the text does not shift. The int
     * overload below accepts any visibility, such as GONE.
     */
    public void setIconVisibility(boolean isVisible){
        if(null != iconView){
            if(isVisible) {
                iconView.setVisibility(VISIBLE);
            }else {
                iconView.setVisibility(INVISIBLE);


            }
        }
    }

    public void setIconVisibility(int visibility) {
        if (null != iconView) {
            iconView.setVisibility(visibility);
        }
    }




    /**
     * As with the icon, false gives INVISIBLE and keeps the arrow's space.
     */
    public void setArrowIconVisibility(boolean isVisible){
        if(null != arrowView){
            if(isVisible) {
                arrowView.setVisibility(VISIBLE);
            }else {
                arrowView.setVisibility(INVISIBLE);


            }
        }
    }

    public void setArrowIconVisibility(int visibility) {
        if (null != arrowView) {
            arrowView.setVisibility(visibility);
        }
    }

    /**
     * The size is in pixels, not sp.
     */
    public void setHeadingFontSize(int headingFontSize) {
        if (null != headingView) {
            headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, headingFontSize);
        }
    }

    public void setHeadingTextColor(int headingColor) {
        if (null != headingView) {
            headingView.setTextColor(headingColor);
        }

    }

    /**
     * Sets the text as given; bindData passes text already run through HtmlTextUtils.fromHtml.
     */
    public void setHeadingText(String headingText) {
        if (null != headingView) {
            headingView.setText(headingText);
        }
    }

    /**
     * A non-empty description is shown, with title margins of margin_14 and margin_4 and content
     * margins of margin_5. An empty one hides the subtext with GONE, clears the title margins and
     * sets margin_12 above and below the content. The string must not be null, since isEmpty is
     * called on it.
     */
    public void setSubHeadingText(String subheadingText) {
        if (null != subTextView) {
           if(!subheadingText.isEmpty()) {
                subTextView.setText(subheadingText);
                titleParams.setMargins(0, (int) getResources().getDimension(R.dimen.margin_14), 0,
                        (int) getResources().getDimension(R.dimen.margin_4));
                int marginTopBottom = (int) getResources().getDimension(R.dimen.margin_5);
                ((ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams()).setMargins(0, marginTopBottom, 0, marginTopBottom);
                setSubTextTextViewVisibility(true);
            }else {
               int margin = (int) getResources().getDimension(R.dimen.margin_12);
               titleParams.setMargins(0, 0, 0, 0);
               ViewGroup.MarginLayoutParams contentParams = (ViewGroup.MarginLayoutParams) contentLayout.getLayoutParams();
               contentParams.setMargins(0, margin, 0, margin);
                setSubTextTextViewVisibility(false);
           }
        }
    }
    public void setSubTextTextViewVisibility(boolean isVisible) {
        if (null != subTextView) {
            if (isVisible) {
                subTextView.setVisibility(VISIBLE);
            } else {
                subTextView.setVisibility(GONE);
            }
        }
    }

    public void setSubTextFontSize(int subTextFontSize) {
        if (null != subTextView) {
            subTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTextFontSize);
        }
    }
    public void setSubTextColor(int subTextColor) {
        if (null != subTextView) {
            subTextView.setTextColor(subTextColor);
        }

    }

    /**
     * Item styles are applied before data styles, so where both set the same property the data
     * style is applied last. Text is bound after both.
     */
    public void setDataToView(DashboardListItemData mItemData) {
        item = mItemData;
        setItemMapFrom(mItemData);
        setDataMapFrom(mItemData);
        applyStylesIfNotNull(itemMap);
        applyStylesIfNotNull(dataMap);
        bindData();
    }

    public void bindData() {
        if (null != item) {
            setHeadingText(HtmlTextUtils.fromHtml(item.getTitle()));
            setSubHeadingText(HtmlTextUtils.fromHtml(item.getDescription()));
            setIconImage(item);
        }
    }

    /**
     * Skips a null map. applyStyles itself calls containsKey on the map for the title, description
     * and image keys, so it needs a non-null map.
     */
    public final void applyStylesIfNotNull(Map<String, Object> styles) {
        if (null != styles) {
            applyStyles(styles);
        }
    }

    public final void applyStyles(Map<String, Object> styles) {
        setTitleTextStyle("titleText", headingView, styles);
        setDescriptionTextStyle("description", subTextView, styles);
        setHeightWidth(styles);
        setImageStyle(styles);
        setBackgroundColor(styles);
    }

    /**
     * The rounded background goes on the inner content layout, not on the row. The colour string
     * is passed on without an empty check.
     */
    private void setBackgroundColor(Map<String, Object> styles) {
        if (null != styles && styles.containsKey("bgColor")) {
            String bgColor = (String) styles.get("bgColor");
            ViewStyleUtils.applyRoundedBackground(contentLayout, bgColor, "5");

        }
    }

    /**
     * Width and height strings are parsed as dp into the icon's existing params. A missing or null
     * value keeps the current size, which starts as WRAP_CONTENT.
     */
    private void setImageStyle(Map<String, Object> styles) {
        if (styles.containsKey("image")) {
            Map<String, Object> imageStyles = (Map<String, Object>) styles.get("image");
            if (null != imageStyles) {
                RelativeLayout.LayoutParams params = (LayoutParams) iconView.getLayoutParams();
                if (imageStyles.containsKey("width")) {
                    String width = (String) imageStyles.get("width");
                    if (null != width) {
                        if (null != iconView) {
                            params.width = (int) ViewStyleUtils.parseDimension(width, "dp");
                        }
                    }
                }
                if (imageStyles.containsKey("height")) {
                    String height = (String) imageStyles.get("height");
                    if (null != height) {
                        if (null != iconView) {
                            params.height = (int) ViewStyleUtils.parseDimension(height, "dp");
                        }
                    }
                }
                iconView.setLayoutParams(params);
            }
        }
    }



    /**
     * Uses the same logic as setTitleTextStyle: a missing key or a null entry leaves the text
     * view's style unchanged.
     */
    public final void setDescriptionTextStyle(String styleKey, TextView textView, Map<String, Object> styles) {
        Timber.d(" inside of setDescriptionTextStyle ");
        if (styles.containsKey(styleKey)) {
            Map<String, Object> fontStyles = (Map<String, Object>) styles.get(styleKey);
            if (null != fontStyles) {
                ViewStyleUtils.applyTextStyle(textView, fontStyles);
                ViewStyleUtils.applyFontStyle(getContext(), fontStyles, textView);
            }
        }
    }

    public final void setTitleTextStyle(String styleKey, TextView textView, Map<String, Object> styles) {
        if (styles.containsKey(styleKey)) {
            Map<String, Object> fontStyles = (Map<String, Object>) styles.get(styleKey);
            if (null != fontStyles) {
                ViewStyleUtils.applyTextStyle(textView, fontStyles);
                ViewStyleUtils.applyFontStyle(getContext(), fontStyles, textView);
            }
        }
    }

    /**
     * Each width or height that is present and non-null is parsed as dp. For example, styles that
     * give only width change widthDp and leave heightDp at -2, or at whatever an earlier call set.
     */
    private void setHeightWidth(Map<String, Object> styles) {

        if (null != styles) {
            if (styles.containsKey("width")) {
                Object widthObject = styles.get("width");
                if (null != widthObject) {
                    widthDp = (int) ViewStyleUtils.parseDimension((String) widthObject, "dp");
                }
            }

            if (styles.containsKey("height")) {
                Object heightObject = styles.get("height");
                if (null != heightObject) {
                    heightDp = (int) ViewStyleUtils.parseDimension((String) heightObject, "dp");
                }
            }
        }

        // Runs even for a null map or missing keys, so the row is always resized to the stored
        // widthDp and heightDp.
        ViewStyleUtils.setWidthHeight(this, widthDp, heightDp);


    }



    /**
     * When both keys are present, the plain image-and-text style wins. With neither, itemMap is
     * null and no item styles are applied.
     */
    public final void setItemMapFrom(DashboardListItemData mItemData) {
        if (null != mItemData) {
            // Cleared first so that an item without either key does not keep the previous item's
            // styles. A null item leaves the old map in place.
            itemMap = null;
            Map<String, Object> styles = mItemData.getStyles();
            if (null != styles && styles.containsKey("listwithImageAndText")) {
                itemMap = (Map<String, Object>) styles.get("listwithImageAndText");
            }
            else if(null != styles && styles.containsKey("listwithImageAndTextAndSubTitle")){
                itemMap = (Map<String, Object>) styles.get("listwithImageAndTextAndSubTitle");
            }
        }
    }

    /**
     * A null item leaves the previous dataMap in place.
     */
    public final void setDataMapFrom(DashboardListItemData mItemData) {
        if (null != mItemData) {
            dataMap = mItemData.getDataStyles();
        }
    }

    /**
     * A URI with the local scheme goes to loadLocalImage, and any other scheme takes the remote
     * path. An empty URI or one without a scheme shows default_logo.
     */
    public void setIconImage(DashboardListItemData mItemData) {

        if (null != mItemData) {
            String uri = mItemData.getIconUrl();
            // A null iconView skips both the load and the default image.
            if (StringUtils.isNotEmpty(uri) && null != iconView) {
                Uri imageUri = Uri.parse(uri);
                String scheme = imageUri.getScheme();
                if (null != scheme) {
                    // Compared with the local_scheme string resource. A URI whose scheme matches
                    // it loads locally, and a scheme such as https goes to loadRemoteIcon.
                    if (scheme.equals(getResources().getString(R.string.local_scheme))) {
                        ViewStyleUtils.loadLocalImage(getContext(), imageUri, iconView);
                    } else {
                        loadRemoteIcon(mItemData);
                    }
                } else {
                    showDefaultIcon();
                }
            } else if (null != iconView) {
                showDefaultIcon();
            }
        }
    }

    /**
     * Cancels display on the icon, as loadImage also does before a load, and then sets the default
     * image.
     */
    private void showDefaultIcon() {
        AppCleanupHelper.cancelDisplay(iconView);
        iconView.setImageResource(R.drawable.default_logo);
    }

    /**
     * Builds the full URL from the icon URI and image type through AppUtils.buildUrl. An empty URI
     * loads nothing and leaves the icon as it was.
     */
    public final void loadRemoteIcon(DashboardListItemData mItemData) {
        String uri = mItemData.getIconUrl();
        String imageType = mItemData.getImageType();
        if (StringUtils.isNotEmpty(uri)) {
            loadImage(AppUtils.buildUrl(getContext(), uri, imageType), iconView);
        }

    }

    /**
     * Cancels any display on the view before starting a new one. The listener's three callbacks do
     * nothing.
     */
    public final void loadImage(String url, ImageView iconImageVIew) {
        if (StringUtils.isNotEmpty(url) && null != iconImageVIew) {
            AppCleanupHelper.cancelDisplay(iconImageVIew);
            AppCleanupHelper.displayImage(url,iconImageVIew, 13, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason
                        failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                }
            });

        }
    }


}
