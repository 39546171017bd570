/*
 * Decides at launch whether to show a walkthrough, open the home screen or show a splash view. The
 * activity implements StartUpView, so a presenter created in onCreate can drive it through
 * callbacks such as onSetupComplete, checkLaunchFlag and applyLanguageTheme. proceedWithStartFlow
 * reads StartupFlow.getFlow() to pick the branch. The walkthrough shows three pages in a ViewPager
 * whose adapter reports Integer.MAX_VALUE items and maps each position onto the pages by modulo. A
 * handler advances the pager every five seconds, and a reflected scroller slows each page change.
 * The currentPage field is shared: setPrimaryItem writes it from the visible view's tag, the
 * auto-scroll runnable increments it, and page tracking reads it.
 */
package com.hh.healthhub.newActivity.activities.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.familyprofile.ui.view.FamilyProfileSignInActivity;
import com.hh.healthhub.fcm.FCMTokenService;
import com.hh.healthhub.newActivity.views.UbuntuMediumTextView;
import com.hh.healthhub.newActivity.views.WalkThroughCirclePageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import unnamed.DeviceUtils;
import unnamed.AppLogger;
import unnamed.StartupFlags;
import unnamed.ResponseCache;
import unnamed.ActionListener;
import unnamed.ProfileData;
import unnamed.SplashView;
import unnamed.LocalizedStrings;
import unnamed.PermissionManager;
import unnamed.PushTopic;
import unnamed.PushTopicManager;
import unnamed.EventNames;
import unnamed.StringUtils2;
import unnamed.BaseActivity;
import unnamed.EventTracker;
import unnamed.TabPagerAdapter;
import unnamed.ProfileHelper;
import unnamed.AppUtils;
import unnamed.Tracker;
import unnamed.ActionListenerAdapter;
import unnamed.DialogUtils;
import unnamed.StartupFlow;
import unnamed.StartUpPresenter;
import unnamed.AppPaths;
import unnamed.StartUpView;
import unnamed.SharedPrefs;
import unnamed.StartUpPresenterImpl;

public class StartUpActivity extends BaseActivity implements ViewPager.OnPageChangeListener, StartUpView {

    private ViewPager pager;
    private TabPagerAdapter pagerAdapter;
    private WalkThroughCirclePageIndicator indicator;
    /**
     * Holds a raw adapter position, not a page index. It is written by setPrimaryItem and by
     * autoScrollRunnable, and reduced modulo pages.size() wherever a page is needed.
     */
    private int currentPage = 14;
    /**
     * onDestroy sets this to null, which makes autoScrollRunnable stop re-posting itself.
     */
    private Handler handler = new Handler();
    private List<WalkThroughPage> pages = new ArrayList<>();
    private StartUpPresenter<StartUpView> presenter;
    private SplashView splashView;
    private LayoutInflater inflater;
    /**
     * Duration in milliseconds that SlowScroller uses for every scroll, whatever duration the
     * pager requests.
     */
    private int scrollDuration = 800;
    /**
     * Both outcomes of the permission request finish this activity.
     */
    private ActionListener permissionCallback = new ActionListenerAdapter() {
        @Override
        public void onCancel() {
            StartUpActivity.this.finish();
        }

        @Override
        public void onOk() {
            StartUpActivity.this.finish();
        }
    };
    /**
     * Stays true for 3000 ms after the first back press, so that a second press inside that window
     * exits.
     */
    private boolean exitPending = false;

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * Pages are filled before the adapter is set, so instantiateItem can index into them and the
     * indicator receives a count of three. setSlowScroller runs last because it starts
     * auto-scroll, which needs pager to be assigned.
     */
    private void initViews() {
        clearPages();
        addWalkthroughPages();
        pager = (ViewPager) findViewById(R.id.landing_pager);
        pagerAdapter = new WalkThroughPagerAdapter();
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(this);
        indicator = findViewById(R.id.indicator);
        indicator.setViewGroup(pager);
        indicator.setItemCount(pages.size());
        UbuntuMediumTextView walkThroughGetStarted =
                (UbuntuMediumTextView) findViewById(R.id.landing_get_access_view);
        walkThroughGetStarted.setText(LocalizedStrings.getInstance().getString(
                "GET_STARTED"));
        setSlowScroller();

    }

