package unnamed;

/**
 * Answer of the core AlertDialogFragment: which of its buttons was pressed, or that it was
 * cancelled (back pressed or touched outside).
 */
public interface DialogActionListener {

    void onPositiveButtonClicked();

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();

    void onDialogCancelled();
}
