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
import unnamed.HtmlTextUtils;
import unnamed.ViewStyleUtils;
import unnamed.ListItemData;
import unnamed.FontManager;
import androidx.core.content.ContextCompat;
import unnamed.AppUtils;
import unnamed.StringUtils;
import timber.log.Timber;

/**
 * Dashboard List Item View that displays an icon, heading text, subheading text and arrow icon.
 * The view supports both local and remote image loading via the image loader.
 * It provides methods to set and customize the icon, text and arrow appearance.
 */
public class DashboardListItem extends RelativeLayout {

    // UI
    public RelativeLayout contentLayout;
    public ImageView iconView;
    public TextView headingView;
    public TextView subHeadingView;
    public ImageView arrowView;


    public int itemWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int itemHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    // Data
    public ListItemData itemData;

    // Config
    public LinearLayout.LayoutParams headingLayoutParams;
    public LinearLayout.LayoutParams subTextLayoutParams;
    public Map<String,Object> styleConfig;

    /**
     * Both constructors build the whole child view tree immediately, so the setters work right
     * after construction.
     */
    public DashboardListItem(Context context) {
        super(context);
        initLayout();
    }

    public DashboardListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    /**
     * This overloads View.setBackgroundColor(int) by parameter type. It colours contentLayout, not
     * the item itself, and only when a bgColor entry exists.
     */
    private void setBackgroundColor(Map<String,Object> configMap){
        if(configMap != null) {
            if(configMap.containsKey("bgColor")){
                if(configMap.containsKey("bgColor")){
                    ViewStyleUtils.applyColorValue(
                            contentLayout,
                            (String)configMap.get("bgColor"),
                            "5"
                    );

                }
            }
        }
    }

    /**
     * Width and height strings are parsed as dp and truncated to pixels. A missing or null entry
     * keeps the current value, which starts as match parent and wrap content. A non-String value
     * throws ClassCastException. The size is applied to this view even when configMap is null.
     */
    private void setHeightWidth(Map<String,Object> configMap){
        if(configMap != null ) {
            if(configMap.containsKey("width")){
                if(configMap.containsKey("width") && configMap.get("width") != null){
                    itemWidth = (int) ViewStyleUtils.parseDimension((String)configMap.get("width"),"dp");
                }
            }
            if(configMap.containsKey("height")){
                if(configMap.containsKey("height") && configMap.get("height") != null){
                    itemHeight = (int) ViewStyleUtils.parseDimension((String)configMap.get("height"),"dp");
                }
            }

        }
        // Apply width and height to the view
        ViewStyleUtils.setViewSize(this, itemWidth, itemHeight);
    }

    /**
     * Applies the title and description styles, size and background from the config
     * @param configMap Map containing the item's style config
     */
    public final void bindTexts(Map<String,Object> configMap) {
        bindTitleStyle("titleText",headingView,configMap);
        bindDescriptionStyle("description",subHeadingView,configMap);
        setHeightWidth(configMap);
        setBackgroundColor(configMap);
    }

    /**
     * The null check matters because bindTitleStyle and bindDescriptionStyle call containsKey
     * without one.
     */
    public final void bindConfig(Map<String,Object> configMap){
        if(configMap != null ) {
            bindTexts(configMap);
        }
    }

    /**
     * This needs headingLayoutParams, which initLayout creates before calling it. The colour, size
     * and font setters only act because headingView is assigned first.
     */
    public final void createHeadingView(){
        headingView = new TextView(getContext());
        int marginTopValue = (int) getResources().getDimension(R.dimen.margin_5);
        int marginBottomValue = (int) getResources().getDimension(R.dimen.margin_4);
        int bottomPaddingValue = (int) getResources().getDimension(R.dimen.padding_bottom_no_truncate);
        headingLayoutParams.setMargins(0,marginTopValue,0,marginBottomValue);
        headingView.setPadding(0,0,0,bottomPaddingValue);
        headingView.setLayoutParams(headingLayoutParams);
        headingView.setSingleLine(true);
        headingView.setMaxLines(1);
        setHeadingTextColor(ContextCompat.getColor(getContext(), R.color.dash_board_list_item_title));
        setHeadingFontSize((int)getResources().getDimension(R.dimen.text_size_16));
        applyHeadingFont();
    }
    /**
     * The description is capped at two lines with an ellipsis at the end, while the heading stays
     * on a single line.
     */
    public final void createSubHeadingView(){
        subHeadingView = new TextView(getContext());
        int marginBottomValue = (int) getResources().getDimension(R.dimen.margin_5);
        int bottomPaddingValue = (int) getResources().getDimension(R.dimen.padding_no_truncate_1);
        subTextLayoutParams.setMargins(0,0,0,marginBottomValue);
        subHeadingView.setLayoutParams(subTextLayoutParams);
        subHeadingView.setPadding(0,0,0,bottomPaddingValue);
        subHeadingView.setMaxLines(2);
        subHeadingView.setEllipsize(TextUtils.TruncateAt.END);
        setSubTextColor(ContextCompat.getColor(getContext(), R.color.dash_board_list_item_desc));
        setSubTextFontSize((int)getResources().getDimension(R.dimen.text_size_14));
        applySubHeadingFont();
    }


