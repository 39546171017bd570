/*
 * Builds a header label, a tip card and a hidden progress bar once in the constructor, then fills
 * and styles them each time bind receives tip data. bind reads sizes from the tip, hands its first
 * item to the card and sets the header text. It then applies header style maps, first from the
 * tip's extras map and then from the item's extras, so the item's style is applied last. The
 * fields tip, tipItem, headerData and extras carry results from one step of bind to the next, and
 * they keep their values between calls.
 */
package com.hh.healthhub.dynamic.ui.dashboard.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.TipOfTheDayData;
import unnamed.DeviceUtils;
import unnamed.DashboardModuleItem;
import unnamed.ViewStyleUtils;
import unnamed.FontManager;
import unnamed.TipOfTheDayItem;
import unnamed.TipOfTheDayCardView;
import androidx.core.content.ContextCompat;
import unnamed.StringUtils;
import unnamed.CollectionItemData;

public class TipOfTheDayView extends RelativeLayout {

    public TipOfTheDayCardView contentView;
    public TextView headerView;
    public RelativeLayout.LayoutParams headerParams;
    public ProgressBar progressBar;
    public Map<String, Object> extras;
    /**
     * Defaults are the MATCH_PARENT and WRAP_CONTENT constants. applyLayoutSizes replaces them
     * with values parsed from the tip and keeps the last parsed value when a later tip gives none.
     */
    public int widthDp = ViewGroup.LayoutParams.MATCH_PARENT;
    public int heightDp = ViewGroup.LayoutParams.WRAP_CONTENT;
    public TipOfTheDayData tip;
    public TipOfTheDayItem tipItem;
    public HashMap<String, Object> headerData;
    public TipOfTheDayCardView.Listener listener;

    /**
     * The listener is stored before buildLayout because the card view is created there with it.
     */
    public TipOfTheDayView(Context context, TipOfTheDayCardView.Listener listener) {
        super(context);
        this.listener = listener;
        buildLayout();
    }

    /**
     * The unit is pixels, which matches the pixel value that getDimension returns in styleHeader.
     */
    private void setHeaderFontSize(float labelFontSize) {
        headerView.setTextSize(TypedValue.COMPLEX_UNIT_PX, labelFontSize);
    }

    private void setHeaderId(int id) {
        headerView.setId(id);
    }

    private void setHeaderTextColor(int colorResourceId) {
        headerView.setTextColor(colorResourceId);
    }

    private void setHeaderTypeFace(String typeFacePath) {
        // A null path leaves the header's current typeface in place.
        if (typeFacePath != null) {
            Typeface tf = FontManager.getInstance().getTypeface(getContext(), typeFacePath);
            headerView.setTypeface(tf);
        }
    }

    /**
     * Only the "header" entry of the map has any effect, because this delegates to
     * applyHeaderProperties.
     */
    public final void applyExtras(Map<String, Object> properties) {
        if (properties != null) {
            applyHeaderProperties(properties);
        }
    }

    public final void applyHeaderProperties(Map<String, Object> properties) {
        // The "header" value must be a Map, or the cast throws ClassCastException. A missing or
        // null entry leaves the header unchanged.
        if (properties != null && properties.containsKey("header")) {
            Map<String, Object> header = (Map<String, Object>) properties.get("header");
            if (header != null) {
                ViewStyleUtils.applyStyle(headerView, header);
                ViewStyleUtils.applyTextStyle(this.getContext(), header, headerView);
            }
        }
    }

    public final void applyMargins() {
        // Both dimensions are converted to pixels and truncated to int. The bottom margin is set
        // to 0, so only the top value of the top/bottom pair is used.
        int leftRightMargins = (int) getResources().getDimension(R.dimen.tip_of_the_day_box_left_right_margin);
        int topbottomMargins = (int) getResources().getDimension(R.dimen.tip_of_the_day_box_top_bottom_margin);
        LinearLayout.LayoutParams carouselViewPagerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        carouselViewPagerParams.setMargins(leftRightMargins, topbottomMargins, leftRightMargins, 0);
        // These are LinearLayout params. applyLayoutSizes calls this again on every bind, so the
        // params are replaced each time.
        this.setLayoutParams(carouselViewPagerParams);
    }

    /**
     * The order matters: loadExtras reads tipItem, which bindTip sets, and extras are applied
     * after headerData so the item's header style goes last. A null argument casts to a null tip,
     * and only the size and margin step then runs, using the stored sizes.
     */
    public void bind(CollectionItemData data) {
        tip  = (TipOfTheDayData) data;
        applyLayoutSizes();
        bindTip();
        loadHeaderData();
        loadExtras(tipItem);
        applyHeaderProperties(headerData);
        applyExtras(extras);
    }

