/*
 * Implements ProviderContract with an empty body, so it adds no behaviour of its own.
 */
package unnamed;

public final class NoOpProvider implements ProviderContract {}
