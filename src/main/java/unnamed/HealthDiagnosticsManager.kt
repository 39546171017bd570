package unnamed

/**
 * What the device/diagnostics module reads of the host app's start-up hand-over: the backend
 * client, which the app sets here, and the module's key-value storage and signed-in user, which
 * are AppContext's. Null until the app sets them.
 */
object HealthDiagnosticsManager {
    @JvmField
    var apiClient: ApiClient2? = null

    @JvmStatic
    val diagnosticsDataStorage: KeyValueStore?
        get() = AppContext.prefs

    @JvmStatic
    val authConfig: Account?
        get() = AppContext.account
}