    /**
     * Replaces a private field of ViewPager with SlowScroller through reflection. If the lookup or
     * the assignment throws, the exception is logged and the default scroller stays. Auto-scroll
     * starts in both cases.
     */
    private void setSlowScroller() {

        try {
            Field pagerField = ViewPager.class.getDeclaredField(
                    "r");
            pagerField.setAccessible(true);
            SlowScroller pagerScroller = new SlowScroller(
                    pager.getContext());
            pagerField.set(pager, pagerScroller);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        startAutoScroll();
    }


    /**
     * Reduces the raw pager position to a page index for the indicator. For example, position 7
     * gives 7 % 3 = 1, which selects the second dot. With no pages, nothing changes.
     */
    private void showPage(int pageNum) {
        if (pages != null && !pages.isEmpty()) {
            pageNum = pageNum % pages.size();
            indicator.setCurrentItem(pageNum);
        }
    }

    /**
     * Clearing the list before addWalkthroughPages keeps it at three entries if initViews runs
     * again, instead of six.
     */
    private void clearPages() {
        if (pages != null) {
            pages.clear();
        }
    }

    private void addWalkthroughPages() {
        if (pages != null) {
            WalkThroughPage walkThroughPage1 = new WalkThroughPage(R.drawable.bg_green, R.drawable.circle_green, LocalizedStrings.getInstance().getString("ONE_STOP_SOLUTION"), LocalizedStrings.getInstance().getString("LANDING_TUTORIAL_1"));
            pages.add(walkThroughPage1);
            WalkThroughPage walkThroughPage2 = new WalkThroughPage(R.drawable.bg_red, R.drawable.circle_red, LocalizedStrings.getInstance().getString("CONNECTED_SERVICES"), LocalizedStrings.getInstance().getString("LANDING_TUTORIAL_2"));
            pages.add(walkThroughPage2);
            WalkThroughPage walkThroughPage3 = new WalkThroughPage(R.drawable.bg_yellow, R.drawable.circle_yellow, LocalizedStrings.getInstance().getString("ACCESSIBLE_HEALTH_DATA"), LocalizedStrings.getInstance().getString("LANDING_TUTORIAL_3"));
            pages.add(walkThroughPage3);
        }
    }

    /**
     * Check if this is the first time, app is launched.
     * Start the tutorial only when the app is launched for the first time.
     */
    private void checkFirstRun() {
        // A non-empty appVersion skips the walkthrough and goes straight to home. An empty or
        // missing value builds the walkthrough screen.
        String appVersion = AppPaths.appVersion;
        if (!StringUtils2.isEmpty(appVersion)) {
            launchHome();
        } else {
            // The theme is applied before setContentView, so the inflated walkthrough layout picks
            // it up.
            setTheme(R.style.StartupTheme);
            setContentView(R.layout.activity_updated_walkthrough);
            initViews();
            // The language preference is read before clear and written back afterwards, so it is
            // the only stored key that survives the reset.
            String prefLanguage = SharedPrefs.getString(this,
                    "languagePreference");

            SharedPrefs.clear(this);
            SharedPrefs.putString(this,
                    "languagePreference", prefLanguage);

            PushTopicManager.getInstance().updateTopic(PushTopic.WALKTHROUGH);
        }
    }

    @Override
    public Context getViewContext() {
        // Returns the application context rather than the activity itself.
        return getApplicationContext();
    }

    @Override
    public void showPermissionManager() {
        // The permission layout is set before the request is made. Request code 22 goes to
        // PermissionManager along with the callback that finishes the activity.
        setContentView(R.layout.activity_permission_manager);
        PermissionManager.requestPermissions(this,
                permissionCallback, 22);
    }

    private void enterSplash() {
        showSplash();
    }

    private void startAutoScroll() {
        autoScrollRunnable.run();
    }

    /**
     * The splash theme is set before the view is created. The presenter is told only after the
     * splash view is on screen.
     */
    public void showSplash() {
        setTheme(R.style.SplashTheme);
        splashView = new SplashView(this);
        setContentView(splashView);
        presenter.onSplashShown();
    }

    /**
     * Because autoScrollRunnable re-posts itself, removing its pending callback ends the whole
     * chain.
     */
    private void stopAutoScroll() {
        if (handler != null && autoScrollRunnable != null) {
            handler.removeCallbacks(autoScrollRunnable);
        }
    }

    /**
     * The first press shows a toast and arms exitPending. A second press within 3000 ms finishes
     * the activity. Otherwise a freshly created handler clears the flag again.
     */
    @Override
    public void onBackPressed() {
        if (exitPending) {
            finish();
        } else {
            AppUtils.showToast(this, LocalizedStrings.getInstance().getString("PRESS_BACK"));
            exitPending = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 3000);
        }
    }

