/*
 * Builds a vertical carousel block from one collection config. The block holds an optional header
 * with a title, a button and a description, a paged offer list with arrow buttons laid over it, a
 * row of page dots and a hidden progress bar. The constructor settles the offer list first: it
 * reorders it when random order is configured and, for health-offer data, keeps one offer per
 * session category sorted by sort key. initViews then reads the display flags, builds the view
 * tree and starts auto-play, and updateVisibility decides whether the block is shown. Page changes
 * reach onPageSelected, which moves the highlighted dot, and arrow clicks go through onClick to
 * the adapter view.
 */
package com.hh.healthhub.dynamic.ui.dashboard.offerview.carouselview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.offerview.CarouselAdapterView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DashboardModuleItem;
import unnamed.UserSession;
import unnamed.AppSessionState;
import unnamed.CarouselConfig;
import unnamed.CollectionItemData;
import androidx.core.content.ContextCompat;
import unnamed.CarouselItem;
import unnamed.DeviceUtils;
import unnamed.ItemBinder;
import unnamed.ListUtils;
import unnamed.NullDataException;
import unnamed.OfferCategory;
import unnamed.CarouselListener;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;

public class CarouselView extends LinearLayout implements View.OnClickListener, CarouselListener {

    public ItemBinder itemClickListener;

    public CarouselConfig config;

    public CarouselAdapterView adapterView;

    public List<DashboardModuleItem> offers;

    /**
     * The auto-play delay passed to the adapter view; loadIntervalConfig fills it from config.
     */
    public long interval;

    /**
     * Defaults used when config gives no size; applyLayoutSize replaces them with the parsed
     * config values.
     */
    public int width = LayoutParams.MATCH_PARENT, height = LayoutParams.WRAP_CONTENT;

    public ImageView leftButton, rightButton;

    public boolean showIndicators = false;

    public boolean showButtons = false;

    public ProgressBar progressBar;

    /**
     * Style map for this carousel: its "header" entry styles the header row and its "bgColor"
     * entry sets the background. loadHeaderStyle replaces it, possibly with null, and every reader
     * checks for null.
     */
    public Map<String, Object> headerConfig = new HashMap<>();

    public LinearLayout contentLayout, indicatorLayout;

    public RelativeLayout buttonLayout;

    public TextView headerTitleView, headerButtonView, descView;

    public int noDataBgColor;

    public boolean cyclic = true;

    public boolean randomized = false;

    public boolean compactHeader = false;

    public boolean largeMargins = false;

    /**
     * One dot per offer; the index in this list matches the page position.
     */
    public final ArrayList<ImageView> indicatorViews = new ArrayList<>();

    /**
     * Set in the constructor from the offer list after reordering and filtering, and left at 0
     * when there are no offers; initViews creates exactly this many dots.
     */
    public int indicatorCount = 0;

    /**
     * The order of steps matters. The offers are reordered and filtered before the dot count is
     * taken from them, and the click listener and header style are stored before initViews reads
     * them. config must be a non-null CarouselConfig, because initHealthOffers reads it
     * unconditionally.
     */
    public CarouselView(Context context, CollectionItemData config, ItemBinder clickListener) {
        super(context);
        this.config = (CarouselConfig) config;
        this.offers = config.getItems();
        shuffleOffers();
        initHealthOffers();
        setItemClickListener(clickListener);
        loadHeaderStyle(config);
        if (offers != null && !offers.isEmpty()) {
            indicatorCount = offers.size();
        }
        initViews();
        updateVisibility();
    }

    /**
     * Reads three optional sub-maps under "header": "headerTitle", "headerButton" and "desc". Each
     * map is applied to its text view both as view style and as text style. Must run after the
     * three text views exist; a missing key or a null map leaves that view with its defaults.
     */
    private void setHeaderStyle(Map<String, Object> headerStyle) {
        if (headerStyle != null && headerStyle.containsKey("header")) {
            Map<String, Object> style = (Map<String, Object>) headerStyle.get("header");
            if (style != null) {
                if (style.containsKey("headerTitle")) {
                    Map<String, Object> headingStyle = (Map<String, Object>) style.get("headerTitle");
                    if (headingStyle != null) {
                        ViewStyleUtils.applyStyle(headerTitleView, headingStyle);
                        ViewStyleUtils.applyTextStyle(getContext(), headingStyle, headerTitleView);
                    }
                }

                if (style.containsKey("headerButton")) {
                    Map<String, Object> buttonStyle = (Map<String, Object>) style.get("headerButton");
                    if (buttonStyle != null && headerButtonView != null) {
                        ViewStyleUtils.applyStyle(headerButtonView, buttonStyle);
                        ViewStyleUtils.applyTextStyle(getContext(), buttonStyle, headerButtonView);
                    }
                }

                if (style.containsKey("desc")) {
                    Map<String, Object> descStyle = (Map<String, Object>) style.get("desc");
                    if (descStyle != null) {
                        ViewStyleUtils.applyStyle(descView, descStyle);
                        ViewStyleUtils.applyTextStyle(getContext(), descStyle, descView);
                    }
                }
            }
        }
    }

