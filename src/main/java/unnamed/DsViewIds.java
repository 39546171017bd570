package unnamed;

/** The app's view ids (R.id) under the name the design-system widgets read. */
public final class DsViewIds {
    public static final int recyclerview = R.id.recyclerview;

    private DsViewIds() {
    }
}
