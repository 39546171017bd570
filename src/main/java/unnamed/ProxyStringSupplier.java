/*
 * StringProvider whose get returns StringSource.load() and lets any exception it throws propagate.
 */
package unnamed;

public class ProxyStringSupplier implements StringProvider {
    @Override
    public String get() throws Exception {
        return StringSource.load();
    }
}
