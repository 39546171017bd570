/*
 * Entry point whose create() returns a new ProviderFactoryImpl on every call.
 */
package unnamed;

public abstract class ProviderFactory5 {

    public static ProviderFactory5 create() {
        return new ProviderFactoryImpl();
    }
}
