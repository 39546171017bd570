/*
 * Hosts two tabs of shared folders in a ViewPager: shared by me at index 0 and shared with me at
 * index 1, each a SharedFolderCommonFragment. A presenter loads each list and reports back through
 * the SharedFoldersView methods, which push items, empty states or refreshes into the fragment at
 * the matching index. Fragments request reloads through FolderRefreshListener, and a broadcast
 * about shares or unshares reloads the with-me list. onCreate builds the tabs at once when
 * AppPrefs.isCompleted() is true; otherwise it shows the tag dialog and builds them in
 * onTagsPopulated. Each tab viewed is recorded as an analytics event.
 */
package com.hh.healthhub.sharedrecords.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.new_activity.activities.NewAbstractBaseActivity;
import com.hh.healthhub.new_activity.activities.SearchFilterActivity;
import com.hh.healthhub.new_activity.fragments.ui.SharedFolderCommonFragment;
import com.hh.healthhub.new_activity.fragments.ui.TagProcessDialogFragment;
import com.hh.healthhub.new_activity.views.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.HealthHubAnalytics;
import unnamed.AppUtils2;
import unnamed.Analytics;
import unnamed.DeviceUtils;
import unnamed.Analytics;
import androidx.fragment.app.FragmentPagerAdapter;
import unnamed.LoadingDialog;
import unnamed.LocalizedStrings;
import unnamed.AppPrefs;
import unnamed.ScreenNames;
import unnamed.EmptyStateHelper;
import unnamed.SharedFoldersPresenter;
import unnamed.SharedFoldersPresenterImpl;
import unnamed.SharedFoldersView;
import unnamed.StringUtils;

