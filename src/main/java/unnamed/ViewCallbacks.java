/*
 * Declares nine callbacks an implementer must supply; only onError takes an argument, a message
 * string.
 */
package unnamed;

public interface ViewCallbacks {
    void onDismiss();

    void onError(final String message);

    void onReset();

    void refocusPinInput();

    void onComplete();

    void onSave();

    void onClose();

    void onShare();

    void onRetry();
}
