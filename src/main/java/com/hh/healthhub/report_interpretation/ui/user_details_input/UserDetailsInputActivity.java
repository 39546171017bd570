/*
 * Collects patient details for an expert-opinion request on two tabs, "self" and "others". Each
 * tab is a UserDetailsInputFragment held by a ViewPager. onCreate binds the views, builds the
 * pager, reads the intent extras and sets up the toolbar. The Next button reads the current tab's
 * form and starts SearchFilterExpertOpinionActivity with the form data, the opinion type and the
 * partner details. Record IDs are added only when the opinion type matches that tab. Selecting a
 * tab logs analytics and scrolls the tab's form back to the top.
 */
package com.hh.healthhub.report_interpretation.ui.user_details_input;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.report_interpretation.ui.review_user_details.SearchFilterExpertOpinionActivity;
import com.hh.healthhub.report_interpretation.ui.views.SlidingTabLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils2;
import unnamed.AnalyticsEvents;
import unnamed.HealthHubAnalytics;
import unnamed.DashboardModuleItem;
import unnamed.InvalidFieldException;
import unnamed.LocalizedStrings;
import unnamed.MissingFieldException;
import unnamed.StringUtils;
import androidx.fragment.app.FragmentPagerAdapter;
import timber.log.Timber;

public class UserDetailsInputActivity extends NewAbstractBaseActivity {
    /**
     * Returned by ButterKnife.bind and released in onDestroy.
     */
    public Unbinder unbinder;

    // Indicates the type of expert opinion the input user details for.
    public String opinionType;
    /**
     * Read from the "PARTNER_DETAILS" extra. It is handed to each fragment as "partner_id" and
     * forwarded again when Next is pressed.
     */
    public String partnerDetails;
    /**
     * Set from the intent. It is sent only when the opinion type matches the current tab, and it
     * is cleared after each launch.
     */
    public int[] recordsIdArray;

