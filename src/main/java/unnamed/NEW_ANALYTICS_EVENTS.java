package unnamed;

/**
 * Names of analytics events logged by the PIN screens.
 */
public final class NEW_ANALYTICS_EVENTS {
    public static final String FORGOT_PIN = "Forgot PIN";

    private NEW_ANALYTICS_EVENTS() {
    }
}
