/*
 * Builds a health-tips card in code. The card has a header row with a title and a
 * show-more/show-less toggle, a scrollable body with the first tip and an expandable list of the
 * rest, and a bottom bar with previous and next buttons. Labels and styles come from the
 * HealthTipCollectionItem model's data. They are read into footerData before any view is built.
 * Callers pass tips to setTips, which fills the rows and hands the first tip to the SOS
 * notification helper. Expand and collapse animate the list's height, a flag blocks toggle clicks
 * for the animation time, and previous/next clicks are forwarded to the NavigationListener.
 */
package com.hh.healthhub.dynamic.ui.heallthtip.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.views.UbuntuMediumTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HealthHubAnalytics;
import unnamed.AnalyticsConstants;
import unnamed.AnalyticsEvents;
import unnamed.Analytics;
import unnamed.CollectionItemData;
import androidx.core.content.ContextCompat;
import unnamed.HealthTipCollectionItem;
import unnamed.HealthTipData;
import unnamed.SosNotificationHelper;
import unnamed.ListItemData;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.TipItemView;
import unnamed.ViewStyleUtils;

public class CustomeExpandableView extends LinearLayout {


    /**
     * Number of leading tips placed in tipsContainer. refreshTips puts every tip from this index
     * onward into expandableList.
     */
    public final int initialTipCount = 1;
    /**
     * Style map read from the model. The header, footer and background helpers each check for null
     * or missing keys before reading it.
     */
    public Map<String, Object> footerData = new HashMap<>();
    public LinearLayout tipsContainer;
    public LinearLayout expandableList;
    public UbuntuMediumTextView showMoreButton;
    public ScrollView scrollView;
    public ExpandCallback expandCallback;
    public Integer animationDuration;
    public HealthTipCollectionItem model;
    public Animation animation;
    public List<HealthTipData> tips = new ArrayList<>();
    /**
     * Set by a toggle click and cleared after animationDuration. onShowMoreClicked ignores clicks
     * while it is true.
     */
    public Boolean animating = false;
    public RelativeLayout prevNextLayout;
    public NavigationListener navigationListener;


    /**
     * footerData is loaded before initView because the header and navigation buttons read their
     * styles from it when they are created. The background is applied last, to this view itself.
     * The argument must be a HealthTipCollectionItem, or the cast throws ClassCastException.
     */
    public CustomeExpandableView(Context context, CollectionItemData healthTipCollectionItem) {
        super(context);
        this.model = (HealthTipCollectionItem) healthTipCollectionItem;
        loadFooterData();
        initView();
        applyBackground(footerData);
    }

    /**
     * These constructors leave model null. Labels fall back to localized or resource defaults, and
     * no styling data is loaded.
     */
    public CustomeExpandableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CustomeExpandableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Replaces the empty default map with the entry stored under the model's data key. The cast
     * needs that entry to be a HashMap or null.
     */
    public final void loadFooterData() {
        if (model != null) {
            footerData = (HashMap<String, Object>) model.getData().get(model.getDataKey());

        }

    }


    /**
     * Copies the given list into tips, so later changes to the caller's list do not reach this
     * view. A null list leaves the current tips and rows untouched.
     */
    public void setTips(List<HealthTipData> healthTipDataList) {

        if (healthTipDataList != null) {
            tips.clear();
            tips.addAll(healthTipDataList);
        } else {
            return;
        }
        refreshTips();
    }

