package unnamed;

/**
 * Reports whether a feature is on, locally overridden, and remotely configured.
 */
public interface FeatureFlags4 {

    boolean isFeatureEnabled();
    boolean isLocalOverride();
    boolean isRemoteConfigured();
}
