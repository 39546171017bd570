package unnamed;

/** The app's booleans (R.bool) under the name the older meeting stacks read. */
public final class BoolResources {
    private BoolResources() {
    }
    public static final int isTablet = R.bool.isTablet;
    public static final int show_welcome_client_ui = R.bool.show_welcome_client_ui;
}
