package unnamed;

import android.app.Application;

/**
 * What the app hands the shared device and health modules at start-up
 * (HealthHubApplication.onCreate and initOmDependencies): the application, the server config,
 * the navigator into the app's screens, the image cache, the navigation helper, the analytics
 * tracker, the module's preferences, the signed-in account and the key bytes of the devices
 * database. Plain statics; null until the app sets them.
 */
public final class AppContext {

    public static Application application;
    public static HealthConfig healthConfig;
    public static AppNavigator navigator;
    public static ImageCache imageCache;
    public static NavigationHelper navigationHelper;
    public static AnalyticsTracker analytics;
    public static KeyValueStore prefs;
    public static Account account;
    public static ByteSink byteSink;

    private AppContext() {
    }
}
