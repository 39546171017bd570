package unnamed;

/**
 * Answer of an AlertUtils dialog: the button pressed, or that the dialog went away. A host
 * overrides the answers it acts on.
 */
public interface DialogCallback {

    default void onPositive() {
    }

    default void onNegative() {
    }

    default void onNeutral() {
    }

    default void onDismiss() {
    }
}
