package com.hh.healthhub.dynamic.ui.dashboard.collectionview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselviewpager.HorizontalRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DeviceUtils;
import unnamed.DashboardModuleItem;
import unnamed.CollectionClickListener;
import unnamed.CollectionAdapter;
import unnamed.ViewStyleUtils;
import unnamed.ItemSpacingDecoration;
import unnamed.ButtonData;
import androidx.core.content.ContextCompat;
import unnamed.CollectionData;
import unnamed.StringUtils;
import unnamed.CollectionItemData;

/**
 * View for displaying container with scrollable cards with header
 */


public class ContainerWithImageHorizontalView extends LinearLayout implements View.OnClickListener{

    // Member Variables
    public Context context;
    public CollectionData itemData;
    public ItemSpacingDecoration itemDecoration;
    public Map<String,Object> configMap;
    public CollectionClickListener itemClickListener;
    public List<DashboardModuleItem> items;

    // UI
    public TextView headerTitleView;
    public TextView headerButtonView;
    public LinearLayout containerLayout;

    public int viewWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    public int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;


    /**
     * These constructors only create an empty config map. They set no data, context or child
     * views, so the view stays empty unless itemData, items and context are set and initView is
     * called.
     */
    public ContainerWithImageHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.configMap =  new HashMap<>();
    }

    public ContainerWithImageHorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.configMap =  new HashMap<>();
    }

    /**
     * Order matters. Items, listener and context must be set before initView, and loadConfig must
     * run before it because initView reads configMap for the background, header styles and
     * spacing. The cast requires the argument to be a CollectionData.
     */
    public ContainerWithImageHorizontalView(Context context, CollectionItemData collectionView,CollectionClickListener listener) {
        super(context);
        this.configMap =  new HashMap<>();
        this.itemData = (CollectionData)collectionView;
        this.items = collectionView.getItems();
        this.setItemClickListener(listener);
        this.context = context;
        loadConfig(collectionView);
        initView();

    }

    /**
     * Applies the title and button styles from the header config
     */
    private void setHeaderStyle(Map<String,Object> headerMap){
        if(headerMap != null){
            if(headerMap.containsKey("header")){
                Map<String,Object>header=(Map<String,Object>)headerMap.get("header");
                if(header!=null){
                    if(header.containsKey("headerTitle")){
                        Map<String,Object> displayTitle=(Map<String,Object>)header.get("headerTitle");
                        if(displayTitle!=null){
                            ViewStyleUtils.applyStyleAttributes(headerTitleView,displayTitle);
                            ViewStyleUtils.applyTextAttributes(getContext(),displayTitle,headerTitleView);
                        }
                    }
                    if(header.containsKey("headerButton")) {
                        Map<String, Object> headerButton = (Map<String, Object>) header.get("headerButton");
                        if (headerButton != null) {
                            if (headerButtonView != null) {
                                ViewStyleUtils.applyStyleAttributes(headerButtonView, headerButton);
                                ViewStyleUtils.applyTextAttributes(getContext(), headerButton, headerButtonView);
                            }
                        }
                    }
                }
            }
        }
    }
    /**
     * Sets the click listener for handling user interactions on collection items
     *
     * @param itemClickListener Listener to handle item clicks
     */
    private void setItemClickListener(CollectionClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Appends the items whose positions are not selected to the given list
     * and makes that list the new item list
     */
    public final void mergeRemainingItems(List<DashboardModuleItem> shuffledSelected) {
        if (shuffledSelected == null || items == null || itemData == null) {
            return;
        }

        int itemCount = items.size();
        List<Integer> selectedIndices = itemData.getSelectedIndices();

        // With a null index list nothing is appended, but the given list still replaces items.
        if (selectedIndices != null) {
            // Remaining items keep their original relative order. contains is a linear search, so
            // the cost grows with items times selected indices. Example: five items A to E,
            // indices [3, 0] and a given list [D, A] produce [D, A, B, C, E].
            for (int i = 0; i < itemCount; i++) {
                if (!selectedIndices.contains(i)) {
                    shuffledSelected.add(items.get(i));
                }
            }
        }
        items = shuffledSelected;
    }

    /**
     * Applies the header style attributes to the header layout
     */
    public final void styleHeaderLayout() {
        final RelativeLayout container = containerLayout.findViewById(R.id.headerRelativeLayout);
        if (configMap != null && configMap.containsKey("header")) {
            Map<String, Object> headerMap = (Map<String, Object>) configMap.get("header");
            if (headerMap != null) {
                ViewStyleUtils.applyStyleAttributes(container, headerMap);

            }
        }
    }

    /**
     * Initializes the header button behavior and click listener
     * Sets up button state and visibility
     */
    public final void initHeaderButton() {
        headerButtonView = containerLayout.findViewById(R.id.headerButtonTV);
        headerButtonView.setOnClickListener(this);
        hideHeaderButton();
    }


    /**
     * Initializes the header title view and hides it until a title is bound
     */
    public final void initHeaderTitle() {
        headerTitleView = containerLayout.findViewById(R.id.headerTV);
        hideHeaderTitle();
    }


    /**
     * Hides the header button
     * Called during initialization and when button is not needed
     */
    public final void hideHeaderButton() {
        if(headerButtonView != null) {
            headerButtonView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the header title
     * Called during initialization and when title is not needed
     */
    public final void hideHeaderTitle() {
        if(headerTitleView != null) {
            headerTitleView.setVisibility(GONE);
        }
    }

    /**
     * Reorders items only when shuffling is enabled. Items at the selected indices move to the
     * front in the order the index list gives, and only the rest are shuffled. Example: A to E
     * with indices [3, 0] become D, A followed by B, C, E in random order. An empty index list
     * shuffles everything, and a null one leaves the order unchanged.
     */
    public final void shuffleItems() {
        if (itemData == null || items == null || !itemData.isShuffleEnabled()) {
            return;
        }

        List<Integer> selectedIndices = itemData.getSelectedIndices();
        if (selectedIndices == null) {
            return;
        }

        int selectedCount = selectedIndices.size();

        // All items shuffleable
        if (selectedCount == 0) {
            Collections.shuffle(items);
            return;
        }

        // Get items at the selected positions
        List<DashboardModuleItem> selectedItems = collectSelectedItems();

        // Any out-of-range index empties the result, and then the whole list is shuffled with no
        // fixed front.
        if (selectedItems.isEmpty()) {
            Collections.shuffle(items);
            return;
        }

        mergeRemainingItems(selectedItems);

        // Shuffle non-selected items [selectedCount, size)
        Collections.shuffle(items.subList(selectedCount, items.size()));
    }

    /**
     * Initializes the view layout and components
     * Sets up background, orientation, and inflates layout
     * Also initializes button and data binding
     */
    public final void initView() {

        // Shuffling runs first so the adapter built below receives the final order.
        shuffleItems();
        applySizing();
        applyBackground();
        this.setGravity(Gravity.CENTER_HORIZONTAL);
        this.setOrientation(LinearLayout.VERTICAL);
        // Called from the constructor, getParent() is null, so the inflater returns the layout's
        // own root unattached. It is added to this view at the end of this method.
        containerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.container_parent,(ViewGroup) this.getParent(), true);

        // Each header view is looked up and hidden before binding, so it stays hidden unless its
        // text is non-empty. Styling runs after binding so the style config lands on the bound
        // views.
        initHeaderButton();
        initHeaderTitle();
        bindHeaderTitle();
        bindHeaderButton();
        setHeaderStyle(configMap);
        styleHeaderLayout();



        Map<String, Object> thumbMap;

        if(configMap!=null && configMap.containsKey("popularFeaturesWithImageAndText")){
            thumbMap = (Map<String, Object>) configMap.get("popularFeaturesWithImageAndText");
        }
        else if(configMap!=null && configMap.containsKey("popularFeaturesWithImageAndTextAndSubTitle")){
            thumbMap = (Map<String, Object>) configMap.get("popularFeaturesWithImageAndTextAndSubTitle");
        }
        else {
            thumbMap = null;
        }
        if(thumbMap != null) {
            if (thumbMap.containsKey("spacing")) {
                String spacing = (String)thumbMap.get("spacing");
                if(spacing!=null){
                    ViewStyleUtils.parseDimension(spacing,"dp");
                }

            }
        }

        CardView cardView = containerLayout.findViewById(R.id.collection_parent);
        HorizontalRecyclerView recyclerView = containerLayout.findViewById(R.id.collection_recycler);
        CollectionAdapter adapter = new CollectionAdapter(this.context, items, itemData.getDisplayMode(), itemData.getSectionType());

        LinearLayout.LayoutParams rrlayoutParams = (LinearLayout.LayoutParams) cardView.getLayoutParams();

        // Visibility here reflects the bind calls above. When neither the title nor the button is
        // shown, the card's top margin becomes val_0dp.
        if(this.headerButtonView.getVisibility()!=VISIBLE && this.headerTitleView.getVisibility()!=VISIBLE) {
            rrlayoutParams.topMargin = (int) getResources().getDimension(R.dimen.val_0dp);
        }
        rrlayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.component_margin);
        rrlayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.component_margin);
        // One span per item in a vertical grid puts all items in a single row. The span count must
        // be at least 1, so an empty item list uses a single span.
        GridLayoutManager gridLayoutManager =
                new GridLayoutManager(context, Math.max(1, items.size()), GridLayoutManager.VERTICAL, false);

        // Both branches use component_margin as the spacing and differ only in the last flag.
        if(itemData.isSpacingEnabled()){
            int spacingInPixels = (int) getResources().getDimension(R.dimen.component_margin);
            itemDecoration = new ItemSpacingDecoration(items.size(),spacingInPixels, true);
        }
        else{
            int spacingInPixels = (int) getResources().getDimension(R.dimen.component_margin);
            itemDecoration = new ItemSpacingDecoration(items.size(), spacingInPixels,false);
        }
        recyclerView.addItemDecoration(itemDecoration);
        cardView.setLayoutParams(rrlayoutParams);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.bindClickListener(this.itemClickListener, itemData.getItemType());
        addView(containerLayout);
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
    }


    /**
     * Binds the header button text from data
     * Shows button if text is not empty
     */
    public final void bindHeaderButton() {
        if(itemData != null && itemData.getButton() != null) {
            String buttonText = itemData.getButtonText();
            if(StringUtils.isNotEmpty(buttonText)) {
                if(headerButtonView != null) {
                    setLocalizedText(headerButtonView, buttonText);
                    showHeaderButton();
                }
            }

        }

    }

    /**
     * Binds the header title text from data
     * Shows Title if text is not empty
     */
    public final void bindHeaderTitle() {
        if(itemData != null && StringUtils.isNotEmpty(itemData.getTitle())) {
            setLocalizedText(headerTitleView,itemData.getTitle());
            showHeaderTitle();
        }
    }


    /**
     * Loads configuration from collection view
     * Extracts data map and configuration key
     *
     * @param collectionView Collection view data containing config
     */
    public final void loadConfig(CollectionItemData collectionView) {
        Map<String, Object> values = collectionView.getDataMap();
        // The cast needs a HashMap, and any other Map type throws ClassCastException. A missing
        // entry for the config key leaves configMap null, and every later reader checks for that.
        configMap = (HashMap<String, Object>) values.get(collectionView.getConfigKey());
    }

    /**
     * Sets the background color of the view
     * Uses provided bgColor or falls back to default
     */
    public final void applyBackground() {
        if(configMap!=null && configMap.containsKey("bgColor")){
            ViewStyleUtils.applyBackgroundColor(this, (String) configMap.get("bgColor"), "bgColor");
        }
        else {
            setBgColor(ContextCompat.getColor(getContext(), R.color.app_bg));
        }
    }

    /**
     * Sets HTML-formatted text on the given view
     *
     * @param view     TextView to set text on
     * @param viewText Text to display
     */
    public void setLocalizedText (TextView view, String viewText) {
        // The text is parsed as HTML, so markup in it is rendered rather than shown.
        if (view != null) {
            view.setText(DeviceUtils.fromHtml(viewText));
        }
    }

    public final void applySizing(){
        // Width comes from the data in dp, truncated to whole pixels. Height is always dimen_272
        // when data is present. Without data both keep their defaults, match parent and wrap
        // content.
        if(itemData!=null){

            if(StringUtils.isNotEmpty(itemData.getWidth())) {
                viewWidth = (int) ViewStyleUtils.parseDimension(itemData.getWidth(),"dp");
            }

            viewHeight = (int) getResources().getDimension(R.dimen.dimen_272);
        }

        // Apply width and height to the view
        ViewStyleUtils.setViewSize(this, viewWidth, viewHeight);
    }

    /**
     * Shows the header button by making it visible
     */
    public final void showHeaderButton() {
        if(headerButtonView!=null){
            headerButtonView.setVisibility(VISIBLE);
        }
    }

    /**
     * Handles click events on the view
     * Delegates to item click listener if set
     *
     * @param view The View that was clicked
     */
    @Override
    public void onClick(View view) {
        // Only clicks on the header button are forwarded, and the data's button is cast to
        // ButtonData.
        if(headerButtonView!=null && view.getId() == headerButtonView.getId() && itemClickListener != null && itemData != null ) {
            itemClickListener.onExpandableItemClick(view, (ButtonData) itemData.getButton());
        }
    }

    /**
     * Shows the header Title by making it visible
     */
    public final void showHeaderTitle() {
        if(headerTitleView!=null){
            headerTitleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Collects the items at the selected positions; returns an empty list
     * if any position is out of range
     */
    public final List<DashboardModuleItem> collectSelectedItems() {
        List<DashboardModuleItem> selected = new ArrayList<>();

        // Validate constructor data
        if (itemData == null || items == null) {
            return selected;
        }

        List<Integer> selectedIndices = itemData.getSelectedIndices();
        if (selectedIndices == null) {
            return selected;
        }

        int selectedCount = selectedIndices.size();
        int totalItems = items.size();

        for (int i = 0; i < selectedCount; i++) {
            int index = selectedIndices.get(i).intValue();

            // All or nothing: one bad index discards the items already collected. Example: indices
            // [0, 7] with five items return an empty list.
            if (index < 0 || index >= totalItems) {
                selected.clear(); // invalid data → stop
                return selected;
            }

            selected.add(items.get(index));
        }

        return selected;
    }
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setBgColor(String bgColor) {
        // Color.parseColor throws IllegalArgumentException for an unknown color name or a
        // malformed hex string.
        setBackgroundColor(Color.parseColor(bgColor));
    }

}
