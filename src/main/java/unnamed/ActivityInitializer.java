package unnamed;

/** Prepares a screen that opens the app: the localized strings are read from preferences. */
public final class ActivityInitializer {
    private ActivityInitializer() {
    }

    public static void init(android.app.Activity activity) {
        LocalizedStrings.getInstance().init(activity);
    }
}
