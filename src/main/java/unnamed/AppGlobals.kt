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
}
