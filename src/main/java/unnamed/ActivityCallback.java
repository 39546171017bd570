package unnamed;

/**
 * Answer of a ConfirmDialog: which of its buttons was pressed, or that it went away. onCancel
 * (back pressed or touched outside) is optional.
 */
public interface ActivityCallback {

    void onPositiveClick();

    void onNegativeClick();

    void onNeutralClick();

    void onDismiss();

    default void onCancel() {
    }
}