    @BindView(R.id.toolbar_title)
    public TextView mToolbarTitle;
    @BindView(R.id.toolbar_actionbar)
    public Toolbar mToolbar;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.sliding_tab_layout)
    public SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.tvInternetNotAvailable)
    public TextView mNoOnternetTextView;
    @BindView(R.id.next_button)
    public TextView mNextButton;

    public UserDetailsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils2.applyStatusBarStyle(getApplicationContext(), this);

        setContentView(R.layout.activity_opinion_confirmation);
        // Must run before setupViewPager and setupToolbar, because both use the bound view fields.
        unbinder = ButterKnife.bind(this);
        setupViewPager();
        readIntentExtras();
        setupToolbar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // A second unbind throws IllegalStateException (see
            // UserDetailsInputActivity_ViewBinding). That failure is logged instead of crashing
            // onDestroy.
            unbinder.unbind();
        } catch (Exception e) {
            Timber.e("Unable to unbind views.");
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            if (intent.hasExtra("recordsIdArray")) {
                recordsIdArray = intent.getIntArrayExtra("recordsIdArray");
            }
            if (intent.hasExtra("opinion_type")) {
                opinionType = intent.getStringExtra("opinion_type");
            }
        }
    }

    @OnClick(R.id.next_button)
    public void onNextButtonClicked() {
        // The result is null if the tab's fragment was never created or has been garbage
        // collected. In that case the tap does nothing.
        UserDetailsInputFragment fragment = pagerAdapter.getFragmentAt(mViewPager.getCurrentItem());
        if (fragment != null) {
            try {
                HashMap<Integer, List<DashboardModuleItem>> data = fragment.collectFormData();
                // An empty form, such as a container with no fields, leaves the screen as it is
                // and logs no analytics.
                if (data == null || data.isEmpty()) {
                    return;
                }
                logAttachReportsClick();
                Intent intent = new Intent(this, SearchFilterExpertOpinionActivity.class);
                // If SearchFilterExpertOpinionActivity is already on top of the task, it is reused
                // and gets onNewIntent instead of a new instance.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The fragment's opinion type is the tab title it was created with. For example,
                // if opinionType equals the current tab's title, the record IDs are attached. On
                // the other tab they are left out.
                if (StringUtils.isNotEmpty(opinionType) && fragment.getOpinionType().equals(opinionType)) {
                    if (recordsIdArray != null) {
                        intent.putExtra("recordsIdArray", recordsIdArray);
                    }
                }
                intent.putExtra("USER_DATA", data);
                intent.putExtra("opinion_type", fragment.getOpinionType());
                intent.putExtra("PARTNER_DETAILS",partnerDetails);
                startActivity(intent);
                // Ensures the record IDs are sent only once. A later Next press without new IDs
                // sends none.
                recordsIdArray = null;
            } catch (MissingFieldException | InvalidFieldException e) {
                Timber.e(e);
                AppUtils2.showShortToast(getApplicationContext(), e.getMessage());
            }
        }
    }

    public final void logAttachReportsClick() {
        AnalyticsEvents.trackEvent("SO User Details Attach Reports Clicked", null);
        AnalyticsEvents.logEvent("SO User Details Attach Reports Clicked");
    }

    /**
     * The toolbar's back arrow goes through onBackPressed, so the same back event is logged for
     * both routes.
     */
    private void onNavigationClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        AnalyticsEvents.trackEvent("SO User Details Back Clicked", null);
        AnalyticsEvents.logEvent("SO User Details Back Clicked");
        super.onBackPressed();
    }

    /**
     * An extra overwrites its field only when it is present. Otherwise the field keeps its earlier
     * value.
     */
    public final void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("PARTNER_DETAILS")) {
                partnerDetails = intent.getStringExtra("PARTNER_DETAILS");
            }
            if (intent.hasExtra("recordsIdArray")) {
                recordsIdArray = intent.getIntArrayExtra("recordsIdArray");
            }
            if (intent.hasExtra("opinion_type")) {
                opinionType = intent.getStringExtra("opinion_type");
            }
        }
    }

    public final void setupToolbar() {
        mToolbarTitle.setText(LocalizedStrings.getInstance().getString("PATIENT_DETAILS"));
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(UserDetailsInputActivity.this::onNavigationClicked);
    }

    public final void setupViewPager() {
        pagerAdapter = new UserDetailsPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        // Every tab gets white, whatever its position.
        SlidingTabLayout.TabColorizer tabColorizer = this::getTabColor;
        // ViewPager does not report the page shown first, so the selection is fired by hand. This
        // logs the load event for tab 0 and schedules its scroll.
        pageChangeListener.onPageSelected(0);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabColorizer(tabColorizer);
        mSlidingTabLayout.setViewPager(mViewPager);
        mNextButton.setText(LocalizedStrings.getInstance().getString("ATTACH_REPORTS"));
        mNoOnternetTextView.setText(LocalizedStrings.getInstance().getString("SERVER_CONNECTIVITY_ERROR"));
    }

    private int getTabColor(int position) {
        return getResources().getColor(R.color.white);
    }

    /**
     * Created as a field initializer, so it already exists when setupViewPager registers it during
     * onCreate.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Position 0 logs the self tab and position 1 the others tab. Any other position logs
            // nothing but still schedules the scroll.
            if (position == 0) {
                onTabLoaded(UserDetailsInputActivity.this.getString(R.string.for_self_sys_name));
            } else if (position == 1) {
                onTabLoaded(UserDetailsInputActivity.this.getString(R.string.for_others_sys_name));
            }
            // Scrolls 200 ms later. If the current fragment cannot be reached at that time,
            // scrollCurrentFragmentToTop does nothing.
            new Handler().postDelayed(() -> scrollActivityFragmentToTop(UserDetailsInputActivity.this), 200);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    public static void scrollActivityFragmentToTop(UserDetailsInputActivity activity) {
        activity.scrollCurrentFragmentToTop();
    }

    public final void scrollCurrentFragmentToTop() {
        if (pagerAdapter != null && mViewPager != null) {
            UserDetailsInputFragment fragment = pagerAdapter.getFragmentAt(mViewPager.getCurrentItem());
            if (fragment != null) {
                fragment.scrollToTop();
            }
        }
    }

    /**
     * key is the tab's system-name string. It is sent as a plain event and also as the "self or
     * others" property.
     */
    public void onTabLoaded(String key) {
        AnalyticsEvents.trackEvent("SO User Details Loaded", key);
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("self or others", key);
        HealthHubAnalytics.getInstance().recordEvent("SO User Details Loaded", properties);
    }

    /**
     * Keeps weak references to the fragments it creates. The activity can reach them for Next and
     * for scrolling without keeping them alive.
     */
    public class UserDetailsPagerAdapter extends FragmentPagerAdapter {

        public final SparseArray<WeakReference<UserDetailsInputFragment>> fragmentRefs;

        public UserDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
            // Initial capacity is getCount(), which is 2.
            fragmentRefs = new SparseArray<>(getCount());
        }

        @Override
        public UserDetailsInputFragment getItem(int position) {
            // The title becomes the fragment's "type" argument, which the fragment reads as its
            // opinion type.
            String title = (String) getPageTitle(position);
            UserDetailsInputFragment fragment = null;
            if (position == 0) {
                // Both positions use module "FORM" and differ only in their title.
                fragment = createFragment("FORM", title);
            } else if (position == 1) {
                fragment = createFragment("FORM", title);
            }
            // Replaces any earlier reference for this position, for example when the fragment is
            // created again.
            fragmentRefs.put(position, new WeakReference<UserDetailsInputFragment>(fragment));
            return fragment;
        }

        public final UserDetailsInputFragment createFragment(String type, String title) {
            final UserDetailsInputFragment fragment = new UserDetailsInputFragment();
            final Bundle args = new Bundle();
            args.putString("module_name", type);
            args.putString("type", title);
            // partnerDetails is read when this method runs, not when the adapter is built.
            args.putString("partner_id", partnerDetails);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (position == 0) {
                return LocalizedStrings.getInstance().getString("SELF");
            } else if (position == 1) {
                return LocalizedStrings.getInstance().getString("OTHERS");
            }
            return "";
        }

        public UserDetailsInputFragment getFragmentAt(int position) {
            // Returns null when the array holds no more than position entries, or when the
            // referenced fragment has been garbage collected.
            return (fragmentRefs != null && fragmentRefs.size() > position) ? fragmentRefs.get(position).get() : null;
        }


    }
}
