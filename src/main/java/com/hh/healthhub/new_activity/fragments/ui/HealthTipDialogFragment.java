package com.hh.healthhub.new_activity.fragments.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;

import unnamed.Analytics;
import unnamed.AnalyticsEvents;
import androidx.core.content.ContextCompat;
import unnamed.HealthTipListener;
import unnamed.HealthTipRepository;
import unnamed.LocalizedStrings;
import unnamed.StringUtils;
import unnamed.TaggedRecord;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Modal dialog (DialogFragment) for viewing health tips.
 */
public class HealthTipDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Tip shown on the next page the adapter creates.
     */
    public static TaggedRecord currentTip;

    /**
     * Adapter for pagination management.
     */
    public class HealthTipPagerAdapter extends PagerAdapter {

        /**
         * Fixed when the adapter is built, so tips added to the repository later do not add pages.
         */
        public final int pageCount;
        public final LayoutInflater inflater;

        public HealthTipPagerAdapter(int pageCount) {
            this.pageCount = pageCount;
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View viewPage, Object object) {
            // Each page is keyed by its own root layout, because instantiateItem returns the view
            // it inflated.
            return viewPage == object;
        }

        /**
         * This function is responsible for displaying the health tip to the user on page swipe
         * @param container ViewPager (cf xml)
         * @param position Index for paging
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Inflated without attaching, because the page is added to the container explicitly
            // below once its content and size are set.
            LinearLayout singleTipLayout =
                    (LinearLayout) inflater.inflate(R.layout.fragment_health_tip_view, container, false);

            LinearLayout linearLayout = singleTipLayout.findViewById(R.id.linear_view);

            TextView tipTitleView = linearLayout.findViewById(R.id.health_tip_title_view);
            tipTitleView.setText(LocalizedStrings.getInstance().getString("HEALTH_TIPS"));

            TextView tipHeaderView = linearLayout.findViewById(R.id.health_tip_header_view);
            if (currentTip == null) {
                currentTip = repository.nextTip();
            }
            // The tag carries the tip into setPrimaryItem. When currentTip is null, the tag is
            // null and the selected tip becomes null.
            singleTipLayout.setTag(currentTip);

            TextView tipDescView = singleTipLayout.findViewById(R.id.health_tip_desc_view);

            if (currentTip != null) {
                String tipDesc = formatTip(currentTip);
                //split into header and description at the first colon, or show description only
                if (!StringUtils.isEmptyOrNull(tipDesc)) {
                    // Splits at the first colon only. "Stay active: walk daily" gives the header
                    // "Stay active" and the description " walk daily", keeping the leading space.
                    // Empty or null text leaves both views as inflated.
                    int indexSemiColon = tipDesc.indexOf(":");
                    if (indexSemiColon != -1) {
                        tipHeaderView.setVisibility(View.VISIBLE);
                        tipHeaderView.setText(tipDesc.substring(0, indexSemiColon));
                        tipDescView.setText(tipDesc.substring(indexSemiColon+1));
                    } else {
                        tipHeaderView.setVisibility(View.GONE);
                        tipDescView.setText(tipDesc);
                    }
                }
                // Tagged tips get the red icon and title colour; all others get blue.
                if (currentTip.hasTags()) {
                    tipTitleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.tip_red), null, null, null);
                    tipTitleView.setTextColor(getResources().getColor(R.color.health_tip_title_red));
                } else {
                    tipTitleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.tip_blue), null, null, null);
                    tipTitleView.setTextColor(getResources().getColor(R.color.health_tip_title));
                }
            }

            // todo is this appropriate?
            currentTip = repository.nextTip();

            // pageLayoutParams is still null here if the computed card size was not positive.
            linearLayout.setLayoutParams(pageLayoutParams);
            container.addView(singleTipLayout);

            return singleTipLayout;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // Propagate the current tip back to the parent fragment
            LinearLayout layout = (LinearLayout) object;
            // Reads the tag set in instantiateItem; it may be null.
            TaggedRecord thisTip = (TaggedRecord) layout.getTag();
            setSelectedTip(thisTip);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so pages do not pile up in the pager.
            container.removeView((View) object);
        }
    }

    public HealthTipRepository repository;
    public ViewPager viewPager;

    public HealthTipListener tipListener;

    public HealthTipPagerAdapter pagerAdapter;
    public View rootView;

    public LinearLayout.LayoutParams pageLayoutParams;

    public TaggedRecord selectedTip = null;

    /**
     * Helper function (idempotent)
     */
    public final int computePageMargin() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        // For example, a 1080 px wide display gives 83 px. The value is negated when passed to
        // setPageMargin, so neighbouring cards overlap into view.
        return displayMetrics.widthPixels / 13;
    }

    /**
     * Sizes the tip cards from the display size
     */
    public final void initLayoutParams() {
        //Get the current window display size.These values will be used to specify window size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        //Obtain details like width and height of current window.
        getActivity()
                .getWindowManager()
                .getDefaultDisplay()
                .getMetrics(displayMetrics);

        int deviceHeight = displayMetrics.heightPixels;
        int deviceWidth = displayMetrics.widthPixels;
        //compute the magic numbers below and set it
        int cardWidth = (int) (deviceWidth / 1.1f);
        int cardHeight = (int) (deviceHeight / 2.3f);

        // A zero-sized display would give a zero card size. In that case pageLayoutParams keeps
        // its previous value, which is null at first.
        if (cardWidth > 0 && cardHeight > 0) {
            pageLayoutParams = new LinearLayout.LayoutParams(cardWidth, cardHeight);
        }
    }

    /**
     * Returns the text of a tip.
     */
    public final String formatTip(TaggedRecord tip) {
                return repository.getTipText(tip);
    }

    /**
     * Reports a tip view event to analytics.
     */
    public final void trackTipViewed() {
        Analytics.trackEvent(AnalyticsEvents.HEALTH_TIPS_SCREEN, AnalyticsEvents.HEALTH_TIPS_SCREEN_VIEWED, null, 0L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called in onCreate so the style applies before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Transparent);


        // Card size must be known before onActivityCreated creates the first pages.
        initLayoutParams();
        // Pages take tips from this repository, so it must be set before the adapter is created.
        repository = HealthTipRepository.getInstance();
    }

    public final TaggedRecord getSelectedTip() {
        return selectedTip;
    }

    public final void setSelectedTip(TaggedRecord selectedTip) {
        this.selectedTip = selectedTip;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_health_tip, container);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // todo why not first and no null check?
        viewPager = rootView.findViewById(R.id.health_tip_pager);

        RelativeLayout relativeLayout = rootView.findViewById(R.id.view_pager_layout);
        ImageView cancelButton = rootView.findViewById(R.id.cancel_button);


        relativeLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // adjust the margin to accommodate the next and previous items 
        viewPager.setPageMargin(-computePageMargin());

        // The page count comes from getTipCount() once. With zero tips the pager shows no pages.
        pagerAdapter = new HealthTipPagerAdapter(repository.getTipCount());

        viewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0);
        // Every page the pager creates advances currentTip. A wider limit therefore consumes more
        // tips ahead of the visible one.
        viewPager.setOffscreenPageLimit(3); //As we are showing previous and next health tip on current one; we required to make sure 3 views are ready.

        // Page change listener: reports a tip view when it is called with 0
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int value) {
                // Records an analytics event on every call with 0, so repeated zeros send repeated
                // events.
                if (value == 0) {
                    trackTipViewed();
                }
            }

            @Override
            public void onPageSelected(int value) {

            }
        });
        if (getDialog() != null){
            // Touching outside the dialog cancels it, but only if a dialog exists.
            getDialog().setCanceledOnTouchOutside(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_pager_layout:
            case R.id.cancel_button:
                // tipListener has to be assigned before a click arrives. The tip passed is the
                // last one set by setPrimaryItem and may be null.
                tipListener.onTipDismissed(getSelectedTip());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //Set the width and height of fragment(dialog) view.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onStart() {
        super.onStart();

        // todo why necessary? we set current item after setting up the adapter, don't we?
        viewPager.setCurrentItem(0);
    }
}
