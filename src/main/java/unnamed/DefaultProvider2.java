/*
 * Implements ProviderFactory with a constructor that discards its dependency.
 */
package unnamed;

public final class DefaultProvider2 implements ProviderFactory {
	public DefaultProvider2(ProviderDependency providerDependency) {
	}
}
