package unnamed;

/**
 * A state of the app lock (see LockStates), and whether the lock may come up at all: while a
 * PIN or permission screen is open it is off.
 */
public class LockState {
    public static boolean lockEnabled = true;

    public final String name;

    public LockState(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** A PIN screen was created: it is the lock itself, so no other lock comes up over it. */
    public static void onScreenCreated() {
        lockEnabled = false;
    }
}
