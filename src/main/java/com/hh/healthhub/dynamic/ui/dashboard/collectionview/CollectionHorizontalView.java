package com.hh.healthhub.dynamic.ui.dashboard.collectionview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselviewpager.HorizontalRecyclerView;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.ImageLoaderHelper;
import unnamed.UserSession;
import unnamed.AppSessionState;
import unnamed.ButtonData;
import unnamed.CollectionAdapter;
import unnamed.CollectionData;
import unnamed.CollectionItemData;
import androidx.core.content.ContextCompat;
import unnamed.DashboardModuleItem;
import unnamed.FooterData;
import unnamed.HorizontalItemDecoration;
import unnamed.AppUtils;
import unnamed.DeviceUtils;
import unnamed.CollectionClickListener;
import unnamed.ItemSpacingDecoration;
import unnamed.OfferCategory;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import timber.log.Timber;

/**
 * A custom view that displays a horizontal collection of items.
 * This class extends LinearLayout and manages the layout and display of collection items.
 */
public class CollectionHorizontalView extends LinearLayout implements View.OnClickListener {
    public Map<String, Object> styles;
    public LinearLayout parentLayout;
    public LinearLayout footerContainer, footerButton;
    public TextView headerTitle, headerButton, descriptionView, footerText;
    public ImageView footerIcon;
    public CollectionClickListener itemClickListener;
    public CollectionData data;
    public Context context;
    public List<DashboardModuleItem> items;
    public ItemSpacingDecoration itemDecoration;
    public CollectionAdapter adapter;
    public int width = LinearLayout.LayoutParams.MATCH_PARENT, height = LinearLayout.LayoutParams.WRAP_CONTENT;

    /**
     * Constructs a new CollectionHorizontalView instance.
     *
     * @param context            The context in which this view is running.
     * @param data               The data for this collection view.
     * @param itemClickListener  The listener for item click events.
     */
    public CollectionHorizontalView(Context context, CollectionItemData data, CollectionClickListener itemClickListener) {
        super(context);
        // data must be a non-null CollectionData. The cast fails otherwise, and filterAndSortItems
        // and setupView dereference it without a check.
        this.data = (CollectionData) data;
        items = data.getItems();
        // Filtering runs before setupView so that shuffling and the adapter see only the kept
        // items. It does not use context, which is assigned afterwards.
        filterAndSortItems();
        setItemClickListener(itemClickListener);
        this.context = context;
        styles = new HashMap<>();
        // Styles must be loaded before setupView, which reads them for background, header, footer
        // and spacing.
        loadStyles(data);
        setupView();
        // Runs last so it sees the items list after filtering and shuffling.
        updateVisibility();
    }

    /**
     * Static so the anonymous listener in loadIcon can reset this view's footer icon.
     */
    public static void resetFooterImage(CollectionHorizontalView collectionHorizontalView) {
        collectionHorizontalView.setDefaultFooterImage();
    }

    private void setFooterStyle(Map<String, Object> styleMap) {
        if (styleMap != null && styleMap.containsKey("footer")) {
            Map<String, Object> footerStyleMap = (Map<String, Object>) styleMap.get("footer");
            if (footerStyleMap != null && footerStyleMap.containsKey("button1")) {
                Map<String, Object> subStyleMap = (Map<String, Object>) footerStyleMap.get("button1");
                if (subStyleMap != null) {
                    if (footerText != null) {
                        ViewStyleUtils.applyStyle(footerText, subStyleMap);
                        ViewStyleUtils.applyStyle(footerContainer, subStyleMap);
                        ViewStyleUtils.applyTextStyle(getContext(), subStyleMap, footerText);
                    }
                }
            }
        }
    }

