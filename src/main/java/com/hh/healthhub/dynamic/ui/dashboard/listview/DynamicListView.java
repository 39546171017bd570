/*
 * Builds a vertical dashboard component that shows an optional title above a list of tiles, with a
 * load-more button when the model limits how many items are visible. The data constructor stores
 * the context, model and click listener, loads the style entry for the model and then runs
 * initLayout. initLayout creates the heading and load-more views, fills and trims the list, and
 * wraps it in a card for the subtitle style. It then applies styles, heading text and outer
 * margins. A load-more tap goes to the item listener, and onToggled switches the list between all
 * items and the limit and changes the button text.
 */
package com.hh.healthhub.dynamic.ui.dashboard.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.dashboard.ServicesFragment;
import com.hh.healthhub.dynamic.ui.dashboard.tileview.ListViewModule;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.CollectionItemData;
import unnamed.FontCache;
import unnamed.DeviceUtils;
import unnamed.ListComponentData;
import unnamed.ListItemDecoration;
import unnamed.TileAdapter;
import unnamed.LocalizedStrings;
import unnamed.NullDataException;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import androidx.core.content.ContextCompat;

public class DynamicListView extends LinearLayout implements ServicesFragment.ToggleCallback {
    public ProgressBar progressBar;
    /**
     * Style values for this component. The map stays empty unless loadStyles finds a HashMap under
     * the model's style key.
     */
    public Map<String, Object> styles = new HashMap<>();
    public Context context;
    public ListComponentData model;
    /**
     * Sizes handed with the list to ViewStyleUtils.setLayoutSize in applyDimensions. The defaults
     * -1 and -2 equal the platform values of MATCH_PARENT and WRAP_CONTENT, and applyDimensions
     * replaces them with the model's width and height parsed as dp.
     */
    public int horizontalMargin = -1;
    public int verticalMargin = -2;
    public TextView headingView;
    public RelativeLayout.LayoutParams headingParams;
    public ListViewModule listView;
    /**
     * Receives load-more taps and is passed on to the list for item clicks. When it is null,
     * attachItemClickListener does nothing.
     */
    public TileAdapter.ItemListener itemClickListener;

    public RelativeLayout.LayoutParams loadMoreParams;
    public TextView loadMoreView;

