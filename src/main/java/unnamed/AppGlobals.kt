package unnamed

/**
 * The module globals the integration's workers read: preferences and the signed-in user
 * (AppContext's) and the backend client (HealthDiagnosticsManager's). Null until the app sets them.
 */
object AppGlobals {
    @JvmStatic
    val prefs: KeyValueStore?
        get() = AppContext.prefs

    @JvmStatic
    val apiClient: ApiClient2?
        get() = HealthDiagnosticsManager.apiClient

    @JvmStatic
    val userConfig: Account?
        get() = AppContext.account

    /** The analytics tracker (AppContext's), under the names the trends and device screens use. */
    @JvmStatic
    val analyticsTracker: AnalyticsTracker?
        get() = AppContext.analytics

    @JvmStatic
    val analytics: AnalyticsTracker?
        get() = AppContext.analytics

    /** The signed-in user (AppContext's), under the names the trends and health patri screens use. */
    @JvmStatic
    val account: Account?
        get() = AppContext.account

    @JvmStatic
    val currentUser: Account?
        get() = AppContext.account

    /** The navigator into the app (AppContext's), under the name the trends screen uses. */
    @JvmStatic
    val applicationNavigation: AppNavigator?
        get() = AppContext.navigator
}
