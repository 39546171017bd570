/*
 * Routes the app at launch and holds the walkthrough pager state. onCreate reloads the user
 * session and checks permissions. If they are granted, it starts WeCareTokenWebViewActivity with a
 * flag from private shared preferences that says whether to clear web view data, then finishes.
 * Otherwise it registers for localized-string updates and requests the permissions. currentIndex
 * is shared by autoSlideRunnable, the static accessors and the page-scroll analytics. onDestroy
 * stops the runnable, disposes the navigator and nulls the fields.
 */
package com.hh.healthhub.new_activity.activities.startup;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.hh.healthhub.R;
import com.hh.healthhub.myconsult.ui.vaccination.WeCareTokenWebViewActivity;
import com.hh.healthhub.new_activity.views.WalkThroughCirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityCallback;
import unnamed.ActivityCallbackAdapter;
import unnamed.Analytics2;
import unnamed.AlertDialogUtils;
import unnamed.AppPrefs;
import unnamed.AppUtils2;
import unnamed.DownloadMessages;
import unnamed.HealthHubAnalytics;
import unnamed.IntentProvider;
import unnamed.LocalizedStrings;
import unnamed.PerformanceTraces;
import unnamed.PermissionUtils2;
import unnamed.UserSession;
import unnamed.WalkThroughListener;

