package unnamed;

/** The app's layout ids (R.layout) under the name the design-system widgets read. */
public final class LayoutResourceIds {
    public static final int input_code_layout = R.layout.input_code_layout;

    private LayoutResourceIds() {
    }
}
