/*
 * A single shared Supplier whose get returns the result of ConfigLoader.load, calling it again on
 * each call.
 */
package unnamed;

public final class AppConfigProvider implements Supplier {
    public static final AppConfigProvider instance = new AppConfigProvider();

    @Override
    public final Object get() {
        Flag flag = FlagHolder.defaultFlag;
        return ConfigLoader.load();
    }
}
