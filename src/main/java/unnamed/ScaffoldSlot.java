/*
 * Names five scaffold slots; allSlots builds a new array of them in declaration order on each
 * call.
 */
package unnamed;

// Enum with static method allSlots
public enum ScaffoldSlot {
    TopBar, MainContent, Snackbar, Fab, BottomBar;

    public static final ScaffoldSlot[] allSlots() {
        return new ScaffoldSlot[]{
                TopBar, MainContent, Snackbar, Fab, BottomBar
        };
    }

}