    /**
     * Initializes the layout and sets up the view hierarchy
     * Creates and configures all child views with appropriate layout parameters
     */
    public final void initLayout() {
        // The selector is set only when the drawable resolves; otherwise the default background
        // stays.
        Drawable selectableBg = ContextCompat.getDrawable(getContext(), R.drawable.dashboard_card_item_selector);
        if (selectableBg != null) {
            setBackground(selectableBg);
        }
        int marginValue = (int) getResources().getDimension(R.dimen.margin_10);
        int topMarginValue = (int) getResources().getDimension(R.dimen.margin_10);
        int paddingValue = (int) getResources().getDimension(R.dimen.padding_16);
        // Content container
        contentLayout = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        contentLayout.setId(View.generateViewId());
        contentLayout.setLayoutParams(contentParams);

        // Icon view (left)
        iconView = new ImageView(getContext());
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // ALIGN_PARENT_LEFT fixes the horizontal position, so CENTER_IN_PARENT only centres the
        // icon vertically.
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE); // center in parent
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE); // align to parent left

        iconView.setLayoutParams(iconParams);
        iconView.setImageResource(R.drawable.default_logo);
        // The icon and arrow need ids before the text layout's RIGHT_OF and LEFT_OF rules read
        // them below.
        iconView.setId(View.generateViewId());
        iconView.setPadding(paddingValue, paddingValue, paddingValue, paddingValue);

        // Arrow view (right)
        arrowView = new ImageView(getContext());
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE); // center in parent
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE); // align to parent right
        arrowParams.setMargins(marginValue, marginValue, marginValue, marginValue);
        arrowView.setLayoutParams(arrowParams);
        arrowView.setImageResource(R.drawable.arrow_gray_light);
        arrowView.setId(View.generateViewId());

        LinearLayout textlayout = new LinearLayout(getContext());
        RelativeLayout.LayoutParams headingSubHeadinglayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        // Bounded by the icon on one side and the arrow on the other, the text column fills the
        // space between them. CENTER_IN_PARENT then only centres it vertically.
        headingSubHeadinglayoutParams.addRule(RelativeLayout.RIGHT_OF, iconView.getId()); // after icon
        headingSubHeadinglayoutParams.addRule(RelativeLayout.LEFT_OF, arrowView.getId()); // before arrow
        headingSubHeadinglayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE); // center in parent
        headingSubHeadinglayoutParams.setMargins(0, topMarginValue, 0, topMarginValue);
        textlayout.setLayoutParams(headingSubHeadinglayoutParams);
        textlayout.setOrientation(LinearLayout.VERTICAL);
        textlayout.setGravity(Gravity.CENTER_VERTICAL);

        // Heading and Subtitle layout params

        subTextLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        headingLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // This must follow creation of both layout params objects, because these calls fill them
        // with margins and attach them to the text views.
        createHeadingView();
        createSubHeadingView();

        textlayout.addView(headingView);
        textlayout.addView(subHeadingView);
        contentLayout.addView(iconView);
        contentLayout.addView(arrowView);
        contentLayout.addView(textlayout);

        addView(contentLayout);


    }

    /**
     * Loads an image into the provided ImageView using the image loader
     * @param imageUrl  URL of the image to load, may be null or empty
     * @param imageView ImageView to display the loaded image
     */
    public final void loadImage(String imageUrl,ImageView imageView) {
        // Nothing happens for an empty URL or a null view, so the current image stays.
        if (StringUtils.isNotEmpty(imageUrl) && imageView != null) {
            AppCleanupHelper.cancelDisplay(imageView);

            AppCleanupHelper.displayImage(
                    imageUrl,
                    imageView,
                    13,
                    new SimpleImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {
                            // Loading started
                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                            // Loading failed
                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            // Loading completed
                        }
                    }
            );
        }
    }

    /**
     * Loads icon image from remote URL if available
     * @param model item data to load the icon for
     */
    public final void loadRemoteIcon(ListItemData model) {
        // setIconImage calls this only for a URL with a non-local scheme. The icon name is passed
        // to the URL builder unchecked.
        String baseUrl = model.getIconUrl();
        String imageName = model.getIconName();

        if(StringUtils.isNotEmpty(baseUrl)) {
            // Build the complete URL using the ImageUrlBuilder
            String imageUrl = AppUtils.buildUrl(getContext(),baseUrl, imageName);

            // Load the image using the ImageLoader
            loadImage(imageUrl, iconView);
        }
    }



    public final void loadExtraConfig(ListItemData listData) {
        if(listData!=null){
            styleConfig = listData.getStyleConfig();
        }
    }


    /**
     * The image-and-text key takes precedence over the subtitle variant. If neither key is
     * present, itemConfig keeps its earlier value.
     */
    public final void loadItemConfig(ListItemData listData) {
        if(listData!=null){
            Map<String,Object >configMap = listData.getConfigMap();
            if(configMap!=null && configMap.containsKey("listwithImageAndText")){
                this.itemConfig = (Map<String, Object>) configMap.get("listwithImageAndText");
            }
            else if(configMap!=null && configMap.containsKey("listwithImageAndTextAndSubTitle")){
                this.itemConfig = (Map<String, Object>) configMap.get("listwithImageAndTextAndSubTitle");
            }

        }
    }
    public Map<String,Object> itemConfig;

    /**
     * Binds the data object to the view components
     */
    public void bindItem() {
        // Title and subtitle are parsed as HTML. A null itemData leaves the views as they were.
        if (this.itemData != null) {
            setHeadingText(HtmlTextUtils.fromHtml(this.itemData.getTitle()));
            setSubHeadingText(HtmlTextUtils.fromHtml(this.itemData.getSubtitle()));
            setIconImage(this.itemData);
        }
    }


    /**
     * Sets the arrow icon image using a Bitmap
     * @param bitmap Bitmap image to set as the arrow icon
     */
    public void settArrowBitmapImage(Bitmap bitmap) {
        if(arrowView != null && bitmap != null) {
            arrowView.setImageBitmap(bitmap);
        }
    }

    /**
     * Sets the background drawable
     * Drawable to set as background
     */
    public void setBoxDrawable(Drawable boxDrawable) {
        if(boxDrawable != null) {
            setBackground(boxDrawable);

        }
    }


    /**
     * Sets the arrow icon visibility
     * true to show the icon, false to hide it
     */
    public void setArrowIconVisibility(boolean visibility) {
        // INVISIBLE, not GONE, so the arrow keeps its space and the text column's bounds stay the
        // same.
        if(arrowView != null) {
            if(visibility)
                arrowView.setVisibility(VISIBLE);
            else
                arrowView.setVisibility(INVISIBLE);
        }
    }


    /**
     * Sets the icon visibility
     * true to show the icon, false to hide it
     */
    public void setIconVisibility(boolean visibility) {
        // As with the arrow, hiding keeps the icon's space, so the text keeps its left offset.
        if(iconView != null) {
            if(visibility)
                iconView.setVisibility(VISIBLE);
            else
                iconView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Sets the icon image using a Bitmap
     * @param bitmap Bitmap image to set as the icon
     */
    public void setIconBitmapImage(Bitmap bitmap) {
        if(iconView != null && bitmap != null) {
            iconView.setImageBitmap(bitmap);
        }
    }


    /**
     * Sets the icon image from a drawable resource ID
     * Resource ID of the drawable to set as icon
     */
    public void setIconFromId(int iconDrawableId) {
        if(iconView != null) {
            iconView.setImageResource(iconDrawableId);
        }
    }

    /**
     * This goes to View.setBackgroundColor(int) on the item itself, not to the private Map
     * overload that colours contentLayout.
     */
    public void setBgColor(int bgcolor) {
        setBackgroundColor(bgcolor);
    }

    /**
     * Sets the heading text
     * Text to be displayed as heading
     */
    public void setHeadingText(String headingText) {
        if(headingView != null)
            headingView.setText(headingText);
    }

    /**
     * configMap must be non-null, which bindConfig guarantees. A missing or null entry for the key
     * leaves the view's style unchanged.
     */
    public final void bindDescriptionStyle(String key,TextView headingView,Map<String,Object> configMap) {
        Timber.d(" inside of setDescriptionTextStyle ");
        if(configMap.containsKey(key)){
            Map<String,Object>textData=(Map<String,Object>)configMap.get(key);
            if(textData!=null){

                ViewStyleUtils.applyStyleAttributes(headingView,textData);
                ViewStyleUtils.applyTextAttributes(getContext(),textData,headingView);

            }


        }

    }

    public final void applyHeadingFont(){

        if(headingView != null){
            Typeface typeface = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf");
            headingView.setTypeface(typeface);
        }
    }

    public final void applySubHeadingFont(){

        if(subHeadingView != null){
            Typeface typeface = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Light.ttf");
            subHeadingView.setTypeface(typeface);
        }
    }
    /**
     * The same rules as bindDescriptionStyle apply: a non-null configMap is required, and a
     * missing entry changes nothing.
     */
    public final void bindTitleStyle(String key,TextView headingView,Map<String,Object> configMap) {
        if(configMap.containsKey(key)){
            Map<String,Object>textData=(Map<String,Object>)configMap.get(key);
            if(textData!=null){

                ViewStyleUtils.applyStyleAttributes(headingView,textData);
                ViewStyleUtils.applyTextAttributes(getContext(),textData,headingView);

            }


        }

    }
    /**
     * Sets the heading text color
     * Color value
     */
    public void setHeadingTextColor(int headingColor) {
        if(headingView != null)
            headingView.setTextColor(headingColor);
    }

    /**
     * Sets the heading font size
     * Font size in pixels
     */
    public void setHeadingFontSize(int fontSize) {
        // The size is in pixels because the create methods pass getDimension values, which are
        // already pixels. Using the default unit would scale them a second time.
        if(headingView != null)
            headingView.setTextSize(TypedValue.COMPLEX_UNIT_PX ,fontSize);
    }


    /**
     * Sets the icon image from a drawable
     * Drawable object to set as icon
     */
    public void setIconDrawbaleImage(Drawable drawable) {
        if(iconView != null && drawable != null) {
            iconView.setImageDrawable(drawable);

        }
    }


    /**
     * Sets the subheading text
     * Text to be displayed as subheading
     */
    public void setSubHeadingText(String subHeadingText) {
        if(subHeadingView != null)
            subHeadingView.setText(subHeadingText);
    }

    /**
     * Sets the subheading text color
     * Color value
     */
    public void setSubTextColor(int headingColor) {
        if(subHeadingView != null)
            subHeadingView.setTextColor(headingColor);
    }

    /**
     * Sets the subheading font size
     * Font size in pixels
     */
    public void setSubTextFontSize(int fontSize) {
        if(subHeadingView != null)
            subHeadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
    }


    /**
     * Sets the arrow image from a drawable
     * Drawable object to set as arrow
     */
    public void setArrowDrawbaleImage(Drawable drawable) {
        if(arrowView != null && drawable != null) {
            arrowView.setImageDrawable(drawable);

        }
    }

    /**
     * Order matters: itemData is set before bindItem reads it, and styleConfig is loaded before
     * bindConfig uses it. A null listData keeps the previous styleConfig, which is bound again. A
     * null style config skips styling, so sizes, colours and text styles from an earlier bind stay
     * on a reused view.
     */
    public void setDataToView(ListItemData listData) {
        this.itemData = listData;
        loadItemConfig(listData);
        loadExtraConfig(listData);
        bindConfig(styleConfig);
        bindItem();
    }

    /**
     * Sets the arrow icon visibility
     * Visibility value (VISIBLE, INVISIBLE, or GONE)
     */
    public void setArrowIconVisibility(int visibility) {
        if(arrowView != null) {
            arrowView.setVisibility(visibility);
        }
    }


    /**
     * Sets the icon visibility
     * Visibility value (VISIBLE, INVISIBLE, or GONE)
     */
    public void setIconVisibility(int visibility) {
        if(iconView != null) {
            iconView.setVisibility(visibility);
        }
    }


    /**
     * Sets the icon image based on the data object
     * Data object containing the icon information
     */
    public void setIconImage(ListItemData item) {
        // Only a non-empty URL with a scheme loads anything. A scheme equal to local_scheme loads
        // locally, and any other scheme takes the remote path, which rebuilds the URL from the
        // item. An empty URL or one without a scheme shows default_logo.
        if(item != null) {
            String uri = item.getIconUrl();

            if(StringUtils.isNotEmpty(uri)) {
                if(iconView!=null){
                    Uri imgUri = Uri.parse(uri);
                    String scheme = imgUri.getScheme();
                    if (scheme != null) {

                        if (scheme.equals(getResources().getString(R.string.local_scheme))) {
                            ViewStyleUtils.loadLocalImage(this.getContext(),imgUri,iconView);

                        } else {
                            loadRemoteIcon(item);
                        }
                    } else {
                        showDefaultIcon();
                    }
                }
            } else if(iconView!=null) {
                showDefaultIcon();
            }
        }

    }

    private void showDefaultIcon() {
        AppCleanupHelper.cancelDisplay(iconView);
        iconView.setImageResource(R.drawable.default_logo);
    }


}
