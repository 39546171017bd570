/*
 * Declares two boolean flags under the measurement phenotype URI, with defaults true and false.
 * isEnabled reports only the first flag and unboxes whatever its get returns.
 */
package unnamed;

public final class MeasurementFlags implements Toggleable {
    public static final FlagValue deleteAndroidIdFeature;
    public static final FlagValue logAndroidIdEnabled;

    @Override
    public final boolean isEnabled() {
        return (Boolean) deleteAndroidIdFeature.get();
    }

    static {
        FlagConfig flagConfig = new FlagConfig(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement"));
        deleteAndroidIdFeature = flagConfig.booleanFlag("measurement.androidId.delete_feature", true);
        logAndroidIdEnabled = flagConfig.booleanFlag("measurement.log_androidId_enabled", false);

    }
}
