package unnamed;

/** Starts the app services after sign-in: the localized strings are (re)loaded. */
public final class ServiceInitializer {
    private ServiceInitializer() {
    }

    public static void initialize(android.content.Context context) {
        LocalizedStrings.getInstance().init(context);
    }
}