    // The first tips always stay visible; the rest go into the expandable list.
    public void refreshTips() {

        // Guards calls made before initView has created the containers. scrollView is created with
        // them, so it is also set once this check passes.
        if (tipsContainer == null || expandableList == null) {

            return;

        }
        // During construction tips is still empty, so the call from initView stops here. Rows
        // first appear when setTips is called.
        if (tips == null || tips.isEmpty()) {

            return;

        }

        // One template item, built from the model's cell style, is shared by every new row created
        // below.
        ListItemData listItem = getDummyListItem();
        // Rows are reused by position: tip i goes into child i of tipsContainer. When that child
        // does not exist yet, a new TipItemView is appended. Tips that are null or have empty text
        // are skipped.
        for (int i = 0; i < initialTipCount; i++) {

            HealthTipData tipItem = tips.get(i);
            if (tipItem == null || StringUtils.isEmpty(tipItem.getTipText())) {
                continue;
            }
            TipItemView tipView = (TipItemView) tipsContainer.getChildAt(i);
            if (tipView != null) {
                tipView.setData(footerData);
                tipView.setTipOfTheDayText(tipItem.getTipText());
            } else {
                tipView = new TipItemView(getContext(), listItem);
                tipView.setData(footerData);
                tipView.setTipOfTheDayText(tipItem.getTipText());
                tipsContainer.addView(tipView);
            }

        }

        // The remaining tips fill expandableList, offset by initialTipCount. With four tips, tips
        // 1, 2 and 3 land in its children 0, 1 and 2.
        for (int i = initialTipCount; i < tips.size(); i++) {

            HealthTipData tipItem = tips.get(i);
            if (tipItem == null || StringUtils.isEmpty(tipItem.getTipText())) {
                continue;
            }
            TipItemView tipView = (TipItemView) expandableList.getChildAt(i - initialTipCount);
            if (tipView != null) {
                tipView.setData(footerData);
                tipView.setTipOfTheDayText(tipItem.getTipText());
            } else {
                tipView = new TipItemView(getContext(), listItem);
                tipView.setData(footerData);
                tipView.setTipOfTheDayText(tipItem.getTipText());
                expandableList.addView(tipView);
            }

        }
        // The first tip is also handed to the SOS notification helper, with refreshProfile's flag
        // set to true.
        setHealthTipOnSosNotification(tips.get(0));

        // Returns the body to the top so the first tip is in view after a refresh.
        scrollView.scrollTo(0,0);
    }

    /**
     * Does nothing when the helper singleton is not available for this context.
     */
    private void setHealthTipOnSosNotification(HealthTipData healthTipData) {

        SosNotificationHelper healthTipManager = SosNotificationHelper.getInstance(getContext());
        if (healthTipManager == null) {
            return;
        }

        healthTipManager.refreshProfile(getContext(), healthTipData, true);

    }

    /**
     * Reads model data under healthtip_expandablelist, then cellwithtext, and uses it as the row
     * template's data. If the model, either map or either key is missing, a plain ListItemData is
     * returned.
     */
    private ListItemData getDummyListItem() {

        ListItemData dummyListItem = new ListItemData();
        if (model == null) {

            return dummyListItem;
        }
        Map<String, Object> collectionData = model.getData();
        if (collectionData != null && collectionData.containsKey("healthtip_expandablelist")) {

            Map<String, Object> listItemData = (Map<String, Object>) collectionData.get("healthtip_expandablelist");
            if (listItemData != null && listItemData.containsKey("cellwithtext")) {

                dummyListItem.setData((Map<String, Object>) listItemData.get("cellwithtext"));

            }

        }
        return dummyListItem;
    }

