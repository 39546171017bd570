package unnamed;

/** The app's layout ids (R.layout) under the name the design-system widgets read. */
public final class DsLayoutIds {
    public static final int accordian_list = R.layout.accordian_list;

    private DsLayoutIds() {
    }
}
