/*
 * Defines four flags from the measurement phenotype configuration: two boolean lifecycle switches
 * and two long id values that default to zero. Only the app-in-background boolean is exposed,
 * through FlagProvider.
 */
package unnamed;

public final class LifecycleFlags implements FlagProvider {
    public static final FlagValue appInBackgroundIdFlag;
    public static final FlagValue appInBackgroundFlag;
    public static final FlagValue backgroundTrackingFlag;
    public static final FlagValue backgroundTrackingIdFlag;

    static {
        FlagConfig flagConfig = new FlagConfig(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement"));
        appInBackgroundIdFlag = flagConfig.longFlag("measurement.id.lifecycle.app_in_background_parameter", 0L);
        backgroundTrackingFlag = flagConfig.booleanFlag("measurement.lifecycle.app_backgrounded_tracking", true);
        appInBackgroundFlag = flagConfig.booleanFlag("measurement.lifecycle.app_in_background_parameter", false);
        backgroundTrackingIdFlag = flagConfig.longFlag("measurement.id.lifecycle.app_backgrounded_tracking", 0L);
    }

    @Override
    public final boolean isAppInBackgroundParameter() {
        // Reads the flag on every call and unboxes the Boolean result.
        return (Boolean) appInBackgroundFlag.get();
    }
}