    /**
     * Sets the header style for this view based on the provided style map.
     * This method applies styles to the header title, button and description if they are present in the style map.
     * @param styleMap A map containing header style information.
     */
    private void setHeaderStyle(Map<String, Object> styleMap) {
        if (styleMap != null) {
            if (styleMap.containsKey("header")) {
                Map<String, Object> headerMap = (Map<String, Object>) styleMap.get("header");
                if (headerMap != null) {
                    if (headerMap.containsKey("headerTitle")) {
                        Map<String, Object> subStyleMap = (Map<String, Object>) headerMap.get("headerTitle");
                        if (subStyleMap != null) {
                            ViewStyleUtils.applyStyle(headerTitle, subStyleMap);
                            ViewStyleUtils.applyTextStyle(getContext(), subStyleMap, headerTitle);
                        }
                    }
                    if (headerMap.containsKey("headerButton")) {
                        Map<String, Object> subStyleMap = (Map<String, Object>) headerMap.get("headerButton");
                        if (subStyleMap != null) {
                            if (headerButton != null) {
                                ViewStyleUtils.applyStyle(headerButton, subStyleMap);
                                ViewStyleUtils.applyTextStyle(getContext(), subStyleMap, headerButton);
                            }
                        }
                    }
                    if (headerMap.containsKey("desc")) {
                        Map<String, Object> subStyleMap = (Map<String, Object>) headerMap.get("desc");
                        if (subStyleMap != null) {
                            ViewStyleUtils.applyStyle(descriptionView, subStyleMap);
                            ViewStyleUtils.applyTextStyle(getContext(), subStyleMap, descriptionView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the item click listener for this view.
     * @param itemClickListener The listener to be set for handling item click events.
     */
    private void setItemClickListener(CollectionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Makes the header button visible if it is not null.
     * This method is used to show the header button when needed.
     */
    public final void showHeaderButton() {
        if (headerButton != null) {
            headerButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the description view visible if it is not null.
     * This method is used to show the description when needed.
     */
    public final void showDescription() {
        if (descriptionView != null) {
            descriptionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the header title view visible if it is not null.
     * This method is used to show the header title when needed.
     */
    public final void showHeaderTitle() {
        if (headerTitle != null) {
            headerTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Retrieves the items in the order specified by the sequence attribute in the CollectionData.
     * This method reorders the items based on the index list provided in the data object.
     * @return List<DashboardModuleItem> A list of DashboardModuleItems, ordered according to the data's sequence.
     */
    public final List<DashboardModuleItem> getOrderedItems() {
        List<DashboardModuleItem> orderedDataList = new ArrayList<>();
        if (data != null && items != null) {
            List<Integer> indexList = data.getSequence();
            if (indexList != null) {
                int allDataSize = items.size(), indexListLength = indexList.size();
                for (int i = 0; i < indexListLength; i++) {
                    Integer index = indexList.get(i);
                    // One out-of-range index discards the whole order. With 5 items, a sequence of
                    // [2, 0, 7] returns an empty list, and the caller then shuffles everything. A
                    // repeated index adds the same item twice.
                    if (index < 0 || index >= allDataSize) {
                        orderedDataList.clear();
                        break;
                    } else {
                        orderedDataList.add(items.get(index));
                    }
                }
            }
        }
        return orderedDataList;
    }

    /**
     * Appends the remaining items from the original item list to the provided ordered list.
     * This method ensures that all items are included, maintaining the specified order.
     * @param orderedDataList A list of ordered DashboardModuleItems to which remaining items will be appended.
     */
    public final void appendRemainingItems(List<DashboardModuleItem> orderedDataList) {
        if (orderedDataList != null && items != null && data != null) {
            int allDataSize = items.size();
            List<Integer> indexList = data.getSequence();
            if (indexList != null) {
                // Items not named in the sequence follow in their original order. For example, 5
                // items with sequence [3, 1] become [3, 1, 0, 2, 4].
                for (int i = 0; i < allDataSize; i++) {
                    if (!indexList.contains(i)) {
                        orderedDataList.add(items.get(i));
                    }
                }
            }
            // items is replaced by the merged list, so shuffling and the adapter see the new
            // order.
            items = orderedDataList;
        }
    }

    /**
     * Filters and sorts the items based on the collection data.
     * For health offers data, it keeps only the items matching the session's offer categories
     * and sorts them by their sort key.
     */
    public final void filterAndSortItems() {
        // Only offer data is filtered. An item is kept only if its id matches an offer category
        // id. When several items share an id the last one wins, and categories without an item are
        // dropped.
        if (data.getDataType() != null && data.getDataType().equals("RIL_HEALTH_OFFERS_DATA")) {
            items = data.getItems();
            HashMap<String, DashboardModuleItem> hashMap = new HashMap<>();
            List<OfferCategory> offerCategoryList = AppSessionState.Companion.getOfferCategories();
            for (OfferCategory category : offerCategoryList) {
                hashMap.put(category.getId(), null);
            }
            // With no items, items stays as data.getItems() and no sorting happens.
            if (items != null && !items.isEmpty()) {
                for (DashboardModuleItem item : items) {
                    if (hashMap.containsKey(item.getId())) {
                        hashMap.put(item.getId(), item);
                    }
                }
                // Collections.singleton(null) matches null values, so removeAll on the values view
                // drops every category that never received an item.
                Set<DashboardModuleItem> itemSet = Collections.singleton(null);
                hashMap.values().removeAll(itemSet);
                items = new ArrayList<>(hashMap.values());
                // HashMap order is arbitrary, so this sort alone fixes the order. Keys compare by
                // text length first: sort keys 2, 10 and 9 end up as 2, 9, 10, and a null key sorts
                // as "null".
                Collections.sort(items, new Comparator<DashboardModuleItem>() {
                    @Override
                    public int compare(DashboardModuleItem s1, DashboardModuleItem s2) {
                        String k1 = String.valueOf(s1.getSortKey());
                        String k2 = String.valueOf(s2.getSortKey());
                        return k1.length() != k2.length() ? Integer.compare(k1.length(), k2.length()) : k1.compareTo(k2);
                    }
                });
            }
        }
    }

    /**
     * Initializes the footer of the collection view.
     * Sets up the footer layout, button click listener, and loads footer content if available.
     */
    public final void initFooter() {
        footerContainer = parentLayout.findViewById(R.id.footerLinerLayout);
        footerButton = parentLayout.findViewById(R.id.footerLayout);
        footerText = footerContainer.findViewById(R.id.footerTv);
        footerIcon = footerContainer.findViewById(R.id.footerIv);
        // The footer stays hidden unless its title is non-empty. An icon URL is still loaded when
        // the title is empty, but it stays hidden along with the container.
        footerContainer.setVisibility(View.GONE);
        footerContainer.setGravity(Gravity.CENTER);
        // Clicks are taken on the inner footerLayout, while visibility is controlled on
        // footerLinerLayout.
        footerButton.setOnClickListener(this);

        if (data != null) {
            FooterData footerData = data.getFooter();
            if (footerData != null) {
                String text = footerData.getTitle();
                if (StringUtils.isNotEmpty(text)) {
                    setTextValue(footerText, text);
                    footerContainer.setVisibility(View.VISIBLE);
                }
                String url = footerData.getImageUrl();
                if (StringUtils.isNotEmpty(url)) {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();
                    if (scheme != null) {
                        if (scheme.equals(getResources().getString(R.string.local_scheme))) {
                            ViewStyleUtils.loadLocalImage(getContext(), uri, footerIcon);
                        } else {
                            loadFooterImage(footerData, footerIcon);
                        }
                    }
                }
            }
        }
    }

    /**
     * Styles the header layout of the collection view.
     * Applies styles from the style map to the header's relative layout.
     */
    public final void styleHeaderLayout() {
        RelativeLayout headerLayout = parentLayout.findViewById(R.id.headerRelativeLayout);
        if (styles != null && styles.containsKey("header")) {
            Map<String, Object> headerMap = (Map<String, Object>) styles.get("header");
            if (headerMap != null) {
                // The whole header map, including its nested headerTitle and desc maps, is applied
                // to the header container after the individual header views were styled.
                ViewStyleUtils.applyStyle(headerLayout, headerMap);
            }
        }
    }

    /**
     * Initializes the header button of the collection view.
     * Sets up the button's click listener and visibility.
     */
    public final void initHeaderButton() {
        headerButton = parentLayout.findViewById(R.id.headerButtonTV);
        headerButton.setOnClickListener(this);
        hideHeaderButton();
    }

    /**
     * Initializes the description view of the collection view.
     * Sets up the text color and size for the description.
     */
    public final void initDescription() {
        descriptionView = parentLayout.findViewById(R.id.headerDescriptionTV);
        int descriptionTextColor = ContextCompat.getColor(getContext(), R.color.color_A6000000);
        setTextColorValue(descriptionView, descriptionTextColor);
        int descriptionSize = (int) getResources().getDimension(R.dimen.text_size_14);
        setTextSizePx(descriptionView, descriptionSize);
        hideDescription();
    }

    /**
     * Initializes the header title of the collection view.
     * Sets up the header title TextView and hides it initially.
     */
    public final void initHeaderTitle() {
        headerTitle = parentLayout.findViewById(R.id.headerTV);
        hideHeaderTitle();
    }

    /**
     * Makes the header button invisible if it is not null.
     * This method is used to hide the header button when needed.
     */
    public final void hideHeaderButton() {
        if (headerButton != null) {
            headerButton.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the description view invisible if it is not null.
     * This method is used to hide the description when needed.
     */
    public final void hideDescription() {
        if (descriptionView != null) {
            descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the header title view invisible if it is not null.
     * This method is used to hide the header title when needed.
     */
    public final void hideHeaderTitle() {
        if (headerTitle != null) {
            headerTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Shuffles the items in the collection view if the data allows.
     * This method respects the order specified by the data if present,
     * and only shuffles items that should be treated as a shuffled pool.
     */
    public final void shuffleItems() {
        if (!(data == null || items == null)) {
            if (data.isShuffleEnabled()) {
                List<Integer> indexList = data.getSequence();
                // A null sequence means no shuffling even when shuffling is enabled. An empty
                // sequence shuffles every item.
                if (indexList != null) {
                    int indexListLength = indexList.size();
                    if (indexListLength == 0) {
                        //Shuffling all items as treating items as shuffled pool
                        Collections.shuffle(items);
                    } else {
                        List<DashboardModuleItem> orderedDataList = getOrderedItems();
                        if (orderedDataList.isEmpty()) {
                            //Shuffling all items as treating items as shuffled pool
                            Collections.shuffle(items);
                        } else {
                            //Append not specified items from actual list
                            appendRemainingItems(orderedDataList);
                            //Shuffled pool starts from indexListLength till the end of the list
                            int allDataLength = items.size();
                            // getOrderedItems added exactly one item per sequence entry, so the
                            // first indexListLength positions are the fixed ones. With sequence
                            // [3, 1] over 5 items, only positions 2 to 4 are shuffled.
                            Collections.shuffle(items.subList(indexListLength, allDataLength));
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets up the overall view structure and initializes various UI components.
     * This method is called during the construction of the CollectionHorizontalView.
     */
    public final void setupView() {
        shuffleItems();
        applyMargins();
        applyBackground();
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(LinearLayout.VERTICAL);
        // When called from the constructor, getParent() is still null, so inflate ignores
        // attachToRoot and returns the inflated root unattached. It is added to this view by
        // addView at the end.
        parentLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.collection_parent, (ViewGroup) getParent(), true);
        initHeaderButton();
        initHeaderTitle();
        initDescription();
        initFooter();
        // Binding runs after the init calls because each init hides its view. Binding shows only
        // the views that received non-empty text.
        bindHeaderTitle();
        bindHeaderButton();
        bindDescription();
        // Header and footer styles run after the init defaults, so a style map can override the
        // description's default color and size.
        setHeaderStyle(styles);
        setFooterStyle(styles);
        styleHeaderLayout();
        Map<String, Object> collectionStyleMap = null;
        // The default of 8 is used as raw pixels without dp conversion. It only reaches the
        // horizontal decoration, because the vertical branch replaces space with a dimension
        // resource.
        int space = 8;
        // When both keys exist, spacing comes from popularFeaturesWithImageAndText.
        if (styles != null && styles.containsKey("popularFeaturesWithImageAndText")) {
            collectionStyleMap = (Map<String, Object>) styles.get("popularFeaturesWithImageAndText");
        } else if (styles != null && styles.containsKey("popularFeaturesWithImageAndTextAndSubTitle")) {
            collectionStyleMap = (Map<String, Object>) styles.get("popularFeaturesWithImageAndTextAndSubTitle");
        }
        if (collectionStyleMap != null) {
            if (collectionStyleMap.containsKey("spacing")) {
                String spacing = (String) collectionStyleMap.get("spacing");
                if (spacing != null) {
                    space = (int) ViewStyleUtils.parseDimension(spacing, "dp");
                }
            }
        }

        CardView cardLayout = parentLayout.findViewById(R.id.collection_parent);
        HorizontalRecyclerView recyclerView = parentLayout.findViewById(R.id.collection_recycler);
        // The adapter is built after shuffleItems, so it receives the final order.
        adapter = new CollectionAdapter(context, items, data.getDisplayMode(), data.getItemTemplate());
        LinearLayout.LayoutParams cardParam = (LinearLayout.LayoutParams) cardLayout.getLayoutParams();
        // This check relies on binding having run. When neither the header title nor the header
        // button is shown, the card gets an extra top margin in place of the header.
        if (headerButton.getVisibility() != View.VISIBLE && headerTitle.getVisibility() != View.VISIBLE) {
            cardParam.topMargin = (int) getResources().getDimension(R.dimen.component_top_margin_collection);
        }
        LinearLayoutManager linearLayoutManager;
        if ("vertical".equalsIgnoreCase(data.getOrientation())) {
            cardParam.rightMargin = (int) getResources().getDimension(R.dimen.component_margin);
            cardParam.bottomMargin = (int) getResources().getDimension(R.dimen.margin_5);
            // GridLayoutManager extends LinearLayoutManager, so one variable can hold either
            // manager.
            linearLayoutManager = new GridLayoutManager(context, data.getSpanCount(), GridLayoutManager.VERTICAL, false);
            if (data.isCardStyle()) {
                space = (int) getResources().getDimension(R.dimen.component_margin);
                itemDecoration = new ItemSpacingDecoration(data.getSpanCount(), space, true);
            } else {
                space = (int) getResources().getDimension(R.dimen.margin_16);
                itemDecoration = new ItemSpacingDecoration(data.getSpanCount(), space, false);
            }
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            cardParam.leftMargin = (int) getResources().getDimension(R.dimen.dimen_0dp);
            cardParam.rightMargin = (int) getResources().getDimension(R.dimen.dimen_0dp);
            linearLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
            if (items != null) {
                recyclerView.addItemDecoration(new HorizontalItemDecoration(space, context, items.size()));
            }
        }

        cardLayout.setLayoutParams(cardParam);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setItemClickListener(itemClickListener, data.getComponentId());
        if (data.isCardStyle()) {
            // Elevation is given in pixels. The radius reuses the component_margin dimension.
            cardLayout.setCardElevation(5.0f);
            int radius = (int) getResources().getDimension(R.dimen.component_margin);
            cardLayout.setRadius(radius);
        } else {
            cardLayout.setCardElevation(0f);
        }
        addView(parentLayout);
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
    }

    /**
     * Updates the visibility of the collection view based on the configured ids and item availability.
     * This method is responsible for determining whether the view should be visible to the user or not.
     */
    public void updateVisibility() {
        // Only collections that require offers change visibility here, and others keep their
        // current visibility. Such a collection shows only when the current id is null or the
        // default id, offer categories and offers are both non-empty, and at least one item is
        // left.
        if (data.requiresOffers) {
            boolean isDefaultId = UserSession.userId == null || UserSession.userId.equals(UserSession.primaryUserId);
            if (isDefaultId) {
                AppSessionState.Companion sessionState = AppSessionState.Companion;
                if (sessionState.getOfferCategories().isEmpty() || sessionState.getOffers().isEmpty()) {
                    setVisibility(View.GONE);
                } else {
                    if (!items.isEmpty()) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.GONE);
                    }
                }
            } else {
                setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads an icon image from the given URL into the specified ImageView.
     * Uses ImageLoaderHelper to load the image.
     *
     * @param iconUrl   The URL of the icon image to be loaded.
     * @param imageView The ImageView where the icon will be displayed.
     */
    public final void loadIcon(String iconUrl, ImageView imageView) {
        if (StringUtils.isNotEmpty(iconUrl) && imageView != null) {
            // Cancelling first keeps an earlier pending load for this ImageView from replacing the
            // new icon.
            ImageLoaderHelper.cancelDisplay(imageView);
            ImageLoaderHelper.display(iconUrl, imageView, 13, new SimpleImageLoadingListener() {

                public View loadingView;

                @Override
                public void onLoadingStarted(String imageUri, View view) {
                    // Shows circle_border while the icon loads.
                    resetFooterImage(CollectionHorizontalView.this);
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

            }, null);
        }
    }

    /**
     * Handles click events for the header button and footer button.
     * Triggers the appropriate listener methods when these buttons are clicked.
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {
        // Views are matched by id, so any clicked view sharing the header button's id triggers the
        // header callback.
        if (headerButton != null && view.getId() == headerButton.getId()) {
            if (itemClickListener != null && data != null) {
                itemClickListener.onExpandableItemClick(view, (ButtonData) data.getHeaderButton());
            }
        }
        if (footerButton != null && view.getId() == footerButton.getId()) {
            if (itemClickListener != null && (data != null && data.getFooter() != null)) {
                itemClickListener.onHeaderTapped(view, data.getFooter());
            }
        }
    }

    /**
     * Loads the footer image using the provided FooterData and ImageView.
     * @param footerData Contains the URL and local path information for the footer image.
     * @param imageView The ImageView where the footer image will be displayed.
     */
    public final void loadFooterImage(FooterData footerData, ImageView imageView) {
        String url = footerData.getImageUrl();
        String localPath = footerData.getLocalPath();
        if (StringUtils.isNotEmpty(url)) {
            String finalUrl = AppUtils.buildUrl(getContext(), url, localPath);
            loadIcon(finalUrl, imageView);
        }
    }

    /**
     * Binds the header button data to the UI.
     * Sets the header button text if the data is available and makes the button visible.
     */
    public final void bindHeaderButton() {
        if (data != null && data.getHeaderButton() != null) {
            String headerButtonText = data.getHeaderButtonText();
            if (StringUtils.isNotEmpty(headerButtonText)) {
                if (headerButton != null) {
                    setTextValue(headerButton, headerButtonText);
                    showHeaderButton();
                }
            }
        }
    }

    /**
     * Binds the description data to the UI.
     * Sets the description text if available and makes the description view visible.
     */
    public final void bindDescription() {
        if (data != null && data.getHeader() != null) {
            String description = data.getHeader().getDescription();
            if (StringUtils.isNotEmpty(description)) {
                setTextValue(descriptionView, data.getHeader().getDescription());
                showDescription();
            }
        }
    }

    /**
     * Binds the header title data to the UI.
     * Sets the header title text if available and makes the header title view visible.
     */
    public final void bindHeaderTitle() {
        if (data != null && data.getHeader() != null) {
            String headerTitleText = data.getHeader().getTitle();
            if (StringUtils.isNotEmpty(headerTitleText)) {
                setTextValue(headerTitle, data.getHeader().getTitle());
                showHeaderTitle();
            }
        }
    }

    /**
     * Sets the background color of the view using a color int value.
     *
     * @param bgColor The color int value to be set as the background color.
     */
    public void setBgColor(int bgColor) {
        setBackgroundColor(bgColor);
    }

    /**
     * Loads the style information for the collection view.
     * Retrieves the style map stored under the data's style key.
     * @param data The CollectionItemData containing the style information.
     */
    public final void loadStyles(CollectionItemData data) {
        Map<String, Object> resourceData = data.getStyles();
        String key = data.getStyleKey();
        // styles becomes the value stored under the style key, replacing the map made in the
        // constructor. It is null if the key is absent, and a value that is not a HashMap fails
        // the cast.
        styles = (HashMap<String, Object>) resourceData.get(key);
    }

    /**
     * Without a bgColor style the view falls back to the app_bg color.
     */
    public final void applyBackground() {
        if (styles != null && styles.containsKey("bgColor")) {
            ViewStyleUtils.applyBackgroundColor(this, (String) styles.get("bgColor"), "bgColor");
        } else {
            setBgColor(ContextCompat.getColor(getContext(), R.color.app_bg));
        }
    }

    /**
     * Sets the footer image to a default value.
     * Assigns a default icon to the footer icon ImageView.
     */
    public final void setDefaultFooterImage() {
        if (footerIcon != null) {
            footerIcon.setImageResource(R.drawable.circle_border);
        }
    }

    /**
     * Sets the text size of the specified TextView in pixels.
     * @param textView The TextView whose text size is to be changed.
     * @param textSizePx The new text size in pixels.
     */
    public void setTextSizePx(TextView textView, int textSizePx) {
        if (textView != null) {
            // getDimension already returns pixels, so the size is set in px. The default unit
            // would scale it a second time.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
    }

    /**
     * Sets the text value of the specified TextView.
     *
     * @param textView The TextView whose text value is to be set.
     * @param value    The text value to set.
     */
    public void setTextValue(TextView textView, String value) {
        if (textView != null) {
            // Text is parsed as HTML, so markup in titles and descriptions is rendered rather than
            // shown literally.
            textView.setText(DeviceUtils.fromHtml(value));
        }
    }

    /**
     * Sets the text color of the specified TextView.
     * This method applies the given color to the text of the TextView.
     * @param textView The TextView whose text color is to be set.
     * @param colorValue The color value to apply to the text.
     */
    public void setTextColorValue(TextView textView, int colorValue) {
        if (textView != null) {
            textView.setTextColor(colorValue);
        }
    }

    /**
     * Applies the width and height from the data to this view.
     * Keeps the default dimensions where the data provides no value.
     */
    public final void applyMargins() {
        // Width starts as MATCH_PARENT and height as WRAP_CONTENT. Each is replaced only when the
        // data gives a non-empty value.
        if (data != null) {
            if (StringUtils.isNotEmpty(data.getWidth())) {
                width = (int) ViewStyleUtils.parseDimension(data.getWidth(), "dp");
            }
            if (StringUtils.isNotEmpty(data.getHeight())) {
                height = (int) ViewStyleUtils.parseDimension(data.getHeight(), "dp");
            }
        }
        ViewStyleUtils.applyDimensions(this, width, height);
    }

    /**
     * Sets the background color of the view using a color string.
     *
     * @param bgColor The color string (in hexadecimal format) to be set as the background color.
     */
    public void setBgColor(String bgColor) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as
        // one missing the leading '#'.
        setBackgroundColor(Color.parseColor(bgColor));
    }

    public CollectionHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
