package unnamed;

/**
 * The navigation helper given to the shared modules at start-up (AppContext.navigationHelper).
 */
public final class NavigationHelper {
    public static final NavigationHelper INSTANCE = new NavigationHelper();

    private NavigationHelper() {
    }
}