    /**
     * Only the get-started view is handled: it opens home and then updates the push topic. Clicks
     * on any other id do nothing.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.landing_get_access_view:
                launchHome();
                PushTopicManager.getInstance().updateTopic(PushTopic.GET_STARTED);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The presenter is created, attached and started before super.onCreate, so onPreCreate can
        // run before the base activity initialises. onCreated runs after it.
        createPresenter();
        startPresenter();
        inflater = LayoutInflater.from(this);
        presenter.onPreCreate();
        super.onCreate(savedInstanceState);
        Tracker.INSTANCE.setScreen(18);
        presenter.onCreated();
    }

    @Override
    public void onDestroy() {
        // Auto-scroll is stopped and the force-logout flag is reset. The presenter is detached
        // before the reference is dropped. Setting handler and pager to null also stops any run of
        // the scroll runnable that is already queued.
        super.onDestroy();
        stopAutoScroll();
        if (splashView != null) {
            splashView.release();
        }
        SharedPrefs.putBoolean(
                getApplicationContext(), "state_force_logout", false);

        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
        if (indicator != null) {
            indicator.release();
        }
        indicator = null;
        pager = null;
        pagerAdapter = null;
        handler = null;
        if (pages != null) {
            for (int index = 0; index < pages.size(); index++) {
                WalkThroughPage page = pages.get(index);
            }
            pages.clear();
        }
        pages = null;
        splashView = null;
        inflater = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the warning dialog each time the activity starts while AppUtils reports it is
        // needed.
        if (AppUtils.needsWarningDialog()) {
            DialogUtils.showWarningDialog(this, true);
        }
    }

    @Override
    public void showMessage(String gcmMessage) {
        // Keeps the text after the first '~'. For example, "A~Hello" becomes "Hello". With no '~',
        // indexOf returns -1, so the start index is 0 and the whole string is shown.
        String alertMessage = gcmMessage.substring(gcmMessage.indexOf("~") + 1);
        AppUtils.showAlert(alertMessage, this);
    }

    @Override
    public void onPageSelected(int currentPage) {
        // currentPage here is a raw adapter position, which can be very large; showPage reduces it
        // modulo the page count.
        showPage(currentPage);
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is the idle scroll state. The comparison uses the walkthrough page index.
        if (state == 0) {
            // getCurrentPage returns the tag that setPrimaryItem stored. For example, tag 4 gives
            // 4 % 3 = 1, which tracks the page-two event. Index 2, the third page, sends no event.
            int pageIndex = getCurrentPage() % pages.size();
            if (pageIndex == 0) {
                EventTracker.trackEvent(
                        EventNames.WALKTHROUGH, EventNames.WALKTHROUGH_PAGE_ONE, 0L);
            } else if (pageIndex == 1) {
                EventTracker.trackEvent(
                        EventNames.WALKTHROUGH, EventNames.WALKTHROUGH_PAGE_TWO, 0L);
            }
        }
    }

    @Override
    public void onSetupComplete() {
        // The device is configured before the start flow is chosen.
        DeviceUtils.configure(this);
        proceedWithStartFlow();
    }

    @Override
    public void clearCallbacks() {
        // The FCM token callback is cleared before the base class clears its own callbacks.
        FCMTokenService.setCallback(null);
        super.clearCallbacks();
    }

    @Override
    public void checkLaunchFlag() {
        // The flag is set only when another StartUpActivity is not already running and the flag is
        // not yet set. The presenter is notified in every case.
        if (!AppUtils.isActivityRunning(this, StartUpActivity.class.getName())) {
            if (!StartupFlags.isFlagSet(this)) {
                StartupFlags.setFlag(this, true);
            }
        }
        presenter.onLaunchFlagChecked();
    }

    @Override
    public void saveProfileData() {
        try {
            // Builds ProfileData from the stored profile JSON. A JSONException is logged and
            // nothing is stored.
            ResponseCache<ProfileData> builder = new ResponseCache<ProfileData>();
            builder.setSource(ProfileHelper.getProfileJson(StartUpActivity.this));
            ProfileData profileData = builder.build();
            AppPaths.storeProfile(getApplicationContext(), profileData);
        } catch (JSONException exc) {
            AppLogger.logException(exc);
        }
    }


    @Override
    public void applyLanguageTheme() {
        // The language theme is applied before the presenter is told to continue.
        setTheme(R.style.AppThemeLanguage);
        presenter.onThemeApplied();
    }

    @Override
    public void openFamilyProfileSignIn() {
        Intent in = new Intent(this, FamilyProfileSignInActivity.class);
        // Opens family profile sign-in with is_layout_call set to true. This activity is left
        // running.
        in.putExtra("is_layout_call", true);
        startActivity(in);
    }

    @Override
    public void showSessionEndedDialog() {
        // The dialog cannot be cancelled, so OK is the only way out. It clears the session-dialog
        // and force-logout flags before launching home.
        DialogUtils.showAlertDialog(StartUpActivity.this, new ActionListenerAdapter() {
            @Override
            public void onOk() {
                SharedPrefs.putBoolean(
                        getApplicationContext(), "is_session_dialog_visible", false);
                SharedPrefs.putBoolean(
                        getApplicationContext(), "state_force_logout", false);
                launchHome();
            }
        }, R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("MESSAGE_SESSION_ENDED_LOGIN_AGAIN"),
                LocalizedStrings.getInstance().getString("OK")).setCancelable(false);
    }

    @Override
    public void proceedWithStartFlow() {
        // runOnUiThread lets the presenter call this from any thread. A WALKTHROUGH flow goes to
        // checkFirstRun, the three HOME values launch home, and SPLASH shows the splash. Any other
        // value does nothing.
        runOnUiThread(new Runnable() {
            public void run() {
                int runFlow = StartupFlow.getFlow();
                if (runFlow == StartupFlow.WALKTHROUGH) {
                    checkFirstRun();
                } else if (runFlow == StartupFlow.HOME_SECONDARY || runFlow == StartupFlow.HOME ||
                        runFlow == StartupFlow.HOME_TERTIARY) {
                    launchHome();
                } else if (runFlow == StartupFlow.SPLASH) {
                    enterSplash();
                }
            }
        });
    }

    @Override
    public void showDataError() {
        // When errors are suppressed, no dialog appears. Otherwise the dialog cannot be cancelled:
        // Cancel ends the process with System.exit(1), and Retry asks the presenter to retry.
        if (SharedPrefs.isErrorSuppressed()) {
            return;
        }
        //Error handler runnable.
        runOnUiThread(new Runnable() {
            public void run() {
                DialogUtils.showConfirmDialog(StartUpActivity.this, new ActionListenerAdapter() {
                    @Override
                    public void onNegative() {
                        System.exit(1);
                    }

                    @Override
                    public void onPositive() {
                        presenter.retry();
                    }
                }, R.drawable.dialog_alert, LocalizedStrings.getInstance().getString("ERROR_OCCURRED_RETRIEVING_DATA"),
                        LocalizedStrings.getInstance().getString("RETRY"),
                        LocalizedStrings.getInstance().getString("CANCEL")).setCancelable(false);
            }
        });
    }

    /**
     * The view is attached straight after construction, so start() and the later presenter
     * callbacks can reach it.
     */
    private void createPresenter() {
        presenter = new StartUpPresenterImpl<StartUpView>();
        presenter.attachView(this);
    }

