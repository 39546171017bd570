package unnamed

/**
 * Globals of the health integration module that its workers read: preferences, backend client
 * and the signed-in user. Null until the host app sets them.
 */
object AppGlobals {
    @JvmField
    var prefs: KeyValueStore? = null

    @JvmField
    var apiClient: ApiClient2? = null

    @JvmField
    var userConfig: Account? = null
}
