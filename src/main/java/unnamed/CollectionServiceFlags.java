/*
 * Exposes one boolean flag, read from the measurement phenotype configuration with a default of
 * false, and returns its current value from isEnabled.
 */
package unnamed;

public final class CollectionServiceFlags implements FlagProvider {
    public static final FlagValue updateWithAnalyticsFix =
            new FlagConfig(PhenotypeUris.getPhenotypeUri("com.google.android.gms.measurement"))
                    .booleanFlag("measurement.collection.service.update_with_analytics_fix", false);

    @Override
    public final boolean isEnabled() {
        return (Boolean) updateWithAnalyticsFix.get();
    }

}