    private void startPresenter() {
        presenter.start();
    }


    /**
     * Holds two drawable resource ids plus the localized header and sub-header for one walkthrough
     * page.
     */
    private class WalkThroughPage {
        private int bgResource;
        private int circleResource;
        private String header;
        private String subHeader;

        WalkThroughPage(int bgResource, int circleResource, String header, String subHeader) {
            this.bgResource = bgResource;
            this.circleResource = circleResource;
            this.header = header;
            this.subHeader = subHeader;
        }

        int getBgResource() {
            return bgResource;
        }

        int getCircleResource() {
            return circleResource;
        }

        String getHeader() {
            return header;
        }

        String getSubHeader() {
            return subHeader;
        }
    }

    public class WalkThroughPagerAdapter extends TabPagerAdapter {

        @Override
        public int getCount() {
            //Unlimited pager.
            return Integer.MAX_VALUE;
        }

        // Create the page for the given position.
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //Loop pages for unlimited pager.
            int currentPage = position % pages.size();
            // The layout is inflated without attaching it to the container and then added at index
            // 0 by hand. The raw position, not the page index, is stored as its tag so
            // setPrimaryItem can read it back.
            View walkThroughLayout = inflater.inflate(R.layout.
                    view_walkthrough_1, container, false);

            WalkThroughPage page = pages.get(currentPage);
            if (page != null) {
                walkThroughLayout.findViewById(R.id.walkthrough_bg_image).setBackgroundResource(page.getBgResource());
                walkThroughLayout.findViewById(R.id.walkthrough_center_image).setBackgroundResource(page.getCircleResource());
                ((TextView) walkThroughLayout.findViewById(R.id.walkthrough_header_text)).setText(page.getHeader());
                ((TextView) walkThroughLayout.findViewById(R.id.walkthrough_sub_header_text)).setText(page.getSubHeader());
            }
            walkThroughLayout.setTag(position);
            ((ViewPager) container).addView(walkThroughLayout, 0);
            return walkThroughLayout;
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // the key object.
            return (view == object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int pos, Object object) {
            super.setPrimaryItem(container, pos, object);
            // Copies the visible item's raw position into currentPage, so auto-scroll carries on
            // from a page the user swiped to.
            int currentPage = (int) ((View) object).getTag();
            setCurrentPage(currentPage);
        }
    }


