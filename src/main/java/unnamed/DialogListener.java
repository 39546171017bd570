/*
 * Callback pair for a dialog's cancel and confirm outcomes.
 */
package unnamed;

public interface DialogListener {
    void onCancel();

    void onConfirm();
}
