/*
 * Builds one side-menu group row: a margined container holding a right-aligned arrow and a padded
 * title. setDataToView sets the title from HTML, reads the "listWithText" style and the item's own
 * data, and then styles the row twice. The first pass uses the list style; applyData then replaces
 * listStyle with the item data and applies it again. As a result, item-level bgColor and titleText
 * win where present, while width and height from the first pass carry over unless the item sets
 * its own.
 */
package com.hh.healthhub.dynamic.ui.sidemenu;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hh.healthhub.R;

import java.util.Map;

import unnamed.ActivityUtils;
import unnamed.FontManager;
import unnamed.HtmlTextUtils;
import unnamed.SideMenuItemData;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;

public class SideListGroupItemRow extends RelativeLayout {


    public TextView titleView;
    public RelativeLayout container;
    public Map<String, Object> listStyle;
    public Map<String, Object> itemData;

    /**
     * Default size is full width and content height; setHeightWidth overwrites these fields only
     * for keys that are present.
     */
    public int itemWidth = LayoutParams.MATCH_PARENT;
    public int itemHeight = LayoutParams.WRAP_CONTENT;

    /**
     * Only this constructor builds the child views; with the AttributeSet constructors, titleView
     * and container stay null.
     */
    public SideListGroupItemRow(Context context) {
        super(context);
        buildLayout();
    }


    public SideListGroupItemRow(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public SideListGroupItemRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    /**
     * Width and height are read as dp strings. A missing key is skipped, so it never reaches
     * parseDimension. Values left unset keep the previous field
     * values.
     */
    private void setHeightWidth(Map<String, Object> itemStyle) {

        if (itemStyle != null) {
            // String.valueOf turns a null entry into the non-empty text "null", which is why the
            // raw get is also checked for null.
            String modWidth = String.valueOf(itemStyle.get("width"));
            if (itemStyle.get("width") != null && StringUtils.isNotEmpty(modWidth)) {
                itemWidth = (int) ViewStyleUtils.parseDimension(String.valueOf(itemStyle.get("width")), "dp");
            }
            String modHeight = String.valueOf(itemStyle.get("height"));
            if (itemStyle.get("height") != null && StringUtils.isNotEmpty(modHeight)) {
                itemHeight = (int) ViewStyleUtils.parseDimension(String.valueOf(itemStyle.get("height")), "dp");
            }
        }

        // Right-to-left layouts size the row through a separate ViewStyleUtils call.
        if (ActivityUtils.isRightToLeft()) {
            ViewStyleUtils.setLayoutSizeRtl(this, itemWidth, itemHeight);
        } else {
            ViewStyleUtils.setLayoutSize(this, itemWidth, itemHeight);
        }


    }


    public void applyData() {
        if (null != itemData) {
            // The item data replaces the list style for good, so any later applyStyle call uses
            // the item map.
            listStyle = itemData;
            applyStyle();
        }

    }

    public void applyStyle() {

        // bgColor is applied to the inner container, not to this row, so the outer margins stay
        // unpainted.
        if (null != listStyle && listStyle.containsKey("bgColor")) {
            ViewStyleUtils.applyBackground(container, (String) listStyle.get("bgColor"), "5");
        }

        if (null != listStyle && listStyle.containsKey("titleText")) {
            // titleText holds a nested style map applied to the title view.
            Map<String, Object> titleStyle = (Map<String, Object>) listStyle.get("titleText");
            if (titleStyle != null) {
                ViewStyleUtils.setTextStyle(titleView, titleStyle);
                ViewStyleUtils.applyTextAppearance(getContext(), titleStyle, titleView);
            }
        }

        // Runs even when listStyle is null; the fields then keep their current values and are
        // reapplied.
        setHeightWidth(listStyle);
    }

    public final void createTitle() {

        titleView = new TextView(getContext());
        titleView.setId(View.generateViewId());
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        textParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleView.setLayoutParams(textParams);
        int verticalPadding = (int) (getResources().getDimension(R.dimen.padding_5));
        int horizontalPadding = (int) (getResources().getDimension(R.dimen.padding_10));
        titleView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // Typeface comes from a font file path in assets through FontManager; the text size is a
        // pixel value from a dimension resource.
        Typeface typeface = FontManager.getInstance().getTypeface(getContext(), "fonts/JioType-Medium.ttf");
        titleView.setTypeface(typeface);
        titleView.setTextColor(getResources().getColor(R.color.black));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_16));

    }


    public final void buildLayout() {

        // The container gets margins on the left, top and right but not the bottom, so stacked
        // rows are separated only by the top margin.
        int margin = (int) (getResources().getDimension(R.dimen.margin_10));
        container = new RelativeLayout(getContext());
        RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        container.setId(View.generateViewId());
        l.setMargins(margin, margin, margin, 0);
        container.setLayoutParams(l);

        ImageView arrowView = new ImageView(getContext());
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        arrowParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        arrowParams.setMargins(margin, margin, margin, margin);
        arrowView.setLayoutParams(arrowParams);
        arrowView.setImageResource(R.drawable.arrow_gray_light);
        arrowView.setId(View.generateViewId());


        // createTitle must run before the title is added, since it creates titleView.
        createTitle();

        container.addView(arrowView);
        container.addView(titleView);

        addView(container);


    }

    public void readItemData(SideMenuItemData itemData) {
        if (itemData != null) {
            this.itemData = itemData.getItemData();
        }
    }

    public void readListStyle(SideMenuItemData data) {
        // Only the "listWithText" entry of the styles map is read; without it, listStyle keeps its
        // previous value.
        if (data != null && data.getStyles().containsKey("listWithText")) {
            this.listStyle = (Map<String, Object>) data.getStyles().get("listWithText");
        }
    }

    public void setDataToView(SideMenuItemData child) {

        // The title is converted from HTML first; the style steps that follow do not change its
        // text.
        setMenuGroupText(HtmlTextUtils.fromHtml(child.getTitle()));
        readListStyle(child);
        readItemData(child);
        applyStyle();
        applyData();
    }


    public void setMenuGroupText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }

    }

}