public class SharedFoldersListActivity extends NewAbstractBaseActivity implements SharedFoldersView, TagProcessDialogFragment.OnTagsPopulatedListener {
    public SharedFoldersPresenter presenter;
    /**
     * Null until getFragments runs in init. Every view callback checks for null, so results that
     * arrive before the tabs exist are dropped.
     */
    public List<Fragment> fragments;
    public boolean showSharedWithMe;
    public LoadingDialog loadingDialog;
    public ViewPager viewPager;
    /**
     * These indices serve as positions in both the fragment list and the title list, so the two
     * lists must be built in the same order.
     */
    public final int tabSharedByMe = 0;
    public final int tabSharedWithMe = 1;
    public final int tabCount = 2;
    /**
     * Records an analytics event for each page the user switches to.
     */
    public final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            SharedFoldersListActivity.this.trackScreenView(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * Both branches show the loading dialog first. The with-me list loads on the calling thread,
     * while the by-me load runs on a new background thread.
     */
    public final FolderRefreshListener folderRefreshListener = new FolderRefreshListener() {
        private void refreshPresenterInBackground() {
            SharedFoldersListActivity.this.presenter.loadSharedByMe(SharedFoldersListActivity.this);
        }

        @Override
        public void onRefreshRequested(boolean showSharedWithMe) {
            if (showSharedWithMe) {
                SharedFoldersListActivity.this.showLoading();
                SharedFoldersListActivity.this.presenter.loadSharedWithMe(SharedFoldersListActivity.this);
                return;
            }
            SharedFoldersListActivity.this.showLoading();
            new Thread(() -> refreshPresenterInBackground()).start();
        }
    };
    /**
     * The extra named like the action tells what changed. Only share and unshare updates reload
     * the with-me list; other values are ignored.
     */
    public final BroadcastReceiver unreadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String updateType = intent.getStringExtra("unread_message_count");
            if (updateType.equalsIgnoreCase("unread_message_count_share") || updateType.equalsIgnoreCase("unread_message_count_unshare")) {
                SharedFoldersListActivity.this.presenter.loadSharedWithMe(SharedFoldersListActivity.this);
            }
        }
    };

    public interface FolderRefreshListener {
        void onRefreshRequested(boolean showSharedWithMe);
    }

    /**
     * Both lists are indexed by the same position, so the constructor rejects null lists or lists
     * of different sizes with IllegalArgumentException.
     */
    public class SharedFoldersPagerAdapter extends FragmentPagerAdapter {
        public List<Fragment> fragments;
        public List<String> titles;

        public SharedFoldersPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments, List<String> titles) {
            super(fragmentManager);
            if (fragments == null || titles == null || fragments.size() != titles.size()) {
                throw new IllegalArgumentException();
            }
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    private void refreshPresenter() {
        this.presenter.loadSharedByMe(this);
    }

    /**
     * The receiver listens for the "unread_message_count" action and is unregistered in onDestroy.
     */
    public final void registerUnreadReceiver() {
        BroadcastReceiver broadcastReceiver = this.unreadReceiver;
        if (broadcastReceiver != null) {
            registerReceiver(broadcastReceiver, new IntentFilter("unread_message_count"));
        }
    }

    /**
     * The navigation icon routes to onBackPressed, and the title is taken from localized strings.
     */
    public final void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        TextView textView = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        toolbar.setNavigationOnClickListener(view -> onNavigationClick(view));
        textView.setText(LocalizedStrings.getInstance().getString("SHARED_REPORTS"));
    }

    public final void showTagDialog() {
        TagProcessDialogFragment.showTagProcessDialog(this);
    }

    /**
     * Position 0 counts as shared by me, and any other position counts as shared with me.
     */
    public final void trackScreenView(int position) {
        if (position == this.tabSharedByMe) {
            HealthHubAnalytics.getInstance().recordNamedEvent("Shared By Me Viewed");
        } else {
            HealthHubAnalytics.getInstance().recordNamedEvent("Shared With Me Viewed");
        }
    }

    public final void unregisterUnreadReceiver() {
        BroadcastReceiver broadcastReceiver = this.unreadReceiver;
        if (broadcastReceiver != null) {
            unregisterReceiver(broadcastReceiver);
        }
    }

    public final Fragment createSharedByMeFragment() {
        SharedFolderCommonFragment sharedFolderCommonFragment = new SharedFolderCommonFragment();
        sharedFolderCommonFragment.setListener(this.folderRefreshListener);
        return sharedFolderCommonFragment;
    }

    public final Fragment createSharedWithMeFragment() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Shared With Me", true);
        SharedFolderCommonFragment sharedFolderCommonFragment = new SharedFolderCommonFragment();
        sharedFolderCommonFragment.setListener(this.folderRefreshListener);
        sharedFolderCommonFragment.setArguments(bundle);
        return sharedFolderCommonFragment;
    }

    /**
     * Does nothing when no dialog is showing or the activity is finishing. Otherwise, dismissal is
     * posted 50 ms later on the calling thread's Looper.
     */
    @Override
    public void dismissLoading() {
        Dialog dialog = this.loadingDialog;
        if (dialog == null || !dialog.isShowing() || isFinishing()) {
            return;
        }
        new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message message) {
                SharedFoldersListActivity.this.loadingDialog.dismiss();
            }
        }.sendEmptyMessageDelayed(1, 50L);
    }

    /**
     * Builds both fragments on the first call, or if the list is empty. Later calls return the
     * same instances, so the adapter and the presenter callbacks work on the same fragments.
     */
    public final List<Fragment> getFragments() {
        if (this.fragments == null || this.fragments.isEmpty()) {
            ArrayList arrayList = new ArrayList(2);
            this.fragments = arrayList;
            arrayList.add(this.tabSharedByMe, createSharedByMeFragment());
            this.fragments.add(this.tabSharedWithMe, createSharedWithMeFragment());
        }
        return this.fragments;
    }

    public final List<String> getTabTitles() {
        ArrayList arrayList = new ArrayList(2);
        arrayList.add(this.tabSharedByMe, LocalizedStrings.getInstance().getString("SHARED_BY_ME"));
        arrayList.add(this.tabSharedWithMe, LocalizedStrings.getInstance().getString("SHARED_WITH_ME"));
        return arrayList;
    }

    /**
     * The starting page is set before the page listener is added, so selecting tab 1 here does not
     * fire onPageSelected. trackScreenView is therefore called explicitly for the initial tab. For
     * example, a true extra gives one "Shared With Me Viewed" event.
     */
    public final void init() {
        boolean booleanExtra = getIntent().getBooleanExtra("Shared With Me", false);
        this.showSharedWithMe = booleanExtra;
        this.loadingDialog = new LoadingDialog(this);
        this.viewPager = (ViewPager) findViewById(R.id.pager);
        SlidingTabLayout slidingTabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tabs);
        SharedFoldersPagerAdapter sharedFoldersPagerAdapter = new SharedFoldersPagerAdapter(getSupportFragmentManager(), getFragments(), getTabTitles());
        this.viewPager.setAdapter(sharedFoldersPagerAdapter);
        if (booleanExtra) {
            this.viewPager.setCurrentItem(1);
        }
        slidingTabLayout.setViewPager(this.viewPager);
        this.viewPager.addOnPageChangeListener(this.pageChangeListener);
        trackScreenView(this.viewPager.getCurrentItem());
    }

    public final void initPresenter() {
        this.presenter = new SharedFoldersPresenterImpl(this);
    }

    @Override
    public void onSharedByMeListLoaded(List<Object> list) {
        // Fills the by-me tab's list; onSharedWithMeListLoaded does the same for index 1.
        List<Fragment> fragmentList = this.fragments;
        if (fragmentList != null) {
            SharedFolderCommonFragment sharedFolderCommonFragment = (SharedFolderCommonFragment) fragmentList.get(this.tabSharedByMe);
            if (sharedFolderCommonFragment != null) {
                sharedFolderCommonFragment.setItems(list);
            }
        }
    }

    @Override
    public void onTagsPopulated() {
        // Builds the tabs here, and not in onCreate, when the tag dialog was shown first.
        init();
    }

    @Override
    public void onSharedWithMeListLoaded(List<Object> list) {
        List<Fragment> fragmentList = this.fragments;
        if (fragmentList != null) {
            SharedFolderCommonFragment sharedFolderCommonFragment = (SharedFolderCommonFragment) fragmentList.get(this.tabSharedWithMe);
            if (sharedFolderCommonFragment != null) {
                sharedFolderCommonFragment.setItems(list);
            }
        }
    }

    @Override
    public void refreshSharedByMeFragment() {
        List<Fragment> list = this.fragments;
        if (list != null) {
            SharedFolderCommonFragment sharedFolderCommonFragment = (SharedFolderCommonFragment) list.get(this.tabSharedByMe);
            if (sharedFolderCommonFragment != null) {
                sharedFolderCommonFragment.refresh();
            }
        }
    }

    @Override
    public void refreshSharedWithMeFragment() {
        List<Fragment> list = this.fragments;
        if (list != null) {
            SharedFolderCommonFragment sharedFolderCommonFragment = (SharedFolderCommonFragment) list.get(this.tabSharedWithMe);
            if (sharedFolderCommonFragment != null) {
                sharedFolderCommonFragment.refresh();
            }
        }
    }

    /**
     * Guards against a missing dialog, one already showing, or a finishing activity, so repeated
     * requests show it only once.
     */
    public void showLoading() {
        if (this.loadingDialog == null || this.loadingDialog.isShowing() || isFinishing()) {
            return;
        }
        this.loadingDialog.show();
    }

    @Override
    public void showMessage(String message) {
        showToastIfNotEmpty(message);
    }

    @Override
    public void showSharedByMeTab() {
        List<Fragment> list = this.fragments;
        if (list != null) {
            SharedFolderCommonFragment sharedFolderCommonFragment = (SharedFolderCommonFragment) list.get(this.tabSharedByMe);
            if (sharedFolderCommonFragment != null) {
                // The presenter calls this when the by-me list is empty, so the fragment swaps in
                // its empty-state view.
                sharedFolderCommonFragment.showEmptyView(EmptyStateHelper.EmptyStateType.SHARED_BY_ME);
            }
        }
    }

    @Override
    public void showSharedWithMeTab() {
        List<Fragment> list = this.fragments;
        if (list != null) {
            SharedFolderCommonFragment sharedFolderCommonFragment = (SharedFolderCommonFragment) list.get(this.tabSharedWithMe);
            if (sharedFolderCommonFragment != null) {
                sharedFolderCommonFragment.showEmptyView(EmptyStateHelper.EmptyStateType.SHARED_WITH_ME);
            }
        }
    }

    public final void showToastIfNotEmpty(String message) {
        if (StringUtils.isNotEmpty(message)) {
            AppUtils2.showShortToast(this, message);
        }
    }

    @Override
    public void onBackPressed() {
        // Unless the base class says to finish, navigation is handed to AppPrefs.startActivity
        // instead of the default back behaviour.
        if (this.finishOnBackPress) {
            super.onBackPressed();
        } else {
            AppPrefs.startActivity(this, true);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_shared_history_list);
        // The presenter is created before the receiver is registered, because the receiver calls
        // the presenter.
        initPresenter();
        registerUnreadReceiver();
        setupToolbar();
        if (AppPrefs.isCompleted()) {
            init();
        } else {
            showTagDialog();
        }
        ScreenNames.Companion.logScreen(15);
        // Forces onPrepareOptionsMenu to run so that the search item gets its localized title.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_filter, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterUnreadReceiver();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        boolean booleanExtra = intent.getBooleanExtra("Shared With Me", false);
        this.showSharedWithMe = booleanExtra;
        // Acts only after init has built the tabs. For example, arriving from the folder details
        // screen with the extra false selects tab 0 and reloads by-me on a background thread.
        if (this.fragments != null) {
            if (booleanExtra) {
                this.viewPager.setCurrentItem(1);
                showLoading();
                this.presenter.loadSharedWithMe(this);
                return;
            }
            this.viewPager.setCurrentItem(0);
            showLoading();
            new Thread(() -> refreshPresenter()).start();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.action_search_filter) {
            // Opens a search screen for whichever tab is current and records which search was
            // viewed; the item counts as handled even when viewPager is null.
            if (this.viewPager != null) {
                if (this.viewPager.getCurrentItem() == this.tabSharedByMe) {
                    startActivity(SearchFilterActivity.getSharedByMeIntent(this));
                    HealthHubAnalytics.getInstance().recordNamedEvent("Shared By Me Search Viewed");
                } else if (this.viewPager.getCurrentItem() == this.tabSharedWithMe) {
                    startActivity(SearchFilterActivity.getSharedWithMeIntent(this));
                    HealthHubAnalytics.getInstance().recordNamedEvent("Shared With Me Search Viewed");
                }
            }
            return true;
        } else if (itemId == 16908332) {
            // android.R.id.home
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.action_search_filter);
        // The title comes from localized strings and is not taken from the menu resource.
        findItem.setTitle(LocalizedStrings.getInstance().getString("SEARCH"));
        findItem.setEnabled(true);
        return super.onPrepareOptionsMenu(menu);
    }
}
