package unnamed;

/** The app's view ids (R.id) under the name the design-system widgets read. */
public final class IdIds {
    public static final int button_root = R.id.button_root;

    private IdIds() {
    }
}
