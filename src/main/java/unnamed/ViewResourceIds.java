package unnamed;

/** The app's view ids (R.id) under the name the design-system widgets read. */
public final class ViewResourceIds {
    public static final int root_layout = R.id.root_layout;
    public static final int status = R.id.status;

    private ViewResourceIds() {
    }
}
