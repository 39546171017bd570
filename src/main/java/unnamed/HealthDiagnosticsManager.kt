package unnamed

/**
 * What the host app hands the device/diagnostics module at start-up: the backend client, the
 * module's key-value storage and the signed-in user. Null until the host sets them.
 */
object HealthDiagnosticsManager {
    @JvmField
    var apiClient: ApiClient2? = null

    @JvmField
    var diagnosticsDataStorage: KeyValueStore? = null

    @JvmField
    var authConfig: Account? = null
}
