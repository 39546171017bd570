/*
 * Shows the HealthPatri card, either as a prompt with add-parameters and learn-more actions or as
 * a ViewPager of index data with page dots. The constructor inflates the prompt layout, appends a
 * pager, then binds views, sizes the card from CollectionItemData, colours the background, wires
 * clicks and sets localized texts. bindViews must run after the pager exists because it hides the
 * pager. setHealthpatriConsentData later rebuilds the dots, picks prompt or pager from the consent
 * flag and the list sizes, and hands the response to the adapter. Navigation from the buttons, and
 * from the adapter that receives this view as its HealthPatriListener, goes to the listener given
 * through setHPViewClickListener, which must be set before any click.
 */
package com.hh.healthhub.dynamic.ui.myhealth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.dynamic.ui.GetIndexPageResponse;

import java.util.ArrayList;

import unnamed.UserSession;
import unnamed.AnalyticsTracker;
import unnamed.CarouselItem;
import unnamed.CollectionItemData;
import unnamed.DeepLinkRouter;
import unnamed.HealthHubAnalytics;
import unnamed.HPPagerAdapter;
import unnamed.HealthPatriListener;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.ViewStyleUtils;
import androidx.core.content.ContextCompat;

/**
 * Class: HPContainerView
 * <p>
 * This class represents a custom view container for displaying health parameter-related information.
 * It allows adding health parameters, tracking health reports, and navigating through different sections.
 */

public class HPContainerView extends LinearLayout implements HealthPatriListener, ViewPager.OnPageChangeListener {
    public TextView titleText;
    public LinearLayout addButton;
    public TextView addText;
    public CardView cardContainer;
    public TextView learnMoreText;
    public LinearLayout indicatorContainer;
    public CollectionItemData data;
    public HealthPatriListener listener;
    /**
     * Width used by setContainerSize; it stays MATCH_PARENT unless the data supplies a width.
     */
    public int containerWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    /**
     * Replaced by size_272 in setContainerSize whenever data is non-null.
     */
    public int containerHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
    public ViewPager pager;
    public HPPagerAdapter pagerAdapter;
    /**
     * One dot per page, rebuilt by buildIndicators; dot i matches pager page i.
     */
    public final ArrayList<ImageView> indicators = new ArrayList<>();
    /**
     * Either 2 or 0, set by setHealthpatriConsentData; it also bounds the loops over indicators.
     */
    public int pageCount = 0;

    public HPContainerView(Context context, CollectionItemData collectionItemData) {
        super(context);
        data = collectionItemData;
        addView(LayoutInflater.from(context).inflate(R.layout.hp_container_view, null, false));
        pager = new ViewPager(getContext());
        getResources().getDimension(R.dimen.size_232);
        // This local shadows the field, so the pager always spans the full screen width.
        int containerWidth = ViewStyleUtils.getScreenWidth();

        // Zero height with weight 1 lets the pager take the vertical space left over in this
        // vertical layout.
        LayoutParams pagerLayoutParams1 = new LayoutParams(containerWidth, 0);
        pagerLayoutParams1.bottomMargin = 12;
        pagerLayoutParams1.weight = 1;

        pager.setLayoutParams(pagerLayoutParams1);
        pagerAdapter = new HPPagerAdapter(getContext(), this);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        addView(pager);
        bindViews();
        applyBackground();
        setupClickListeners();
        bindTexts();
    }

    private void onAddParametersClick(View view) {
        // Records a profile property before navigating; listener must already be set through
        // setHPViewClickListener.
        HealthHubAnalytics.getInstance().pushProfileProperty("healthpatri_status", "ADD_HEALTH_PARAMETERS");

        listener.onNavigate(DeepLinkRouter.createHealthPatriItem(getContext()));
    }

