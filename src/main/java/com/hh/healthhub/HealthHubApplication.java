/*
 * Sets up process-wide state when the app starts and holds static flags that other screens read
 * and write. onCreate runs a fixed sequence. It publishes the context and instance statics, wires
 * shared dependencies into AppContext and starts the crash reporter before the base class's
 * onCreate. It then builds the injection component, resets call preferences and notifications, and
 * starts background startup work on an io thread. Activity start and stop callbacks count started
 * activities to detect a return from background, while a process lifecycle observer forwards
 * foreground and background changes to ForegroundTracker. Analytics trackers are created on first
 * request and cached per TrackerName.
 */
package com.hh.healthhub;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.lorlania.core.CoreApplication;
import com.lorlania.core.constant.Constant;
import com.lorlania.core.utils.BaseUrl;

import java.util.Calendar;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.galsavik.telemedicine.sdkmanager.LorlaNiaSdkManager;

import unnamed.AccountRepository;
import unnamed.AppComponentBuilder;
import unnamed.AppContext;
import unnamed.AppPrefs;
import unnamed.ApplicationHolder;
import unnamed.ChannelHelper;
import unnamed.CoreUiInteractor;
import unnamed.DatabaseKeyStore;
import unnamed.DensityUtils;
import unnamed.DeviceUtils;
import unnamed.DevicesAnalyticsTracker;
import unnamed.ErrorMessages;
import unnamed.FontLoader;
import unnamed.ForegroundTracker;
import unnamed.HealthDateFormatter;
import unnamed.HealthDiagnosticsManager;
import unnamed.HealthHubAnalytics;
import unnamed.ImageCache;
import unnamed.ImageLoaderHelper;
import io.reactivex.schedulers.Schedulers;
import unnamed.ItemFieldResolver;
import unnamed.KeyValueStore;
import unnamed.Logger3;
import unnamed.LocalizedStrings;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.multidex.MultiDex;
import unnamed.NavigationHelper;
import unnamed.PerformanceTraces;
import unnamed.PharmacyModule;
import unnamed.PinEncoder;
import unnamed.SdkBootstrap;
import unnamed.ServerConfigImpl;
import unnamed.SessionTypeHelper;
import unnamed.StringDecoder;
import unnamed.StringUtils;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.GoogleAnalytics;
import unnamed.UserSession;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;

