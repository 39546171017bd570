/*
 * A two-tab profile screen: a ViewPager holds a health card fragment and a medical history
 * fragment under a sliding tab strip. Each time a page is selected, a push-topic view event is
 * reported. The adapter stores the fragment instances in this view's fields as they are created or
 * restored, so refreshHealthCard and updateHealthCardImage can reach the health card panel.
 * Construction needs a FragmentActivity context.
 */
package com.hh.healthhub.newActivity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.newActivity.fragments.ui.HealthCardPanel;

import unnamed.LocalizedStrings;
import unnamed.MedicalHistoryPanel;
import unnamed.PushTopic;
import unnamed.PushTopicManager;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentActivity;

public class UserProfileScreen extends LinearLayout
{


    public ViewPager viewPager;
    public SlidingTabLayout tabLayout;
    public ProfilePagerAdapter pagerAdapter;
    /**
     * Set by the adapter's getItem or instantiateItem for position 0, or on demand by
     * updateHealthCardImage; null until then.
     */
    public HealthCardPanel healthCardPanel;
    /**
     * Set only by instantiateItem for position 1.
     */
    public MedicalHistoryPanel medicalHistoryPanel;

    public UserProfileScreen(Context context)
    {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.user_profile_screen, this);
        initViews(context);
    }

    /**
     * Does nothing until the health card fragment exists.
     */
    public void refreshHealthCard(){
        if(healthCardPanel != null)
            healthCardPanel.getProfileCardView().refresh();
    }

    public final void initViews(Context context)
    {
        viewPager = (ViewPager) this.findViewById(R.id.viewpager);
        // The context must be an FragmentActivity, or this cast throws.
        pagerAdapter = new ProfilePagerAdapter(((FragmentActivity)context).getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout = (SlidingTabLayout) this.findViewById(R.id.sliding_tabs);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Reports the page shown at start, because adding the listener does not trigger
        // onPageSelected for the current page.
        trackPageView(viewPager.getCurrentItem());
    }

    /**
     * Position 0 reports the health card view; any other position, in practice 1, reports the
     * medical history view.
     */
    public final void trackPageView(int position){
        if(position == 0){
            PushTopicManager.getInstance().trackTopic(PushTopic.HEALTH_CARD_VIEW);
        }else{
            PushTopicManager.getInstance().trackTopic(PushTopic.MEDICAL_HISTORY_VIEW);
        }
    }

    /**
     * Only onPageSelected acts, passing its position to trackPageView; the other two callbacks are empty.
     */
    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener()
    {
        @Override public void onPageScrollStateChanged(int state)
        {

        }

        @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override public void onPageSelected(int position)
        {
            trackPageView(position);
        }
    };

    public HealthCardPanel getHealthCardPanel(){
        return this.healthCardPanel;
    }
    public void updateHealthCardImage(Bitmap bitmap, Uri uri, boolean isNewImageCaptured)
    {
        //check fragment is created or not
        if(this.healthCardPanel == null){
            // Makes the adapter create or look up the position-0 fragment, so the image can be
            // handed over even if that page has not been built yet.
            this.healthCardPanel = (HealthCardPanel)this.pagerAdapter.instantiateItem(viewPager, 0);
        }
        if(this.healthCardPanel != null){
            healthCardPanel.onImageCaptured(bitmap, uri, isNewImageCaptured);
        }

    }

    /**
     * Only states 0 and 1 change the page; any other value is ignored.
     */
    public void setState(int state){
        if(state == 0){
            viewPager.setCurrentItem(0);
        }else if(state == 1){
            viewPager.setCurrentItem(1);
        }

    }

    public class ProfilePagerAdapter extends FragmentPagerAdapter
    {

        public ProfilePagerAdapter(FragmentManager fm)
        {
            super(fm);
        }

        /**
         * Titles come from the localized string table; positions other than 0 and 1 get an empty
         * title.
         */
        @Override public CharSequence getPageTitle(int position)
        {
            if (position == 0)
            {
                return LocalizedStrings.getInstance().getString("HEALTH_CARD");
            }
            else if (position == 1)
            {
                return LocalizedStrings.getInstance().getString("MEDICAL_HISTORY");
            }

            return "";
        }

        @Override public int getCount()
        {
            // Must stay in step with the positions handled in getItem, getPageTitle and instantiateItem.
            return 2;
        }

        /**
         * Position 0 returns a new health card panel and records it in the field; every other
         * position returns a medical history panel.
         */
        @Override public Fragment getItem(int position)
        {
            if (position == 0)
            {
                healthCardPanel = HealthCardPanel.newInstance();
                return healthCardPanel;

            }

            return MedicalHistoryPanel.newInstance();
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position)
        {
            // The base class reuses a fragment the fragment manager already holds, for example
            // after recreation, without calling getItem. The fields are therefore refreshed here
            // as well.
            Object object = super.instantiateItem(container, position);
            // The casts assume the position-to-panel mapping in getItem; changing one without the other
            // throws ClassCastException.
            if (position == 0)
            {
                healthCardPanel = (HealthCardPanel) object;
            }else if (position == 1)
            {
                medicalHistoryPanel = (MedicalHistoryPanel) object;
            }
            return object;
        }

    }

    public UserProfileScreen(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.user_profile_screen, this);
        initViews(context);
    }
}
