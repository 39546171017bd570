package unnamed;

/**
 * Where the login screen resumes: -1 (phone number entry) unless a step set another state.
 */
public final class LaunchState {
    public static final Integer STATE_REGISTER_PIN = 1;
    public static final Integer STATE_SYNC = 2;
    public static final Integer STATE_PROFILE = 3;
    private static int state = -1;

    private LaunchState() {
    }

    public static int getState() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }
}
