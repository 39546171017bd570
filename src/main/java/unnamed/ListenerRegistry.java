/*
 * Static register and unregister methods take a ValueStack; both have empty bodies.
 */
package unnamed;

public final class ListenerRegistry<N> {
    public static void register(ValueStack stack) {}

    public static void unregister(ValueStack stack) {}
}