    private void setItemClickListener(ItemBinder clickListener) {
        itemClickListener = clickListener;
    }

    public void refreshVisibility() {
        updateVisibility();
    }

    /**
     * Runs the health-offer filter again, pushes the result to the adapter view and rechecks
     * visibility; the dot row is not rebuilt here.
     */
    public void reloadData() {
        initHealthOffers();
        adapterView.updateData(asCarouselItems(offers));
        updateVisibility();
    }

    /**
     * Sizes are raw pixels; callers pass dimension resources that are already converted to px.
     */
    public void setTextSizePx(TextView textView, int value) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
        }
    }

    public void setLocalizedText(TextView textView, String text) {
        if (textView != null) {
            // The text goes through DeviceUtils.fromHtml before it is set, and a null view is
            // skipped.
            textView.setText(DeviceUtils.fromHtml(text));
        }
    }

    public void setTextColorValue(TextView textView, int color) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Config width and height are parsed with "dp" as the unit, and a blank value keeps the
     * MATCH_PARENT or WRAP_CONTENT default. The size is applied even when config is null.
     */
    public final void applyLayoutSize() {
        if (config != null) {
            if (StringUtils.hasText(config.getWidth()))
                width = (int) ViewStyleUtils.parseDimension(config.getWidth(), "dp");
            if (StringUtils.hasText(config.getHeight()))
                height = (int) ViewStyleUtils.parseDimension(config.getHeight(), "dp");
        }
        ViewStyleUtils.setLayoutSize(this, width, height);
    }

    /*
     * Set indicator visibility on the basis on "showIndicator" value
     */
    public void updateIndicatorVisibility() {
        // showIndicators comes from config through loadIndicatorConfig, which initViews runs
        // before this is called.
        if (indicatorLayout != null && showIndicators) {
            indicatorLayout.setVisibility(VISIBLE);
        } else if (indicatorLayout != null) {
            indicatorLayout.setVisibility(GONE);
        }
    }

    public void updateButtonVisibility() {
        // The arrows are shown only when loadButtonConfig has set showButtons; initViews calls
        // this once both layouts exist.
        if (indicatorLayout != null && showButtons) {
            buttonLayout.setVisibility(VISIBLE);
        } else {
            buttonLayout.setVisibility(GONE);
        }
    }

    public final void showHeaderButton() {
        if (headerButtonView != null) headerButtonView.setVisibility(VISIBLE);
    }

    public final void showHeaderTitle() {
        if (headerTitleView != null) headerTitleView.setVisibility(VISIBLE);
    }

    /**
     * Picks offers in the order the config's index list gives. An index outside the list clears
     * everything picked and stops. Example with four offers: indices [2,0] give [offer 2, offer
     * 0], while [2,5] give an empty list. A repeated index adds the same offer again. A null
     * config, offer list or index list yields an empty list.
     */
    public final List<DashboardModuleItem> getSelectedOffers() {

        List<DashboardModuleItem> selectedItems = new ArrayList<>();
        if (config == null || offers == null) {
            return selectedItems;
        }
        List<Integer> orderIndices = config.getOrderIndices();
        if (orderIndices != null) {
            int indicesCount = orderIndices.size();
            int offersLength = offers.size();
            for (int i = 0; i < indicesCount; ++i) {
                int offerIndex = orderIndices.get(i);
                if (offerIndex < 0 || offerIndex >= offersLength) {
                    selectedItems.clear();
                    break;
                }
                selectedItems.add(offers.get(offerIndex));
            }

        }

        return selectedItems;
    }

    /**
     * Resets every dot to the plain drawable and then highlights the selected page. A position at
     * or past the number of dots leaves all dots plain.
     */
    @Override
    public void onPageSelected(int pos) {
        for (int i = 0; i < indicatorCount; i++) {
            indicatorViews.get(i).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator_circular));
        }
        if (pos < indicatorViews.size()) {
            indicatorViews.get(pos).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator));
        }
    }

    /**
     * Appends each offer whose index is not in the order list, keeping their original order, then
     * makes the combined list the offers. The list passed in is changed in place. Example: offers
     * [A,B,C,D] with indices [2,0] turn the picked [C,A] into [C,A,B,D].
     */
    public final void addMissingOffers(List<DashboardModuleItem> filteredOffers) {
        if (filteredOffers == null || offers == null || config == null) return;
        int offersLength = offers.size();
        List<Integer> orderIndices = config.getOrderIndices();
        if (orderIndices != null) {
            for (int i = 0; i < offersLength; ++i) {
                if (!orderIndices.contains(i)) {
                    filteredOffers.add(offers.get(i));
                }
            }
        }
        offers = filteredOffers;
    }

    /**
     * Only for the health-offers data type; other configs keep the list that shuffleOffers
     * produced. It starts again from config.getItems() and seeds a map with one empty slot per
     * session category. Each offer fills the slot of its category, so the last offer of a category
     * wins. The empty slots are then dropped, and the result is sorted because HashMap order is
     * not defined. With no offers, offers is simply config.getItems().
     */
    public final void initHealthOffers() {

        if (config.getDataType() != null && config.getDataType().equals("RIL_HEALTH_OFFERS_DATA")) {
            offers = config.getItems();
            // Keep one offer per known category (category 10 always allowed), sorted by sort key
            HashMap<Integer, CarouselItem> carouselItemHashMap = new HashMap<>();
            final AppSessionState.Companion offerState = AppSessionState.Companion;
            for (OfferCategory category : offerState.getOfferCategories()) {
                carouselItemHashMap.put(category.getCategoryId(), null);
            }
            if (offers != null && !offers.isEmpty()) {
                if (!carouselItemHashMap.containsKey(10)) {
                    carouselItemHashMap.put(10, null);
                }
                for (CarouselItem item : asCarouselItems(offers)) {
                    if (carouselItemHashMap.containsKey(item.getCategoryId())) {
                        carouselItemHashMap.put(item.getCategoryId(), item);
                    }
                }
                // Calling removeAll on the values view removes the map entries themselves, so
                // categories that received no offer disappear.
                carouselItemHashMap.values().removeAll(Collections.singleton(null));
                ArrayList<DashboardModuleItem> list = new ArrayList<>(carouselItemHashMap.values());
                // asCarouselItems is a cast, not a copy, so the sort below reorders offers itself.
                offers = ListUtils.copyOf(list);
                // Sort keys compare by text length first, so "9" sorts before "10".
                Collections.sort(asCarouselItems(offers), new Comparator<CarouselItem>() {
                    @Override
                    public int compare(CarouselItem u1, CarouselItem u2) {
                        return compareSortKeys(String.valueOf(u1.getSortKey()), String.valueOf(u2.getSortKey()));
                    }
                });
            }
        }
    }

    /**
     * The title and the button share one row styled by the "header" map, and the description gets
     * its own row. Both rows are added to contentLayout before initViews adds the offer area, so
     * they appear above the carousel.
     */
    public final void initHeaderLayout() {
        //header top
        RelativeLayout headerLayout = new RelativeLayout(getContext());
        if (headerConfig != null && headerConfig.containsKey("header")) {
            Map<String, Object> headerStyle = (Map<String, Object>) headerConfig.get("header");
            if (headerStyle != null)
                ViewStyleUtils.applyStyle(headerLayout, headerStyle);
        }
        headerLayout.addView(headerTitleView);
        headerLayout.addView(headerButtonView);
        contentLayout.addView(headerLayout);
        //desc
        RelativeLayout headerDescLayout = new RelativeLayout(getContext());
        headerDescLayout.addView(descView);
        contentLayout.addView(headerDescLayout);
    }

    /**
     * The button is pinned to the right edge with end-aligned text and stays hidden until
     * setHeaderButtonText finds a label. It must be created before the title, whose layout rules
     * refer to its id.
     */
    public final void initHeaderButton() {
        RelativeLayout.LayoutParams lParams;
        lParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        headerButtonView = new TextView(getContext());
        headerButtonView.setId(View.generateViewId());

        int color = ContextCompat.getColor(getContext(), R.color.header_text_color);
        setTextColorValue(headerButtonView, color);
        setTextSizePx(headerButtonView, (int) getResources().getDimension(R.dimen.text_size_14));
        int margin_left_right = (int) getResources().getDimension(R.dimen.header_text_margin_left_right);
        int margin_right = (int) getResources().getDimension(R.dimen.component_margin);
        int margin_bottom = (int) getResources().getDimension(R.dimen.margin_8);
        int margin_top = (int) getResources().getDimension(R.dimen.component_top_margin_carousel);
        lParams.setMargins(margin_left_right, 0 + margin_top, margin_right, margin_bottom);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headerButtonView.setLayoutParams(lParams);
        headerButtonView.setGravity(Gravity.END);
        headerButtonView.setOnClickListener(this);
        hideHeaderButton();
    }

    /**
     * The description spans the full width, is aligned left, and stays hidden until setDescText
     * finds description text.
     */
    public final void initDescription() {
        RelativeLayout.LayoutParams lParams;
        lParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        descView = new TextView(getContext());
        descView.setId(View.generateViewId());
        int color = ContextCompat.getColor(getContext(), R.color.color_A6000000);
        setTextColorValue(descView, color);
        setTextSizePx(descView, (int) getResources().getDimension(R.dimen.text_size_14));
        int margin = (int) getResources().getDimension(R.dimen.component_heading_bottom_margin);
        int marginBadBottom = (int) getResources().getDimension(R.dimen.margin_8);
        int margin_left = (int) getResources().getDimension(R.dimen.component_margin);
        int margin_right = (int) getResources().getDimension(R.dimen.header_text_margin);
        lParams.setMargins(margin_left, 0, margin_right, margin);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        descView.setLayoutParams(lParams);
        if (descView != null) {
            descView.setVisibility(GONE);
        }
    }

    /**
     * The title sits left of the header button and on its baseline, so headerButtonView must
     * already exist. It stays hidden until setHeaderTitleText finds title text.
     */
    public final void initHeaderTitle() {
        RelativeLayout.LayoutParams lParams;
        lParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        headerTitleView = new TextView(getContext());
        headerTitleView.setId(View.generateViewId());
        int color = ContextCompat.getColor(getContext(), R.color.header_text_color);
        setTextColorValue(headerTitleView, color);
        setTextSizePx(headerTitleView, (int) getResources().getDimension(R.dimen.text_size_14));
        int marginBadBottom = (int) getResources().getDimension(R.dimen.margin_8);
        int marginTop = (int) getResources().getDimension(R.dimen.component_top_margin_carousel);
        int marginLeft = (int) getResources().getDimension(R.dimen.component_margin);
        int marginEnd = (int) getResources().getDimension(R.dimen.header_text_margin);
        lParams.setMargins(marginLeft, 0 + marginTop, marginEnd, marginBadBottom);
        lParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lParams.addRule(RelativeLayout.LEFT_OF, headerButtonView.getId());
        lParams.addRule(RelativeLayout.ALIGN_BASELINE, headerButtonView.getId());
        headerTitleView.setLayoutParams(lParams);
        hideHeaderTitle();
    }

    public final void hideHeaderButton() {
        if (headerButtonView != null) headerButtonView.setVisibility(GONE);
    }

    public final void hideHeaderTitle() {
        if (headerTitleView != null) headerTitleView.setVisibility(GONE);
    }

    /**
     * Set Auto Play for the carousel
     */
    public void startAutoPlay() {
        // Passes the cyclic, randomized and interval values, which must already be loaded. A
        // NullDataException is printed and swallowed, so the carousel is still built without
        // auto-play.
        try {
            if (offers != null) {
                adapterView.setAutoScroll(isCyclic(), isRandomized(), interval);
            }
        } catch (NullDataException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shuffle offers based on order indices
     */
    public final void shuffleOffers() {

        // Does nothing unless config asks for random order and both the offers and the index list
        // exist. Example: offers [A,B,C,D] with indices [2,0] become [C,A,B,D] through
        // addMissingOffers, and only B and D are then shuffled, so C and A stay first.
        if (config == null || offers == null || !config.isRandomOrder()) {
            return;
        }
        List<Integer> orderIndices = config.getOrderIndices();
        if (orderIndices == null) {
            return;
        }
        int indicesCount = orderIndices.size();
        // An empty index list means no fixed picks, so the whole list is shuffled in place.
        if (indicesCount == 0) {
            Collections.shuffle(offers);
            return;
        }
        List<DashboardModuleItem> filteredOffers = getSelectedOffers();
        // An empty selection, caused by an out-of-range index, falls back to shuffling everything.
        if (filteredOffers.isEmpty()) {
            Collections.shuffle(offers);
            return;
        }
        addMissingOffers(filteredOffers);
        // The first indicesCount entries are the configured picks and stay where they are; only
        // the appended rest is shuffled.
        Collections.shuffle(offers.subList(indicesCount, offers.size()));

    }

    /**
     * The config flags are loaded first because the CarouselAdapterView constructor takes cyclic,
     * compactHeader and largeMargins. The resulting tree is this view, which holds a FrameLayout
     * with the progress bar and the content, followed by the dot row. The content holds the header
     * rows and then a FrameLayout with the adapter view and the arrow overlay.
     */
    public final void initViews() {
        noDataBgColor = ContextCompat.getColor(getContext(), R.color.gray);
        // The view type goes to the adapter view as its ordinal.
        int pos = CarouselAdapterView.ViewType.TYPE_CAROUSEL_WITH_VIEW_PAGER.ordinal();
        applyLayoutSize();
        loadCyclicConfig();
        loadIntervalConfig();
        loadIndicatorConfig();
        loadCompactConfig();
        loadLargeMarginConfig();
        loadButtonConfig();
        applyBackground();
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);


        //Progress Bar Container Layout

        final FrameLayout pgLayout = new FrameLayout(getContext());
        pgLayout.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        //Progress bar initialization

        progressBar = new ProgressBar(getContext());
        FrameLayout.LayoutParams progressBarParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        progressBarParams.gravity = Gravity.CENTER;
        progressBar.setLayoutParams(progressBarParams);
        progressBar.setVisibility(GONE);

        //Content Layout

        contentLayout = new LinearLayout(getContext());
        final LayoutParams contentParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        contentLayout.setLayoutParams(contentParams);
        contentLayout.setOrientation(VERTICAL);


        //Button Layout

        buttonLayout = new RelativeLayout(getContext());
        final RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        buttonLayout.setLayoutParams(buttonParams);

        //Left Button

        leftButton = new ImageView(getContext());
        RelativeLayout.LayoutParams leftButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, which turns each rule on.
        leftButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
        leftButton.setLayoutParams(leftButtonParams);
        leftButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow));
        leftButton.setOnClickListener(this);
        // Rotating by 180 degrees lets the same arrow drawable point left.
        leftButton.setRotation(180);
        setLeftButtonPadding(5);

        //Right Button

        rightButton = new ImageView(getContext());
        RelativeLayout.LayoutParams rightButtonParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        rightButton.setLayoutParams(rightButtonParams);
        rightButton.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.arrow));
        rightButton.setOnClickListener(this);
        setRightButtonPadding(5);

        adapterView = new CarouselAdapterView(getContext(), pos, cyclic, compactHeader, largeMargins);
        adapterView.setListener(this);
        // With no offers the adapter view is hidden and gets no data.
        if (offers != null && !offers.isEmpty()) {
            adapterView.setVisibility(VISIBLE);
            adapterView.setData(asCarouselItems(offers));
        } else {
            adapterView.setVisibility(GONE);
        }


        //Indicator Layout Initialization

        indicatorLayout = new LinearLayout(getContext());
        LayoutParams indicatorParams = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        indicatorParams.gravity = Gravity.CENTER;

        // Large margins use the smaller 6 and 10 dimensions around the dot row; otherwise the 16
        // dimension is used above and below.
        if (config.isLargeMargins()) {
            indicatorParams.setMargins(0, (int) getResources().getDimension(R.dimen.margin_6), 0, (int) getResources().getDimension(R.dimen.margin_10));
        } else {
            int margin = (int) getResources().getDimension(R.dimen.margin_16);
            indicatorParams.setMargins(0, margin, 0, margin);
        }

        indicatorLayout.setLayoutParams(indicatorParams);
        indicatorLayout.setOrientation(HORIZONTAL);

        for (int i = 0; i < indicatorCount; i++) {
            //add indicator
            ImageView indicator = new ImageView(getContext());
            indicator.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator_circular));
            LayoutParams indicatorImageParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The 12 here is raw pixels, not a dimension resource.
            indicatorImageParams.setMargins(12, 0, 12, 0);
            indicatorImageParams.gravity = Gravity.CENTER;
            indicatorLayout.addView(indicator, indicatorImageParams);
            indicatorViews.add(indicator);
        }

        // The first dot starts highlighted to match page 0.
        if (indicatorViews.size() > 0)
            indicatorViews.get(0).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator));

        // Auto-play starts only after the data has been set on the adapter view.
        startAutoPlay();


        bindItemListener();

        // The button comes before the title because of the id references. The texts are set once
        // the views exist, the style is applied after that, and the rows are added to
        // contentLayout last.
        initHeaderButton();
        initHeaderTitle();
        initDescription();
        setHeaderTitleText();
        setHeaderButtonText();
        setDescText();
        setHeaderStyle(headerConfig);
        initHeaderLayout();
        //Add views to respective parent

        final FrameLayout adapterLayout = new FrameLayout(getContext());
        adapterLayout.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
        adapterLayout.addView(adapterView);
        // The button layout is added after the adapter view, so the arrows are drawn on top of the
        // pages.
        adapterLayout.addView(buttonLayout);
        contentLayout.addView(adapterLayout);
        buttonLayout.addView(leftButton);
        buttonLayout.addView(rightButton);

        pgLayout.addView(progressBar);
        pgLayout.addView(contentLayout);
        addView(pgLayout);
        addView(indicatorLayout);
        updateIndicatorVisibility();
        updateButtonVisibility();
        int topMargin = 0;
        // The extra top margin is added only when neither header text is visible and config is not
        // compact. A visible title or button already brings its own top margin.
        if (headerButtonView.getVisibility() != VISIBLE && headerTitleView.getVisibility() != VISIBLE && !config.isCompact()) {
            topMargin = (int) getResources().getDimension(R.dimen.component_top_margin);
        }
        ((LinearLayout.LayoutParams) pgLayout.getLayoutParams()).setMargins(0, topMargin, 0, 0);

        // The block asks for focus once it is built.
        setFocusableInTouchMode(true);
        setFocusable(true);
        requestFocus();
    }

    public final void updateVisibility() {
        // Acts only when config.visibilityEnabled is set; otherwise the current visibility is left
        // alone. A carousel that is not a health-offer carousel is shown for sessions outside
        // guest mode and hidden in guest mode.
        if (config.visibilityEnabled) {
            // This build has one flavour, so the flavour check never hides the view.
            String flavor = null;
            if (flavor != null) {
                setVisibility(View.GONE);
            } else if ("RIL_HEALTH_OFFERS_DATA".equals(config.getDataType())) {
                // For health offers the view is hidden if the session has no categories or offers,
                // or if filtering left nothing or no offers were configured.
                if (AppSessionState.Companion.getOfferCategories().isEmpty() || AppSessionState.Companion.getOffers().isEmpty()) {
                    setVisibility(View.GONE);
                } else {
                    if (offers != null && !offers.isEmpty()) {
                        setVisibility(View.VISIBLE);
                    } else {
                        setVisibility(View.GONE);
                    }
                }
            } else {
                if (!AppSessionState.Companion.isGuestMode())
                    setVisibility(View.VISIBLE);
                else
                    setVisibility(View.GONE);
            }
        }
    }

    public boolean isRandomized() {
        return randomized;
    }

    public boolean isCyclic() {
        return cyclic;
    }

    /**
     * Must run before startAutoPlay, which passes randomized and interval to the adapter view.
     */
    public void loadIntervalConfig() {
        if (config != null) {
            randomized = config.isRandomized();
            interval = config.getInterval();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two arrows are handled here; any other view that has this listener does
        // nothing.
        if (v.equals(leftButton)) {
            adapterView.scrollToPrevious();
        } else if (v.equals(rightButton)) {
            adapterView.scrollToNext();
        }
    }

    public void loadCyclicConfig() {
        if (config != null) {
            // When config is null the looping default of true stays.
            cyclic = config.isCyclic();
        }

    }

    public void loadCompactConfig() {
        if (config != null) {
            compactHeader = config.isCompact();
        }
    }

    public final void setHeaderButtonText() {
        if (config != null) {
            CarouselItem headerButtonItem = config.getHeaderButtonItem();
            if (headerButtonItem != null) {
                String buttonText = headerButtonItem.getLabel();
                if (StringUtils.hasText(buttonText) && headerButtonView != null) {
                    setLocalizedText(headerButtonView, buttonText);
                    showHeaderButton();
                }

            }
        }
    }

    public final void setDescText() {
        if (config != null && config.getHeaderInfo() != null && StringUtils.hasText(config.getHeaderInfo().getDescText())) {
            setLocalizedText(descView, config.getHeaderInfo().getDescText());
            if (descView != null) {
                descView.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * Sets the background color for the view
     *
     * @param color - color value as integer
     */
    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Sets background Color for current view
     *
     * @param color - color value as a parseable color string
     */
    public void setBgColor(String color) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        this.setBackgroundColor(Color.parseColor(color));
    }

    /**
     * Set Carousel adapter data list
     */
    public void setDataList(List<DashboardModuleItem> offers) {
        // Replaces the offers and the adapter data only; the dots and the visibility are not
        // recomputed.
        this.offers = offers;
        adapterView.setData(asCarouselItems(offers));
    }

    /**
     * Set Padding for left Button
     *
     * @param padding - Padding value in pixels
     */
    public void setLeftButtonPadding(int padding) {
        // leftButton must already exist; initViews calls this right after creating it.
        leftButton.setPadding(padding, padding, padding, padding);
    }

    public void setNoDataStateBgColor(int color) {
        noDataBgColor = color;
    }

    /**
     * Set Padding for right Button
     *
     * @param padding - Padding value in pixels
     */
    public void setRightButtonPadding(int padding) {
        rightButton.setPadding(padding, padding, padding, padding);
    }

    public final void setHeaderTitleText() {
        if (config != null && config.getHeaderInfo() != null && StringUtils.hasText(config.getHeaderInfo().getTitleText())) {
            setLocalizedText(headerTitleView, config.getHeaderInfo().getTitleText());
            showHeaderTitle();
        }
    }


    public void loadButtonConfig() {
        if (config != null) {
            showButtons = config.isShowButtons();
        }
    }

    public final void loadHeaderStyle(CollectionItemData config) {
        // Looks up this carousel's entry in the style map by its style key. A missing entry gives
        // null, and the cast requires a HashMap.
        headerConfig = (HashMap<String, Object>) config.getStyleMap().get(config.getStyleKey());
    }

    public void loadIndicatorConfig() {
        if (config != null) {
            showIndicators = config.isShowIndicators();
        }
    }

    public void loadLargeMarginConfig() {
        if (config != null) {
            largeMargins = config.isLargeMargins();
        }
    }

    public final void applyBackground() {
        // A "bgColor" string in the style map wins; otherwise the app background color resource is
        // used.
        if (headerConfig != null && headerConfig.containsKey("bgColor")) {
            ViewStyleUtils.applyBackgroundColor(this,
                    (String) headerConfig.get("bgColor"), "bgColor");
        } else {
            setBgColor(ContextCompat.getColor(getContext(), R.color.app_bg));
        }
    }

    public final void bindItemListener() {
        if (itemClickListener != null) {
            // The adapter view gets the listener together with this config's key; nothing is bound
            // when there is no listener.
            adapterView.setupItem(itemClickListener, config.getKey());
        }
    }

    public CarouselView(Context context, AttributeSet attrs) {
        // The attribute constructors leave config and offers unset and build no child views.
        super(context, attrs);
    }

    public CarouselView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /** Orders numeric key strings by value: shorter text first, then character order. */
    private static int compareSortKeys(String k1, String k2) {
        // Example: "12" and "7" differ in length, so "7" comes first. "12" and "15" have the same
        // length, so the characters decide and "12" comes first.
        if (k1.length() != k2.length()) {
            return Integer.compare(k1.length(), k2.length());
        }
        return k1.compareTo(k2);
    }

    /** The offers as the carousel adapter takes them: offer configs hold CarouselItem entries. */
    @SuppressWarnings("unchecked")
    private static List<CarouselItem> asCarouselItems(List<DashboardModuleItem> items) {
        // The cast returns the same list object without copying it, so sorting the result reorders
        // offers. A non-CarouselItem element fails only when it is read as a CarouselItem.
        return (List<CarouselItem>) (List<?>) items;
    }
}