    /**
     * The root is a RelativeLayout with the header pinned to the top, the navigation bar pinned to
     * the bottom, and the scroll view placed between them. createHeader also creates
     * showMoreButton, which showLessInitially needs later.
     */
    public final void initView() {

        // Platform short animation time in milliseconds. It is used both for the height animations
        // and for the click lock.
        animationDuration = getContext().getResources().getInteger(android.R.integer.config_shortAnimTime);
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        scrollView = new ScrollView(getContext());
        RelativeLayout mainContainer = new RelativeLayout(getContext());
        mainContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tipsContainer = new LinearLayout(getContext());
        tipsContainer.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tipsContainer.setOrientation(LinearLayout.VERTICAL);

        expandableList = new LinearLayout(getContext());
        expandableList.setOrientation(LinearLayout.VERTICAL);
        expandableList.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The extra tips start hidden; showLessInitially opens them shortly after construction.
        expandableList.setVisibility(View.GONE);
        LinearLayout header = createHeader(footerData);
        prevNextLayout = getPreviousNextSteps();

        LinearLayout container = new LinearLayout(getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container.setOrientation(LinearLayout.VERTICAL);
        container.addView(tipsContainer);
        container.addView(expandableList);
        scrollView.addView(container);

        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        scrollView.setFillViewport(true);
        // These rules use the ids set in getPreviousNextSteps and createHeader, which keeps the
        // scroll view between the two bars.
        scrollParams.addRule(RelativeLayout.ABOVE, R.id.prevNextId);
        scrollParams.addRule(RelativeLayout.BELOW,R.id.headerId);
        scrollView.setLayoutParams(scrollParams);
        mainContainer.addView(header);
        mainContainer.addView(scrollView);
        mainContainer.addView(prevNextLayout);
        addView(mainContainer);

        this.refreshTips();
        // The 100 ms delay lets the view be laid out first, since expandList measures the list
        // against its parent's current width. The card therefore opens expanded, with the button
        // reading show less.
        postDelayed(() -> showLessInitially(), 100);
    }

    /**
     * Previous sits on the left (orientation 0) and next on the right (orientation 1), both
     * vertically centred. Labels come from the model when it is present, otherwise from the string
     * resource or localized strings.
     */
    private RelativeLayout getPreviousNextSteps() {

        RelativeLayout prevNextLayout = new RelativeLayout(getContext());
        prevNextLayout.setId(R.id.prevNextId);
        RelativeLayout.LayoutParams prevNextLayoutLP = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String previous = getResources().getString(R.string.previous);

        if (model != null) {
            previous = model.getLeftButtonText();
        }

        LinearLayout previousButton = createNavButton(previousClickListener, previous, 0, footerData);

        RelativeLayout.LayoutParams previousParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        previousParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        previousParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        previousButton.setLayoutParams(previousParams);

        String next = LocalizedStrings.getInstance().getString("NEXT");

        if (model != null) {
            next = model.getRightButtonText();
        }
        LinearLayout nextButton = createNavButton(nextClickListener, next, 1, footerData);

        RelativeLayout.LayoutParams nextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        nextParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        nextButton.setLayoutParams(nextParams);


        prevNextLayout.addView(previousButton);
        prevNextLayout.addView(nextButton);
        prevNextLayoutLP.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        prevNextLayout.setLayoutParams(prevNextLayoutLP);
        return prevNextLayout;

    }

    private void resetAnimating() {
        animating = false;
    }

    private void onShowMoreClicked(View view) {

        // Ignore clicks while an expand/collapse animation is still running.
        if (!animating) {

            // A visible list means it is expanded, so this click collapses it and sets the label
            // to show more, preferring the model's text. Otherwise the list expands and the label
            // becomes show less.
            if (expandableList.getVisibility() == View.VISIBLE) {
                collapseList();
                showMoreButton.setText(LocalizedStrings.getInstance().getString("SHOW_MORE"));
                if (model != null) {
                    showMoreButton.setText(model.getShowMoreText());
                }
                HealthHubAnalytics.getInstance().recordNamedEvent("Articles Show More Clicked");
            } else {
                expandToShowLess(showMoreButton);
                HealthHubAnalytics.getInstance().recordNamedEvent("Articles Show Less Clicked");
            }

            // The lock is cleared by a Handler on the current thread's looper after
            // animationDuration, the same length as the animation.
            animating = true;

            new Handler().postDelayed(() -> resetAnimating(), animationDuration);

        }

    }

    private void showLessInitially() {

        expandToShowLess(showMoreButton);

    }


    /**
     * The header row is anchored to the parent top and carries the id that the scroll view's BELOW
     * rule refers to.
     */
    public final LinearLayout createHeader(Map<String, Object> footerData) {
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setId(R.id.headerId);
        RelativeLayout.LayoutParams headerLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        header.setLayoutParams(headerLp);
        TextView expandableHeader = new TextView(this.getContext());
        expandableHeader.setText(LocalizedStrings.getInstance().getString("HEALTH_TIPS"));
        if (model != null) {
            expandableHeader.setText(model.getHeaderText());
        }
        expandableHeader.setGravity(Gravity.CENTER_VERTICAL);
        expandableHeader.setTextColor(ContextCompat.getColor(getContext(), R.color.header_text_color));
        expandableHeader.setMaxLines(1);
        // Width 0 with weight 1 lets the title fill the row and pushes the toggle button to the
        // right edge.
        LinearLayout.LayoutParams expandableHeaderLP = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        expandableHeaderLP.weight = 1.0f;
        expandableHeader.setLayoutParams(expandableHeaderLP);
        applyHeaderStyle(expandableHeader, footerData);
        showMoreButton = new UbuntuMediumTextView(this.getContext(), null);
        showMoreButton.setText(LocalizedStrings.getInstance().getString("SHOW_MORE"));

        showMoreButton.setGravity(Gravity.CENTER);
        showMoreButton.setTextColor(ContextCompat.getColor(getContext(), R.color.blue1));
        showMoreButton.setMaxLines(1);
        showMoreButton.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.all_rounded_corner_blue_thin_line));
        int minWidthOfButton = (int) getResources().getDimension(R.dimen.size_100);
        LinearLayout.LayoutParams showMoreButtonLP = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        showMoreButton.setLayoutParams(showMoreButtonLP);
        showMoreButton.setMinimumWidth(minWidthOfButton);
        int padding5 = (int) this.getResources().getDimension(R.dimen.padding_5);
        showMoreButton.setPadding(padding5, padding5, padding5, padding5);
        // INVISIBLE rather than GONE keeps the button's space in the header row.
        showMoreButton.setVisibility(View.INVISIBLE);
        int padding = (int) this.getResources().getDimension(R.dimen.padding_10);
        header.addView(expandableHeader);
        header.addView(showMoreButton);
        header.setPadding(padding, padding, padding, padding5);
        showMoreButton.setOnClickListener(view -> onShowMoreClicked(view));


