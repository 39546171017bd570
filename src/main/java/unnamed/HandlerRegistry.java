/*
 * Maps a class to its SessionController and reports whether one is registered.
 */
package unnamed;

public interface HandlerRegistry {

    SessionController getHandler(Class<?> method);

    boolean isRegistered(Class<?> method);
}
