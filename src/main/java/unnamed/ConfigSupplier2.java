/*
 * Singleton value supplier whose get reads FlagRegistry.defaultFlag and returns
 * ConfigLoader.load() on each call.
 */
package unnamed;

public final class ConfigSupplier2 implements ValueSupplier {
    public static final ConfigSupplier2 INSTANCE = new ConfigSupplier2();

    @Override
    public final Object get() {
        Flag configFlag = FlagRegistry.defaultFlag;
        return ConfigLoader.load();
    }
}
