package unnamed

/**
 * How the health integration module reaches the app backend: the app's own client (HealthConfig,
 * ServerConfigImpl), which the app sets as HealthDiagnosticsManager.apiClient; HealthConfig holds
 * the module's names for its members.
 */
typealias ApiClient2 = HealthConfig
