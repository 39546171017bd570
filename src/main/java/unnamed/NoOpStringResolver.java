/*
 * A StringResolver2 that resolves nothing, returning null for every pair of inputs through one
 * shared instance.
 */
package unnamed;

public final class NoOpStringResolver implements StringResolver2 {
    public static final NoOpStringResolver INSTANCE = new NoOpStringResolver();

    @Override
    public final String resolve(String str, String str2) {
        return null;
    }
}
