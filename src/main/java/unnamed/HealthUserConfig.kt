package unnamed

/**
 * The signed-in user as the health integration module sees it; the host app supplies it
 * (HealthDiagnosticsManager.authConfig, AppGlobals.userConfig).
 */
interface HealthUserConfig {
    fun getUserId(): String

    /** The user's app language code, sent with requests that return localized text. */
    fun getLanguage(): String

    /** True when the user has turned off syncing of device readings with the server. */
    fun isSyncDisabled(): Boolean
}