    public final void buildLayout() {
        RelativeLayout layout = new RelativeLayout(this.getContext());

        headerView = new TextView(this.getContext());
        headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setId(R.id.tip_of_the_header_id);
        // styleHeader ends by setting the header id to 100, which replaces the resource id set
        // just above. The BELOW rule on the card therefore refers to id 100.
        styleHeader();
        headerView.setLayoutParams(headerParams);

        // Receives listener, so the field must already be assigned. The AttributeSet constructor
        // never reaches this line.
        contentView = new TipOfTheDayCardView(this.getContext(), listener);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) contentView.getLayoutParams();
        contentView.setLayoutParams(contentParams);

        headerParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);

        contentParams.addRule(RelativeLayout.BELOW, headerView.getId());

        progressBar = new ProgressBar(this.getContext());
        RelativeLayout.LayoutParams progressParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progressBar.setLayoutParams(progressParams);
        // The bar starts hidden and is centred over the other children. Nothing in this class
        // makes it visible.
        progressBar.setVisibility(GONE);

        progressParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        layout.addView(headerView);
        layout.addView(contentView);
        layout.addView(progressBar);
        layout.setLayoutParams(layoutParams);

        // The view tree is this view, then one inner RelativeLayout, then the header, card and
        // progress bar.
        addView(layout);

        applyMargins();
    }

    public final void loadExtras(TipOfTheDayItem tipOfTheDayItem) {
        // A null item leaves the extras from an earlier bind in place.
        if (tipOfTheDayItem != null) {
            extras = tipOfTheDayItem.getExtras();
        }
    }

    public final void bindTip() {
        if (tip != null) {
            if (contentView != null) {
                List<DashboardModuleItem> collectionItems = tip.getItems();
                // Only the first item of the list goes to the card. With a null or empty list,
                // tipItem keeps its previous value and the card is not rebound. The cast throws if
                // the first item is not a TipOfTheDayItem.
                if (collectionItems != null && !collectionItems.isEmpty()) {
                    tipItem = (TipOfTheDayItem) collectionItems.get(0);
                    if (tipItem != null) {
                        contentView.bindItem(tipItem);
                    }
                }
            }
            String header = tip.getTitle();
            // A title with no text leaves the previous header text showing.
            if (StringUtils.hasText(header)) {
                setHeaderText(header);
            }
        }
    }

    public final void loadHeaderData() {
        if (tip != null) {
            // The style map is looked up in the tip's extras map under the tip's own key. The
            // value must be a HashMap or the cast throws.
            headerData = (HashMap<String, Object>) tip.getExtrasMap().get(tip.getKey());
        }
    }

    public final void styleHeader() {
        // The resources are read as pixels, the margins are truncated to int, and the top margin
        // is fixed at 0.
        float font = getResources().getDimension(R.dimen.header_text_font_size);
        int left = (int) getResources().getDimension(R.dimen.header_text_margin_left_right);
        int top = (int) 0;
        int right = (int) getResources().getDimension(R.dimen.header_text_margin);
        int bottom = (int) getResources().getDimension(R.dimen.header_text_margin_bottom);
        setHeaderMargins(left, top, right, bottom);
        setHeaderTextColor(ContextCompat.getColor(this.getContext(), R.color.header_text_color));
        setHeaderFontSize(font);
        setHeaderTypeFace("fonts/JioType-Medium.ttf");
        setHeaderTextColor(ContextCompat.getColor(this.getContext(), R.color.header_text_color));
        setHeaderId(100);
    }

    public final void setHeaderMargins(int left, int top, int right, int bottom) {
        if (headerParams != null) {
            setMarginsOf(headerParams, left, top, right, bottom);
        }
    }


    /**
     * Example: if parseDimension returns 320.7 for the width text, widthDp becomes 320 through the
     * int cast, while an empty height text keeps heightDp at WRAP_CONTENT.
     */
    public final void applyLayoutSizes() {
        if (tip != null) {
            if (StringUtils.hasText(tip.getWidth()))
                widthDp = (int) ViewStyleUtils.parseDimension(tip.getWidth(), "dp");
            if (StringUtils.hasText(tip.getHeight()))
                heightDp = (int) ViewStyleUtils.parseDimension(tip.getHeight(), "dp");
        }
        // Sizes go to the card only, with height passed before width. This runs even when tip is
        // null, using the stored or default values.
        ViewStyleUtils.setSize(contentView, heightDp, widthDp);
        applyMargins();
    }

    public final void setMarginsOf(RelativeLayout.LayoutParams params, int left, int top, int right, int bottom) {
        if (params != null) {
            params.setMargins(left, top, right, bottom);
        }
    }

    public void setHeaderText(String header) {
        headerView.setText(DeviceUtils.fromHtml(header));
    }

    /**
     * This constructor does not call buildLayout, so headerView, contentView, progressBar and
     * listener stay null. bind and the header setters need those views.
     */
    public TipOfTheDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
