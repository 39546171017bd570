/*
 * Profile screen that inflates its layout into itself and sets up a two-page ViewPager linked to a
 * sliding tab strip: a health card page at position 0 and a medical history page at position 1.
 * The inner adapter stores the page fragments in the outer fields as they are created or restored,
 * so refreshHealthCard and updateHealthCardPhoto can reach the health card page. A named analytics
 * event is recorded for the starting page and again each time a page is selected. The context must
 * be an AppCompatActivity, because its support fragment manager backs the adapter.
 */
package com.hh.healthhub.new_activity.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.fragments.ui.HealthCardPanel;
import com.hh.healthhub.new_activity.fragments.ui.MedicalHistoryFragment;

import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.HealthHubAnalytics;
import unnamed.LocalizedStrings;

public class UserProfileScreen extends LinearLayout {

    public ViewPager viewPager;
    public ProfilePagerAdapter pagerAdapter;
    public SlidingTabLayout tabLayout;

    /**
     * Set by getItem and instantiateItem for position 0; null until that page exists.
     */
    public HealthCardPanel healthCardPanel;
    /**
     * Set only in instantiateItem for position 1.
     */
    public MedicalHistoryFragment medicalHistoryFragment;

    public HealthCardPanel getHealthCardPanel() {
        return healthCardPanel;
    }

    public UserProfileScreen(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.user_profile_screen, this);

        setupViewPager(context);
    }

    public void refreshHealthCard() {
        if (healthCardPanel != null) {
            healthCardPanel.populateProfile();
        }
    }

    public final void setupViewPager(Context context) {
        viewPager = findViewById(R.id.viewpager);
        // Any context that is not an AppCompatActivity throws ClassCastException here.
        pagerAdapter = new ProfilePagerAdapter(((AppCompatActivity) context).getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.sliding_tabs);
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // The page-change listener fires only on later selections, so the initial page is tracked
        // directly here.
        trackPageView(viewPager.getCurrentItem());
    }

    public final void trackPageView(int position) {
        // Any position other than 0 is recorded as a medical history view.
        if (position == 0) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Basic Profile Viewed");
        } else {
            HealthHubAnalytics.getInstance().recordNamedEvent("Medical History Viewed");
        }
    }

    public class ProfilePagerAdapter extends FragmentPagerAdapter {

        public ProfilePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls getItem only when the fragment manager has no existing
         * fragment for the position. Restored fragments come back through instantiateItem instead,
         * which is why both methods set the fields.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment f;

            if (position == 0) {
                healthCardPanel = HealthCardPanel.newInstance();
                f = healthCardPanel;
            } else {
                f = MedicalHistoryFragment.newInstance();
            }

            return f;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            Object f;

            if (position == 0) {
                // super.instantiateItem returns the fragment the manager already holds when there
                // is one, so the field points at the page actually attached.
                healthCardPanel = (HealthCardPanel) (f = super.instantiateItem(container, position));
            } else if (position == 1) {
                medicalHistoryFragment = (MedicalHistoryFragment) (f = super.instantiateItem(container, position));
            } else {
                f = super.instantiateItem(container, position);
            }


            return f;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return LocalizedStrings.getInstance().getString("HEALTH_CARD");
            } else if (position == 1) {
                return LocalizedStrings.getInstance().getString("MEDICAL_HISTORY");
            }

            // Positions other than 0 and 1 get an empty title.
            return "";
        }
    }

    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            trackPageView(position);
        }
    };

    public void updateHealthCardPhoto(final Bitmap bitmap, final Uri imageUri, final boolean storePhoto) {
        // If the health card page hasn't been created yet, instantiating position 0 through the
        // adapter creates or finds it, so the photo can still be delivered.
        if (healthCardPanel == null) {
            healthCardPanel = (HealthCardPanel) pagerAdapter.instantiateItem(viewPager, 0);
        }

        if (healthCardPanel != null) {
            healthCardPanel.onPhotoCaptured(bitmap, imageUri, storePhoto);
        }

    }

    public void setState(final int state) {
        // Only 0 and 1 change the page; other values are ignored.
        if (state == 0) {
            viewPager.setCurrentItem(0);
        } else if (state == 1) {
            viewPager.setCurrentItem(1);
        }
    }
}
