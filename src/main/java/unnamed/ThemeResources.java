/*
 * Integer theme style identifiers kept as constants for use when dialogs and windows are styled.
 */
package unnamed;

public final class ThemeResources {
    public static final int DialogWindowTheme = 2132017467;
    
    // Custom theme style IDs
    public static final int FloatingDialogTheme = 2132017470;
    public static final int FloatingDialogWindowTheme = 2132017471;
}