public class StartUpActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public WalkThroughCirclePageIndicator indicator;
    public ViewPager viewPager;
    public WalkThroughListener listener;

    public int currentIndex = 14;
    public Handler handler = new Handler();
    public final int SLIDE_DELAY = 800;
    public List<WalkThroughPage> pages = new ArrayList<>();
    public LayoutInflater inflater;
    public IntentProvider<Object> navigator;

    public final String NEED_LOGOUT_KEY = "NEED_WEB_APP_LOGOUT_KEY";
    public final String SHARED_PREF_NAME = "WEB_APP_SHARED_PREF_NAME";

    public StartUpActivity() {
    }

    /**
     * Needs a non-null navigator, and onDestroy nulls it. FLAG_ACTIVITY_CLEAR_TOP removes
     * activities above the target if it is already in the task, and finish drops this screen from
     * the back stack.
     */
    public final void goToNextScreen() {
        Intent nextIntent = this.navigator.createIntent();
        nextIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(nextIntent);
        this.finish();
        AppUtils2.overrideTransition(this, R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Wraps the index by page count, so index 5 with 3 pages selects 2. A null or empty list
     * leaves the indicator unchanged, and onDestroy sets pages to null.
     */
    public final void showPage(int index) {
        if (pages != null && !pages.isEmpty()) {
            int correctIndex = index % (pages.size());
            indicator.setCurrentItem(correctIndex);
        }
    }

    /**
     * Removes any pending post of the runnable. The null check matters because onDestroy sets
     * handler to null.
     */
    public final void stopAutoSlide() {
        if (handler != null && autoSlideRunnable != null) {
            handler.removeCallbacks(autoSlideRunnable);
        }
    }

    /**
     * Completion and cancellation both just close the activity.
     */
    public final ActivityCallback finishListener = new ActivityCallbackAdapter() {
        @Override
        public void onComplete() {
            StartUpActivity.this.finish();
        }

        @Override
        public void onCancel() {
            StartUpActivity.this.finish();
        }
    };
    public boolean backPressedOnce = false;

    @Override
    public void onBackPressed() {
        // The first press shows a toast and arms the flag. A second press before the flag is
        // cleared finishes the activity.
        if (backPressedOnce) {
            finish();
        } else {
            AppUtils2.showShortToast(StartUpActivity.this, LocalizedStrings.getInstance().getString("PRESS_BACK"));
            backPressedOnce = true;
            // Clears the flag after 3000 ms, so two presses must fall within that window.
            new Handler().postDelayed(this::resetBackPressed, 3000);
        }
    }

    /**
     * Only the get-access view is handled. It records the analytics action, navigates, then
     * records the named event.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.landing_get_access_view:
                Analytics2.trackAction("Get Started", "walkthough screen_Signup");
                goToNextScreen();
                HealthHubAnalytics.getInstance().recordNamedEvent("Get Started Clicked");
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads the static userId before loadSession runs, so the splash trace starts only when a
        // session is already in memory.
        String session = UserSession.userId;
        if(session!=null && !session.isEmpty())
        {
            PerformanceTraces.startExistingUserSplashTrace();
        }
        super.onCreate(savedInstanceState);
        UserSession.loadSession(this);

        boolean isAlreadyAllowed = PermissionUtils2.isPermissionGranted(this);

        SharedPreferences preferences = getSharedPreferences(SHARED_PREF_NAME, MODE_PRIVATE);
        // Defaults to true when the key is absent, so the first launch with permissions asks the
        // web view to clear its data.
        Boolean needWebAppLogOut = preferences.getBoolean(NEED_LOGOUT_KEY, true);
       if (!isAlreadyAllowed) {
            // Registers this activity with LocalizedStrings before the permission request starts.
            registerListener();
           PermissionUtils2.requestPermissions(this);
        } else {
            Intent dashBoardIntent = new Intent(this, WeCareTokenWebViewActivity.class);
            dashBoardIntent.putExtra("CLEAR_WEB_VIEW_DATA", needWebAppLogOut);
            startActivity(dashBoardIntent);
            finish();
        }
        // Stored as false once the web view has been started with it, so later launches pass
        // false.
        if (needWebAppLogOut && isAlreadyAllowed) {
            preferences.edit().putBoolean(NEED_LOGOUT_KEY, false).apply();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Must run before handler is nulled below, or the pending runnable could not be removed.
        stopAutoSlide();

        // Resets the force-logout preference to false on every destroy.
        AppPrefs.putBooleanInContext(getApplicationContext(), "state_force_logout", false);
        if (navigator != null) {
            navigator.dispose();
            navigator = null;
        }

        if (indicator != null) {
            indicator.release();
        }

        // showPage and stopAutoSlide check for these nulls after teardown.
        indicator = null;
        viewPager = null;
        listener = null;
        handler = null;

        if (null != pages) {
            for (int i = 0; i < pages.size(); i++) {
                WalkThroughPage walkThroughPage = pages.get(i);
            }

            pages.clear();
        }

        pages = null;
        inflater = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics2.trackScreen("Walkthrough Screens");
    }

    @Override
    public void onStart() {
        super.onStart();
        // When migration is needed, the session-end logout runs on each start.
        if (AppUtils2.needsMigration()) {
            AlertDialogUtils.logoutOnSessionEnd(this,true);
        }

    }



    /**
     * Read by onPageScrollStateChanged to choose which analytics event to send.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }


    // Advances the walkthrough pager every 5 seconds, wrapping back to the first page.
    public final Runnable autoSlideRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads state through the static accessors. If any value is null, as after onDestroy,
            // it returns without reposting, which ends the loop.
            final ViewPager viewPageForAutoSlide = getViewPager(StartUpActivity.this);
            final Handler handlerForAutoSlide = getHandler(StartUpActivity.this);
            final Runnable autoSlideRunnableInstance = getAutoSlideRunnable(StartUpActivity.this);
            if (viewPageForAutoSlide == null ||handlerForAutoSlide == null||autoSlideRunnableInstance == null) {
                return;
            }
            // When the incremented index equals the adapter's getCount() result it goes back to 0; with a
            // result of 3, starting from 0, the pages go 1, 2, 0.
            incrementIndex(StartUpActivity.this);
            if (getIndex(StartUpActivity.this) == viewPageForAutoSlide.getAdapter().getCount()) {
                setIndex(StartUpActivity.this, 0);
            }
            viewPageForAutoSlide.setCurrentItem(getIndex(StartUpActivity.this), true);
            // Reposts itself, so sliding continues until stopAutoSlide removes it.
            handlerForAutoSlide.postDelayed(autoSlideRunnableInstance, 5000);
        }
    };

    public static Handler getHandler(StartUpActivity activity) {
        return activity.handler;
    }

    /**
     * Returns the value just assigned.
     */
    public static int setIndex(StartUpActivity activity, int val) {
        return activity.currentIndex = val;
    }

    /**
     * Post-increment returns the old value: with index 2 it returns 2 and leaves 3. The caller
     * ignores the result.
     */
    public static int incrementIndex(StartUpActivity activity) {
        return activity.currentIndex++;
    }

    public static int getIndex(StartUpActivity activity) {
        return activity.currentIndex;
    }

    public static Runnable getAutoSlideRunnable(StartUpActivity activity) {
        return activity.autoSlideRunnable;
    }

    @Override
    public void onPageSelected(int position) {
        // showPage wraps the position before it updates the indicator.
        showPage(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 0 is ViewPager.SCROLL_STATE_IDLE. Only indices 0 and 1 send an event, both under
        // the same category; other indices send nothing.
        if (state == 0) {
            String eventNameNext = "";
            if (getCurrentIndex() == 0) {
                eventNameNext = DownloadMessages.decodedText69;
                Analytics2.trackEvent(DownloadMessages.decodedText121, eventNameNext, 0L);
            } else if (getCurrentIndex() == 1) {
                eventNameNext = DownloadMessages.decodedText127;
                Analytics2.trackEvent(DownloadMessages.decodedText121, eventNameNext, 0L);
            }
        }
    }

    public static ViewPager getViewPager(StartUpActivity activity) {
        return activity.viewPager;
    }

    private void resetBackPressed() {

        backPressedOnce = false;
    }
    /**
     * Adds this activity to LocalizedStrings' listeners.
     */
    public void registerListener() {
        LocalizedStrings.getInstance().addListener(this);

    }


    /**
     * An empty type, used only as the element type of pages.
     */
    public class WalkThroughPage {
    }

}