        return header;
    }

    /**
     * Orientation 0 builds a left button: the arrow is rotated 180 degrees, placed before the
     * text, and the left footer style is used. Other values use the right footer style, and only 1
     * adds the arrow after the text.
     */
    public final LinearLayout createNavButton(View.OnClickListener onClickListener, String label, int orientation, Map<String, Object> footerData) {

        LinearLayout navButton = new LinearLayout(getContext());
        navButton.setOrientation(LinearLayout.HORIZONTAL);
        navButton.setGravity(Gravity.CENTER);
        navButton.setMinimumWidth((int) getResources().getDimension(R.dimen.size_100));
        ImageView arrowIcon = new ImageView(getContext());

        RelativeLayout.LayoutParams arrowLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        arrowIcon.setLayoutParams(arrowLp);
        arrowIcon.setImageResource(R.drawable.arrow);
        if (orientation == 0) {
            arrowIcon.setRotation(180);
        }
        // Replaces the params set above with a square of arrowWidth on each side.
        arrowIcon.setLayoutParams(new RelativeLayout.LayoutParams((int) (getResources().getDimension(R.dimen.arrowWidth)), (int) (getResources().getDimension(R.dimen.arrowWidth))));
        TextView buttonText = new TextView(getContext());

        RelativeLayout.LayoutParams buttonTextLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        buttonText.setLayoutParams(buttonTextLp);
        buttonText.setText(label);
        buttonText.setTextColor(getResources().getColor(R.color.cyan));
        if (orientation == 0) {
            navButton.addView(arrowIcon);
        }

        if (orientation == 0) {
            applyLeftFooterStyle(buttonText, footerData);
        } else {
            applyRightFooterStyle(buttonText, footerData);
        }
        navButton.addView(buttonText);
        if (orientation == 1) {
            navButton.addView(arrowIcon);
        }
        int padding = (int) getResources().getDimension(R.dimen.padding_10);
        navButton.setPadding(padding, padding, padding, padding);
        navButton.setOnClickListener(onClickListener);

        return navButton;
    }

    public void expandList() {
        AnalyticsEvents.logEvent(AnalyticsConstants.EXPAND_HEALTH_TIPS, null, 0);
        // Measures at the parent's exact width with unbounded height, to get the list's full
        // content height before it is shown.
        expandableList.measure(View.MeasureSpec.makeMeasureSpec(((View) expandableList.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = expandableList.getMeasuredHeight();
        // Starting at height 0 and VISIBLE lets the animation grow the list from nothing.
        expandableList.getLayoutParams().height = 0;
        expandableList.setVisibility(View.VISIBLE);

        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Height grows linearly with time; a 300 px target at time 0.5 gives 150 px. At
                // the end it switches to WRAP_CONTENT, so later row changes resize the list.
                expandableList.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (targetHeight * interpolatedTime);
                expandableList.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(animationDuration);

        animation.setAnimationListener(new Animation.AnimationListener() {



            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Only expansion reports completion; collapseList attaches no listener.
                if (expandCallback != null) {

                    expandCallback.onExpanded(expandableList);
                }

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        expandableList.startAnimation(animation);

    }

    public void collapseList() {

        AnalyticsEvents.logEvent(AnalyticsConstants.COLLAPSE_HEALTH_TIPS, null, 0);
        // Starts from the last measured height, so it relies on the list having been laid out
        // while visible.
        final int initialHeight = expandableList.getMeasuredHeight();

        animation = new Animation() {
            @Override
            public void applyTransformation(float interpolatedTime, Transformation t) {
                // Shrinks linearly; 300 px at time 0.25 gives 300 - 75 = 225 px. At the end the
                // list is set GONE and its last height is kept. expandList resets the height to 0
                // before growing it again.
                if (interpolatedTime == 1) {
                    expandableList.setVisibility(View.GONE);
                } else {
                    expandableList.getLayoutParams().height = initialHeight - (int) (initialHeight * (interpolatedTime));
                    expandableList.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        animation.setDuration(animationDuration);
        expandableList.startAnimation(animation);

    }

    /**
     * Applies text and font style from the header entry of footerData. A missing map, key or value
     * leaves the view's defaults.
     */
    public final void applyHeaderStyle(TextView headerView, Map<String, Object> footerData) {

        if (footerData == null || !footerData.containsKey("header")) {
            return;
        }

        Map<String, Object> style = (Map<String, Object>) footerData.get("header");

        if (style == null) {
            return;
        }

        ViewStyleUtils.applyTextStyle(headerView, style);
        ViewStyleUtils.applyFontStyle(getContext(), style, headerView);

    }

    /**
     * Same lookup one level deeper: footer, then btm_left_btn_title.
     */
    public final void applyLeftFooterStyle(TextView textButton, Map<String, Object> footerData) {

        if (footerData == null || !footerData.containsKey("footer")) {
            return;
        }

        Map<String, Object> footerStyle = (Map<String, Object>) footerData.get("footer");

        if (footerStyle == null || !footerStyle.containsKey("btm_left_btn_title")) {
            return;
        }

        Map<String, Object> style = (Map<String, Object>) footerStyle.get("btm_left_btn_title");

        if (style == null) {
            return;
        }

        ViewStyleUtils.applyTextStyle(textButton, style);
        ViewStyleUtils.applyFontStyle(getContext(), style, textButton);

    }

    /**
     * Right-button counterpart, reading footer, then btm_rt_btn_title.
     */
    public final void applyRightFooterStyle(TextView textButton, Map<String, Object> footerData) {

        if (footerData == null || !footerData.containsKey("footer")) {
            return;
        }

        Map<String, Object> footerStyle = (Map<String, Object>) footerData.get("footer");

        if (footerStyle == null || !footerStyle.containsKey("btm_rt_btn_title")) {
            return;
        }

        Map<String, Object> style = (Map<String, Object>) footerStyle.get("btm_rt_btn_title");

        if (style == null) {
            return;
        }

        ViewStyleUtils.applyTextStyle(textButton, style);
        ViewStyleUtils.applyFontStyle(getContext(), style, textButton);

    }

    public final void applyBackground(Map<String, Object> footerData) {
        setBackgroundStyle(footerData);
    }

    /**
     * bgColor must hold a String. A missing or empty value leaves the background unchanged.
     */
    private void setBackgroundStyle(Map<String, Object> footerData) {

        if (footerData == null || !footerData.containsKey("bgColor")) {
            return;
        }

        String color = (String) footerData.get("bgColor");

        if (StringUtils.isNotEmpty(color)) {
            ViewStyleUtils.applyBackgroundColor(this, color, "bgColor");
        }

    }

    public void setExpandCallback(ExpandCallback expandCallback) {
        this.expandCallback = expandCallback;
    }

    /**
     * Expands without checking the current state, then sets the label to show less, preferring the
     * model's text.
     */
    public final void expandToShowLess(UbuntuMediumTextView showMoreButton) {

        expandList();

        showMoreButton.setText(LocalizedStrings.getInstance().getString("SHOW_LESS"));
        if (model != null) {
            showMoreButton.setText(model.getShowLessText());
        }
    }

    public void setNextPreviousClickListener(NavigationListener nextPreviousClickListener) {
        this.navigationListener = nextPreviousClickListener;
    }

    /**
     * Field initializers run before the constructor body, so both listeners already exist when
     * initView passes them to createNavButton. Clicks are dropped until a NavigationListener is
     * set.
     */
    public final OnClickListener previousClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (navigationListener != null) {
                navigationListener.onPreviousClicked();
            }
        }
    };

    public final OnClickListener nextClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (navigationListener != null) {
                navigationListener.onNextClicked();
            }
        }
    };

    /**
     * Called with expandableList when an expand animation ends.
     */
    public interface ExpandCallback {

        void onExpanded(View view);
    }

    public interface NavigationListener {
        void onPreviousClicked();
        void onNextClicked();
    }
}
