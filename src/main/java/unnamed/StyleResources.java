/*
 * Republishes dialog, sheet, menu, progress and theme style ids from R.style, each field holding
 * the id of the entry with the same name.
 */
package unnamed;

/** The app's styles (R.style) under the name the older meeting stacks read. */
public final class StyleResources {
    /**
     * Private: the class only holds ids. Some fields repeat entries of StyleIds, and both point at
     * the same R.style id.
     */
    private StyleResources() {
    }
    public static final int ChatDialogFragmentStyle = R.style.ChatDialogFragmentStyle;
    public static final int CustomBottomSheetDialogTheme = R.style.CustomBottomSheetDialogTheme;
    public static final int FullScreenDialog = R.style.FullScreenDialog;
    public static final int FullScreenDialogStyle = R.style.FullScreenDialogStyle;
    public static final int MyPopupMenu = R.style.MyPopupMenu;
    public static final int ProgressSpinner = R.style.ProgressSpinner;
    public static final int Theme_App_NewUi = R.style.Theme_App_NewUi;
    public static final int full_screen_dialog = R.style.full_screen_dialog;
    public static final int ActionSheetDialogStyle = R.style.ActionSheetDialogStyle;
}