    private void onLearnMoreClick(View view) {
        HealthHubAnalytics.getInstance().pushProfileProperty("healthpatri_status", "LEARN_MORE");

        listener.onNavigate(DeepLinkRouter.createHealthPatriItem(getContext()));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Every dot is reset to the circular drawable before the selected one is changed;
        // pageCount equals indicators.size() after buildIndicators.
        for (int i = 0; i < pageCount; i++) {
            indicators.get(i).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator_circular));
        }
        // Guards a selected page that has no dot, as when pageCount is 0 but the pager still shows
        // pages.
        if (position < indicators.size()) {
            indicators.get(position).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Method: bindViews()
     * <p>
     * Binds the views of the parent layout for managing health parameters and tracking health reports.
     */
    public final void bindViews() {
        setOrientation(LinearLayout.VERTICAL);
        titleText = findViewById(R.id.healthpatri_info);
        addButton = findViewById(R.id.ly_add_healthpatri);
        addText = findViewById(R.id.txt_add_healthpatri);
        cardContainer = findViewById(R.id.collection_parent);
        learnMoreText = findViewById(R.id.healthpatri_learn_more);
        // Sizing runs before the visibility defaults: the prompt card shows and the pager stays
        // hidden until consent data arrives.
        setContainerSize();
        cardContainer.setVisibility(VISIBLE);
        pager.setVisibility(GONE);
    }

    public final void buildIndicators() {
        // The previous dot row is removed, so repeated calls leave a single row.
        if (indicatorContainer != null) {
            removeView(indicatorContainer);
        }
        indicatorContainer = new LinearLayout(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(0, 0, 0, (int) getResources().getDimension(R.dimen.margin_16));
        indicatorContainer.setLayoutParams(params);
        indicatorContainer.setOrientation(LinearLayout.HORIZONTAL);
        indicators.clear();

        for (int i = 0; i < pageCount; i++) {
            ImageView iv = new ImageView(getContext());
            iv.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator_circular));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(12, 0, 12, 0);
            layoutParams.gravity = Gravity.CENTER;
            indicatorContainer.addView(iv, layoutParams);
            indicators.add(iv);
        }
        // The first dot starts with the ic_carousel_indicator drawable to match page 0.
        if (indicators.size() > 0) {
            indicators.get(0).setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_carousel_indicator));
        }
        addView(indicatorContainer);
    }

    /**
     * Method: setContainerSize()
     * <p>
     * Sets the size of the container based on the provided data.
     */
    public final void setContainerSize() {
        if (data != null) {
            // A non-empty width string is parsed as dp; otherwise MATCH_PARENT is kept.
            if (StringUtils.isNotEmpty(data.getWidth())) {
                containerWidth = (int) ViewStyleUtils.parseDimension(data.getWidth(), "dp");
            }
            containerHeight = (int) getResources().getDimension(R.dimen.size_272);
            Object lp = getLayoutParams();
            // During construction the view has no layout params yet, so new ones are built from
            // the computed size; existing params must be LinearLayout params, and they are reused
            // with their size unchanged.
            if (lp == null) lp = new LinearLayout.LayoutParams(containerWidth, containerHeight);
            LayoutParams layoutParams = (LayoutParams) lp;
            setLayoutParams(layoutParams);
            int margin = (int) getResources().getDimension(R.dimen.component_margin);
            // Margins are subtracted only from a positive width: a 1000 px width with a 40 px
            // margin gives a 920 px card, while MATCH_PARENT (-1) passes through unchanged.
            int cardWidth = containerWidth > 0 ? containerWidth - 2 * margin : containerWidth;
            // The card is one margin shorter than the container, which leaves room for the bottom
            // margin set below.
            LayoutParams cardLayoutParams = new LayoutParams(cardWidth, (containerHeight - margin));
            cardLayoutParams.setMargins(margin, 0, margin, margin);
            cardContainer.setLayoutParams(cardLayoutParams);
        }
    }

    /**
     * Method: setupClickListeners()
     * <p>
     * Sets up click listeners for various components
     */
    public final void setupClickListeners() {
        addButton.setOnClickListener(this::onAddParametersClick);
        learnMoreText.setOnClickListener(this::onLearnMoreClick);
    }

    /**
     * Method: bindTexts()
     * <p>
     * Binds text values to their respective views.
     */
    public final void bindTexts() {
        titleText.setText(LocalizedStrings.getInstance().getString("TRACK_YOUR_HEALTH_REPORTS_WITH_HEALTHPATRI"));
        addText.setText(LocalizedStrings.getInstance().getString("ADD_HEALTH_PARAMETERS"));
        learnMoreText.setText(LocalizedStrings.getInstance().getString("LEARN_MORE"));
    }

    /**
     * Method: applyBackground()
     * <p>
     * Applies the background color to the container.
     */
    public final void applyBackground() {
        setBackgroundColor(getResources().getColor(R.color.color_1ECCB0));
    }

    public void setHPViewClickListener(HealthPatriListener healthPatriListener) {
        this.listener = healthPatriListener;
    }

    public void setHealthpatriConsentData(GetIndexPageResponse getIndexPageResponse) {
        // Two dots only when both lists have entries; a single non-empty list gives no dots.
        if (getIndexPageResponse.getContents().getAttention_needed().size() > 0 &&
                getIndexPageResponse.getContents().getDoing_well_on().size() > 0) {
            pageCount = 2;
        } else {
            pageCount = 0;
        }
        buildIndicators();
        // The pager replaces the prompt only when consent is set and at least one list has
        // entries; 3 attention items and 0 doing-well items show the pager with an empty dot row.
        if (UserSession.healthPatriConsent && (getIndexPageResponse.getContents().getAttention_needed().size() > 0 ||
        getIndexPageResponse.getContents().getDoing_well_on().size() > 0)) {
            cardContainer.setVisibility(GONE);
            pager.setVisibility(VISIBLE);
            indicatorContainer.setVisibility(VISIBLE);
         } else {
            cardContainer.setVisibility(VISIBLE);
            pager.setVisibility(GONE);
            indicatorContainer.setVisibility(GONE);
        }
        // The adapter receives the data in both branches, even while the pager is hidden.
        pagerAdapter.bindData(getIndexPageResponse);
    }

    @Override
    public void onNavigate(CarouselItem data) {
        // Navigation from pager pages is handed straight to the outer listener.
        listener.onNavigate(data);
    }

    /**
     * These constructors skip inflation and pager setup, so the view fields stay null.
     */
    public HPContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HPContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
