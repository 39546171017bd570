package unnamed;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The back stack of dynamic screens opened over the home screen in this session: created when the
 * home screen starts (initialize), popped by Back on a dynamic screen, and a screen removes itself
 * when it closes.
 */
public final class SessionInitializer {

    private static Deque<Fragment> screens;

    private SessionInitializer() {
    }

    public static synchronized boolean isReady() {
        return screens != null;
    }

    public static synchronized void initialize() {
        screens = new ArrayDeque<>();
    }

    public static synchronized boolean isEmpty() {
        return screens == null || screens.isEmpty();
    }

    /** The last screen opened, taken off the stack; null when there is none. */
    public static synchronized Fragment pop() {
        return isEmpty() ? null : screens.pop();
    }

    public static synchronized void remove(Fragment screen) {
        if (screens != null) {
            screens.remove(screen);
        }
    }
}