    public DynamicListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();

    }

    /**
     * The listener and styles are set before initLayout because initLayout attaches the listener
     * and chooses its layout branch from styles. The cast means any CollectionItemData that is not
     * a ListComponentData throws ClassCastException here.
     */
    public DynamicListView(Context context, final CollectionItemData model, TileAdapter.ItemListener itemClickListener) {
        super(context);
        this.context = context;
        this.model = (ListComponentData) model;
        setItemClickListener(itemClickListener);
        loadStyles();
        initLayout();
    }

    /**
     * The params are kept in loadMoreParams so initLayout can later add rules that centre the
     * button under the list. The button starts hidden.
     */
    public void createLoadMoreButton() {
        Resources resources = context.getResources();
        loadMoreParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        loadMoreView = new TextView(getContext());
        loadMoreView.setId(View.generateViewId());
        loadMoreView.setGravity(Gravity.CENTER);

        int margin = (int) resources.getDimension(R.dimen.margin_16);
        int marginTop = (int) resources.getDimension(R.dimen.margin_16);
        int marginBottom = (int) resources.getDimension(R.dimen.component_margin);
        loadMoreParams.setMargins(margin, marginTop, margin, marginBottom);
        loadMoreView.setLayoutParams(loadMoreParams);
        loadMoreView.setText(LocalizedStrings.getInstance().getString("LOAD_MORE"));
        loadMoreView.setTextColor(ContextCompat.getColor(context, R.color.color_1E7B74));

        loadMoreView.setBackground(ContextCompat.getDrawable(context, R.drawable.all_rounded_corner_btn_e0e0e0));
        // Vertical padding is in raw pixels, not from a dimension resource.
        loadMoreView.setPadding(0, 40, 0, 40);

        Typeface font3 = FontCache.getInstance().getTypeface(context, "fonts/JioType-Bold.ttf");
        // The font cache may return null, and then the default typeface stays.
        if (null != font3) {
            loadMoreView.setTypeface(font3);
        }

        loadMoreView.setOnClickListener(view -> onLoadMoreClicked(view));
        hideLoadMore();
    }

    private void onLoadMoreClicked(View view) {
        // There is no null check, so this tap needs a listener supplied through the constructor.
        itemClickListener.onLoadMoreClicked(this);

    }


    public final void hideLoadMore() {
        loadMoreView.setVisibility(GONE);
    }

    public final void showLoadMore() {
        loadMoreView.setVisibility(VISIBLE);
    }

    /**
     * The heading gets a generated id so the list or card can be placed BELOW it. It starts
     * hidden, and bindHeading shows it only for a non-empty title.
     */
    public final void createHeadingView() {
        Resources resources = context.getResources();
        headingParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headingView = new TextView(getContext());
        headingView.setId(View.generateViewId());

        int margin = (int) resources.getDimension(R.dimen.component_margin);
        int marginTop = (int) resources.getDimension(R.dimen.component_top_margin);
        int paddingText = (int) resources.getDimension(R.dimen.header_text_margin);
        headingParams.setMargins(margin, marginTop, paddingText, 0);
        headingView.setLayoutParams(headingParams);

        hideHeading();
    }

    /**
     * Sets up the adapter, then trims the list when a positive visible-item limit is exceeded. For
     * example, a limit of 3 with 5 tiles shows 3, while a limit of 0, or 5 tiles with a limit of
     * 5, leaves every tile shown. A NullDataException is only printed, which leaves the list
     * without the trim.
     */
    public void configureListView(ListViewModule listView) {
        if (null != listView) {
            try {
                listView.setupAdapter();
                if (this.model.getVisibleItemLimit() > 0 && listView.getTileData().size() > this.model.getVisibleItemLimit()) {
                    listView.setListDataForLoadMoreLess(this.model.getVisibleItemLimit());
                }
            } catch (NullDataException e) {
                e.printStackTrace();
            }
        }
    }

    public final void initLayout() {
        setOrientation(VERTICAL);

        createHeadingView();
        createLoadMoreButton();
        Resources resources = context.getResources();


        listView = new ListViewModule(getContext());


        // The list receives the model's full data before configureListView trims it to the limit.
        listView.setData(model.getListData());

        ListItemDecoration divider = new ListItemDecoration(context);
        divider.setDrawable(ContextCompat.getDrawable(context, R.drawable.family_recycler_horizontal_divider));
        listView.addItemDecoration(divider);

        configureListView(listView);

        attachItemClickListener();

        // Starts hidden and is centred in the wrapper RelativeLayout that holds the heading and
        // the list.
        progressBar = new ProgressBar(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(params);
        progressBar.setVisibility(View.GONE);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Pins the heading to the left of the wrapper; the list or card below is positioned
        // relative to its id.
        headingParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

        relativeLayout.addView(headingView);
        // List with subtitles is wrapped in a card, with an optional load-more button below it
        if (styles.containsKey("listwithImageAndTextAndSubTitle")) {
            RelativeLayout.LayoutParams loadMoreLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            RelativeLayout listLayoutParent = new RelativeLayout(context);
            listLayoutParent.setLayoutParams(loadMoreLayoutParams);
            CardView cardView = new CardView(context);
            FrameLayout.LayoutParams cardLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            cardLayoutParams.rightMargin = (int) getResources().getDimension(R.dimen.component_margin);
            cardLayoutParams.leftMargin = (int) getResources().getDimension(R.dimen.component_margin);
            cardLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.margin_16);
            cardLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.margin_5);
            cardView.setPadding(0, 0, 0, 24);
            cardView.setLayoutParams(cardLayoutParams);
            loadMoreLayoutParams.addRule(RelativeLayout.BELOW, headingView.getId());
            RelativeLayout listLayoutParent1 = new RelativeLayout(context);
            listLayoutParent1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // Reuses the list's existing params, cast to LinearLayout params, and sets margins of
            // 40 and 10 pixels. The list then gets an id so the load-more button can be ruled
            // BELOW it.
            LayoutParams layoutParams = (LayoutParams) listView.getLayoutParams();
            layoutParams.setMargins(40, 10, 40, 10);
            listView.setId(View.generateViewId());
            listLayoutParent1.addView(listView);
            // Uses the same test as configureListView: the button is added under the list only
            // when the tile count exceeds a positive limit, and otherwise it stays hidden and is
            // never added.
            if (this.model.getVisibleItemLimit() > 0 && listView.getTileData().size() > this.model.getVisibleItemLimit()) {
                showLoadMore();
                listLayoutParent1.addView(loadMoreView);
                loadMoreParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                loadMoreParams.addRule(RelativeLayout.BELOW, listView.getId());
            } else {
                hideLoadMore();
            }
            cardView.setCardBackgroundColor(Color.WHITE);
            // Elevation and radius follow isElevated, but a model that is not card style then
            // resets both to zero, so isCardStyle false overrides isElevated.
            if (model.isElevated()) {
                cardView.setCardElevation(5.0f);
                cardView.setRadius((int) getResources().getDimension(R.dimen.component_margin));
            } else {
                cardView.setCardElevation(0.0f);
            }
            if (!model.isCardStyle()) {
                cardView.setCardElevation(0.0f);
                cardView.setRadius(0.0f);
                cardView.setPreventCornerOverlap(false);
            }
            cardView.addView(listLayoutParent1);
            listLayoutParent.addView(cardView);
            relativeLayout.addView(listLayoutParent);
        } else {
            // Every other style puts the list straight under the heading, with no card and no
            // load-more button.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            listView.setLayoutParams(layoutParams);
            layoutParams.addRule(RelativeLayout.BELOW, headingView.getId());
            relativeLayout.addView(listView);
        }
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        relativeLayout.addView(progressBar);
        addView(relativeLayout);

        // Styles run after the views are built because they style the heading view and size the
        // list.
        applyStyles(styles);

        // bindHeading runs after applyStyles, so the title text is set on a heading that is
        // already styled.
        bindHeading();
        // Only the non-card layout gets outer margins here. The card layout relies on the card's
        // own margins.
        if(!(styles.containsKey("listwithImageAndTextAndSubTitle"))) {
            int margin = (int) resources.getDimension(R.dimen.tip_of_the_day_box_left_right_margin);
            int topBottom = (int) resources.getDimension(R.dimen.tip_of_the_day_box_top_bottom_margin);
            applyOuterMargins(margin, topBottom, margin);
        }


    }

    public final void loadStyles() {
        if (null != model) {
            // Replaces the empty default map with the entry under the model's style key, and that
            // entry must be a HashMap. Without a model or an entry the map stays empty.
            HashMap<String, Object> loaded = (HashMap<String, Object>) this.model.getStyleMap().get(this.model.getStyleKey());
            if (null != loaded) {
                this.styles = loaded;
            }
        }
    }

    /**
     * A missing or empty title leaves the heading hidden, as createHeadingView left it.
     */
    public final void bindHeading() {
        if (null != model && StringUtils.isNotEmpty(model.getTitle())) {
            setHeadingText(model.getTitle());
            showHeading();
        }
    }

    @Override
    public void onToggled(boolean isExpanded) {
        if (isExpanded) {
            loadMoreView.setText(LocalizedStrings.getInstance().getString("LESS"));
            listView.refreshTiles();
        } else {
            loadMoreView.setText(LocalizedStrings.getInstance().getString("LOAD_MORE"));
            listView.setListDataForLoadMoreLess(this.model.getVisibleItemLimit());
        }
    }

    public void setBGColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * The top value is used for the bottom margin as well, and any existing layout params are
     * replaced by new ones that are MATCH_PARENT in both directions.
     */
    public void applyOuterMargins(int left, int top, int right) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(left, top, right, top);
        setLayoutParams(params);
    }

    /**
     * Keeps the existing params when present so their other settings survive, and needs them to be
     * MarginLayoutParams for the cast. With no params it creates LinearLayout params that are
     * MATCH_PARENT wide and WRAP_CONTENT high.
     */
    public void applyMargins(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        if (null == params) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.setMargins(left, top, right, bottom);
        setLayoutParams(params);
    }

    public void setContainerMargin(int margin) {

        applyMargins(margin, margin, margin, margin);

    }

    /**
     * Runs in order: header text style, then background colour, then list size.
     */
    public final void applyStyles(Map<String, Object> styles) {
        setHeaderStyle(styles);
        setBackgroundStyle(styles);
        applyDimensions();

    }

    /**
     * Non-empty model width and height strings are parsed as dp, and empty ones keep the current
     * values. With no model, the list therefore gets the -1 and -2 defaults.
     */
    public final void applyDimensions() {

        if (null != model) {

            if (StringUtils.isNotEmpty(model.getWidth())) {

                horizontalMargin = (int) ViewStyleUtils.parseDimension(model.getWidth(), "dp");
            }

            if (StringUtils.isNotEmpty(model.getHeight())) {
                verticalMargin = (int) ViewStyleUtils.parseDimension(model.getHeight(), "dp");
            }
        }

        ViewStyleUtils.setLayoutSize(listView, verticalMargin, horizontalMargin);

    }

    private void setBackgroundStyle(Map<String, Object> styles) {
        // Only a non-empty bgColor value is applied to this whole view.
        if (null != styles && styles.containsKey("bgColor")) {
            String color = (String) styles.get("bgColor");
            if (StringUtils.isNotEmpty(color)) {
                ViewStyleUtils.applyBackgroundColor(this, color, "bgColor");
            }
        }
    }


    private void setHeaderStyle(Map<String, Object> styles) {
        // Follows the path styles, then header, then headerTitle. Each level must be a map, and a
        // missing level leaves the heading style unchanged.
        if (null != styles && styles.containsKey("header")) {
            Map<String, Object> headerStyles = (Map<String, Object>) styles.get("header");

            if (null != headerStyles && headerStyles.containsKey("headerTitle")) {
                Map<String, Object> headerTitle = (Map<String, Object>) headerStyles.get("headerTitle");
                if (null != headerTitle) {
                    ViewStyleUtils.applyTextStyle(headingView, headerTitle);
                    ViewStyleUtils.applyFontStyle(getContext(), headerTitle, headingView);
                }
            }
        }
    }


    public final void attachItemClickListener() {
        // Passes the model's title and component id to the list together with the listener.
        if (null != itemClickListener) {
            listView.updateItemState(itemClickListener, model.getTitle(), model.getComponentId());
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

    public void setHeadingText(String headingText) {
        if (null != headingView) {
            // The heading text is rendered from HTML, so markup in the title is interpreted.
            headingView.setText(DeviceUtils.fromHtml(headingText));
        }
    }

    /**
     * Replaces the list data without reapplying the visible-item limit or the load-more
     * visibility.
     */
    public void setData(List<?> data) {
        if (null != listView) {
            listView.setData(data);
        }
    }

    private void setItemClickListener(final TileAdapter.ItemListener clickListener) {
        itemClickListener = clickListener;
    }


    public final void hideHeading() {
        headingView.setVisibility(GONE);
    }

    public final void showHeading() {
        headingView.setVisibility(VISIBLE);
    }

}
