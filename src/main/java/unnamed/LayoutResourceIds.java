package unnamed;

/** The app's layout ids (R.layout) under the name the design-system widgets read. */
public final class LayoutResourceIds {

    private LayoutResourceIds() {
    }
}