    private Runnable autoScrollRunnable = new Runnable() {
        @Override
        public void run() {
            // The null checks let onDestroy stop the chain by clearing pager or handler.
            if (pager != null && handler != null && autoScrollRunnable != null) {
                // Advances one raw position and wraps to 0 only when it reaches the adapter count.
                // For example, 14 becomes 15, which shows pages.get(15 % 3 = 0).
                currentPage++;
                if (currentPage == pager.getAdapter().getCount()) {
                    currentPage = 0;
                }
                pager.setCurrentItem(currentPage, true);
                // The first call happens directly from startAutoScroll and moves at once. Each
                // later move follows 5000 ms after the previous one.
                handler.postDelayed(this, 5000);
            }
        }
    };

    /**
     * Copies the activity's scrollDuration when it is constructed, and both startScroll overloads
     * replace the caller's duration with it.
     */
    class SlowScroller extends Scroller {
        private int scrollDuration = StartUpActivity.this.scrollDuration;

        public SlowScroller(Context context) {
            super(context);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int
                dy, int duration) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, scrollDuration);
        }
    }

    private void launchHome() {
        // The intent comes from the presenter. FLAG_ACTIVITY_CLEAR_TOP replaces any other flags
        // set on it. The activity finishes, and the slide transition is applied after
        // startActivity and finish.
        Intent intent = presenter.getLaunchIntent();
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
        AppUtils.applyTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }


}
