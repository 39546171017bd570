/*
 * Exposes the R.layout ids of shared widget layouts as constants with matching names, so widget
 * code reads them through this class rather than from R directly. Each value is the resource id
 * itself, the class keeps no other state, and its private constructor prevents instances.
 */
package unnamed;

/** The app's layout ids (R.layout) under the name the design-system widgets read. */
public final class LayoutIds {
    public static final int accordion_layout = R.layout.accordion_layout;
    public static final int button = R.layout.button;
    public static final int button_spinner = R.layout.button_spinner;
    public static final int dropdown_layout = R.layout.dropdown_layout;
    public static final int edittext_layout = R.layout.edittext_layout;
    public static final int header_avatar = R.layout.header_avatar;
    public static final int header_layout = R.layout.header_layout;
    public static final int header_menu = R.layout.header_menu;
    public static final int layout_dialog = R.layout.layout_dialog;
    public static final int list_section = R.layout.list_section;
    public static final int progressbar_layout = R.layout.progressbar_layout;
    public static final int support_spinner = R.layout.support_spinner;
    public static final int tabs_layout = R.layout.tabs_layout;
    public static final int toolbar = R.layout.toolbar;

    private LayoutIds() {
    }
}
