/*
 * Singleton supplier whose zza returns the boxed result of FeatureFlags3.isFlagThreeEnabled.
 */
package unnamed;

public final class ServiceSupplier2 implements s1a {
    public static final ServiceSupplier2 INSTANCE = new ServiceSupplier2();

    @Override
    public final Object zza() {
        Flag flag = FlagStore.defaultFlag;
        return FeatureFlags3.isFlagThreeEnabled();
    }
}