public class HealthHubApplication extends CoreApplication implements Application.ActivityLifecycleCallbacks,
        androidx.work.Configuration.Provider {

    /**
     * Set first in onCreate; initOmDependencies and getAppContext read it, so both give null if
     * used before onCreate.
     */
    public static Context appContext;
    public static HealthHubApplication instance;
    /**
     * Key passed to every tracker that getTracker builds.
     */
    public static final String analyticsKey = StringDecoder.decode("");

    /**
     * Recomputed by refreshAmPmFormat; true when the locale writes the meridiem with dots.
     */
    public static boolean useDottedMeridiem;
    /**
     * Cache filled by getTracker, at most one tracker per TrackerName.
     */
    public final HashMap<TrackerName, Tracker> trackers = new HashMap<>();
    public static String deepLinkUrl = null;
    public static String pendingLink = null;
    public static boolean callInProgress = false;
    public static int lastRequestCode = -1;
    /**
     * Names compared by getEnvironment to pick the meeting SDK environment.
     */
    public enum Environment {
        PROD("production"),
        PROD_TEST("productionTest"),
        REPLICA("replica"),
        DEV5("dev5"),
        SIT("sit");

        public final String environmentName;

        Environment(String environmentName) {
            this.environmentName = environmentName;
        }

    }

    /**
     * Set once the started-activity count falls to zero in onActivityStopped; the shown code never
     * sets it back to false.
     */
    public boolean isResumedFromBackground = false;
    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerName {

        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER
    }

    @Override
    public void attachBaseContext(final Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files as soon as the base context is attached, before onCreate
        // loads any classes from them.
        MultiDex.install(this);
    }


    public final void cancelNotifications() {
        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancelAll();
    }

    /**
     * Incremented on each activity start and decremented on each stop; 0 means no activity is
     * visible.
     */
    public int startedActivityCount = 0;

    @Override
    public void onActivityStarted(@NotNull Activity activity) {
        // Android starts the incoming activity before it stops the outgoing one. Going from A to B
        // moves the count 1 to 2 and back to 1, so it never touches zero.
        startedActivityCount++;
    }


    @Override
    public void onActivityStopped(@NotNull Activity activity) {
        startedActivityCount--;
        // Only the last visible activity stopping brings the count to zero, which marks the app as
        // sent to the background.
        if(startedActivityCount == 0) {
            Logger3.log(" isAppResumeFromBackground >>>>>>>>>> App is in background ");
            isResumedFromBackground = true;
        }
    }

    @Override
    public void onActivityCreated(@NotNull Activity activity, Bundle savedInstanceState) {

    }
    @Override
    public void onActivityResumed(@NotNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NotNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NotNull Activity activity, @NotNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NotNull Activity activity) {
    }


    @Override
    public void onCreate() {
        // Must come before initOmDependencies, which reads appContext to open its shared
        // preferences.
        appContext = getApplicationContext();
        instance = this;
        AppContext.application = this;
        initOmDependencies();
        SdkBootstrap.INSTANCE.initialize(getApplicationContext());
        ChannelHelper.getInstance().init(getApplicationContext());
        Logger3.log("8888 HealthHubApplication " + System.currentTimeMillis());
        // Crash reporting starts before super.onCreate so that failures in the base setup are
        // reported too.
        initCrashReporter();
        super.onCreate();

        // Builds the component before anything else in onCreate uses getAppComponent.
        initComponent();
        // Feeds onActivityStarted and onActivityStopped, which keep startedActivityCount.
        this.registerActivityLifecycleCallbacks(this);
        refreshAmPmFormat();

        Logger3.log("HealthHubApplication onCreate called");
        initSessionStore();
        AppPrefs.setRescue(false);
        AppPrefs.initCacheDir(this);
        Logger3.log("force pin state HealthHubApplication :::: " + SessionTypeHelper.getSessionType());

        PinEncoder.setPinVerifyRequired(this, true);
        // reset the Preferences for video calling
        Logger3.log("****Video Resources  reset=");
        // Clears the call flags and the dialled number on every process start, so state left by a
        // killed process does not read as a live call.
        AppPrefs.putBooleanInContext(getAppContext(), "isVideoCallInProgress", false);
        AppPrefs.putBooleanInContext(getAppContext(), "CALL_BUSY_STATUS", false);
        AppPrefs.saveEncrypted(getAppContext(), "CALL_DIAL_NUMBER", "");

        cancelNotifications();
        Logger3.log("8888 HealthHubApplication " + System.currentTimeMillis());

        // Returns at once; the startup work runs on an io thread while onCreate continues.
        subscribeStartupTasks();
        // Network information is set only when the meeting SDK manager has an instance, using the
        // environment from getEnvironment.
        if (LorlaNiaSdkManager.getInstance() != null) {
            BaseUrl.Companion.initializedNetworkInformation(this.getEnvironment(), "");
        }
        initRealm();
        initLocalization();
        LocalizedStrings.getInstance().init(this);
        onPostInit();

        // ON_START and ON_RESUME mean foreground and ON_STOP means background; every other event
        // is ignored.
        ProcessLifecycleOwner.get().getLifecycle().addObserver((LifecycleEventObserver) (owner, event) ->
                HealthHubApplication.onProcessLifecycleEvent(owner, event));
    }


    public static void onProcessLifecycleEvent(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_START:
            case ON_RESUME:
                ForegroundTracker.onForeground();
                break;
            case ON_STOP:
                ForegroundTracker.onBackground();
                // Open performance traces are closed whenever the whole process goes to the
                // background.
                PerformanceTraces.stopAllTraces();
                break;
        }
    }

    public static void refreshAmPmFormat() {
        // Asks the platform for the current locale's marker for the present half of the day.
        String amPmString = DateUtils.getAMPMString(Calendar.getInstance().get(Calendar.AM_PM));
        // For example "a.m." or "p.m." gives true, and "AM" or an empty string gives false.
        useDottedMeridiem = !StringUtils.isEmptyOrNull(amPmString) &&
                (amPmString.contains("a.m.") || amPmString.contains("p.m."));
    }

    // Maps the build type to the meeting SDK environment.
    public final Constant.Environment getEnvironment() {

        // Checks run in order and the first enum whose name equals "production" wins: PROD and
        // PROD_TEST map to PROD, REPLICA to RC, and DEV5 or no match to PRESTAGE.
        if ("production".equals(Environment.PROD.environmentName)) {
            return Constant.Environment.PROD;
        }

        if ("production".equals(Environment.PROD_TEST.environmentName)) {
            return Constant.Environment.PROD;
        }

        if ("production".equals(Environment.REPLICA.environmentName)) {
            return Constant.Environment.RC;
        }

        if ("production".equals(Environment.DEV5.environmentName)) {
            return Constant.Environment.PRESTAGE;
        }

        return Constant.Environment.PRESTAGE;
    }

    /**
     * Static, but depends on appContext, so it only works after onCreate has set it.
     */
    public static void initOmDependencies() {
        AppContext.healthConfig = ServerConfigImpl.INSTANCE.getSelf();
        HealthDiagnosticsManager.apiClient = AppContext.healthConfig;
        // the module's config store, which the device and trends modules read as AppGlobals.getPrefs()
        AppContext.prefs = new KeyValueStore(appContext.getSharedPreferences("app_config", Context.MODE_PRIVATE));
        // Same "app_config" preferences file as the key-value store above, wrapped by a second
        // store type.
        AppContext.byteSink = new DatabaseKeyStore(appContext.getSharedPreferences("app_config", Context.MODE_PRIVATE));
        AppContext.navigator = CoreUiInteractor.INSTANCE;
        AppContext.imageCache = ImageCache.INSTANCE;
        AppContext.navigationHelper = NavigationHelper.INSTANCE;
        AppContext.analytics = DevicesAnalyticsTracker.instance;
    }

    /**
     * Synchronized so that two threads asking for the same name create only one tracker. Every
     * name gets the same settings and key.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!trackers.containsKey(trackerId)) {
            Tracker t = null;
            GoogleAnalytics fct = GoogleAnalytics.getInstance(this);
            fct.getLogger().setLogLevel(0);
            // Hits are sent in batches every 30 seconds.
            fct.setLocalDispatchPeriod(30);
            t = fct.newTracker(analyticsKey);
            t.enableExceptionReporting(false);
            t.enableAdvertisingIdCollection(true);
            t.enableAutoActivityTracking(true);
            // A session ends after 300 seconds without hits, and a sample rate of 100 keeps every
            // hit.
            t.setSessionTimeout(300L);
            t.setSampleRate(100.0);
            trackers.put(trackerId, t);
        }
        return trackers.get(trackerId);
    }


    public static Context getAppContext() {
        return appContext;
    }

    /** The consult type of the doctor screens opened without one: -1, no particular type. */
    public static int getConsultTypeId() {
        return -1;
    }

    /** A link to a fragment of the home screen, opened once the home screen is up (then cleared). */
    public static String pendingFragmentLink = null;
    /** The doctor list to open after start-up; -1 for none. */
    public static int pendingDoctorListId = -1;
    /** Whether the home screen still has to open its default module. */
    public static boolean defaultModulePending = false;

    public static String getPendingFragmentLink() {
        return pendingFragmentLink;
    }

    public static void setPendingFragmentLink(final String pendingFragmentLink) {
        HealthHubApplication.pendingFragmentLink = pendingFragmentLink;
    }

    public static void setPendingDoctorListId(final int pendingDoctorListId) {
        HealthHubApplication.pendingDoctorListId = pendingDoctorListId;
    }

    public static void setDefaultModulePending(final boolean defaultModulePending) {
        HealthHubApplication.defaultModulePending = defaultModulePending;
    }

    public static boolean isDefaultModulePending() {
        return defaultModulePending;
    }

    /** The link a CleverTap notification left for the home screen to open. */
    public static String getPendingCleverTapLink() {
        return pendingLink;
    }

    public static void setPendingLink(final String pendingLink) {
            HealthHubApplication.pendingLink = pendingLink;
    }


    public static boolean isCallInProgress() {
        return callInProgress;
    }

    public static void setCallInProgress(final boolean callInProgress) {
        HealthHubApplication.callInProgress = callInProgress;
    }

    public static HealthHubApplication getInstance() {
        return instance;
    }

    public static String sharedArticleId = null;
    public static boolean externalLaunch = false;
    public static boolean sessionActive = false;
    public static boolean finishOnBackPress = false;

    public static void setSharedArticleId(final String sharedArticleId) {
        HealthHubApplication.sharedArticleId = sharedArticleId;
    }

    public static void setExternalLaunch(final boolean externalLaunch) {
        HealthHubApplication.externalLaunch = externalLaunch;
    }

    public static void setSessionActive(final boolean sessionActive) {
        HealthHubApplication.sessionActive = sessionActive;
    }

    public static boolean shouldFinishOnBackPress() {
        return finishOnBackPress;
    }


    public AppComponentBuilder appComponent;

    public Completable createStartupTask() {
        // Cold Completable: the startup steps run only when subscribeStartupTasks subscribes, on
        // the thread given to subscribeOn.
        return Completable.create(emitter -> runStartupTasks(emitter));
    }

    private void runStartupTasks(@NotNull CompletableEmitter emitter) throws Exception {
        // Session data is loaded before device state and services are reset, so that
        // initStartupServices sees the current user.
        prepareSession();
        DeviceUtils.resetDeviceState();
        AppPrefs.putIntInContext(getAppContext(), "digi_category_id", -1);
        initStartupServices(getApplicationContext());
        // Signals completion only after every step has returned.
        emitter.onComplete();
    }

    public final void initComponent() {
        // Wraps this Application in ApplicationHolder so the component can provide it, then
        // injects this instance's fields.
        appComponent = PharmacyModule.builder()
                .module(new ApplicationHolder(this))
                .build();
        appComponent.inject(this);
    }

    public AppComponentBuilder getAppComponent() {
        return appComponent;
    }

    /** The app component as the feature components take it. */
    public PharmacyModule getPharmacyModule() {
        // Returns the same object as getAppComponent, typed for the feature components.
        return appComponent;
    }

    public final void initCrashReporter() {
        HealthHubAnalytics.getInstance().init(this);
    }

    public final void initSessionStore() {
        AccountRepository.getInstance(this);
    }

    public final void initRealm() {
        Logger3.log("HealthHubApplication:: Realm before init ");
        io.realm.Realm.init(getApplicationContext());
        Logger3.log("HealthHubApplication:: Realm after init ");
    }

    public final void initLocalization() {
        FontLoader.INSTANCE.load(getApplicationContext());
    }

    public final void onPostInit() {

    }

    public final void initStartupServices(Context context) {
        // With a null context every initialiser is skipped and the method does nothing.
        if (context != null) {
            UserSession.loadSession(context);
            DensityUtils.initDensity(context);
            ErrorMessages.init();
            HealthDateFormatter.loadLabels(context);
            ItemFieldResolver.initFields(context);
            ImageLoaderHelper.init(context);
        }
    }

    public final void subscribeStartupTasks() {
        createStartupTask()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    public final void prepareSession() {
        // Loads the stored session only when no user id is in memory, then always clears the
        // account's shares.
        if (StringUtils.isEmptyOrNull(UserSession.userId)) {
            UserSession.loadSession(getAppContext());
        }
        AccountRepository.getInstance(this).clearShares();
    }

    /** WorkManager starts on demand with its default configuration, the first time the app asks for it. */
    @NotNull
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    public static FirebaseAnalytics getAnalytics(){
        return FirebaseAnalytics.getInstance(HealthHubApplication.getAppContext());
    }

}
