package unnamed;

/**
 * An ActivityCallback for dialogs that only need to know whether the user went on (positive
 * button: onComplete) or not (negative button or cancel: onCancel). Dismissal alone and the
 * neutral button do nothing.
 */
public abstract class ActivityCallbackAdapter implements ActivityCallback {

    public void onComplete() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPositiveClick() {
        onComplete();
    }

    @Override
    public void onNegativeClick() {
        onCancel();
    }

    @Override
    public void onNeutralClick() {
    }

    @Override
    public void onDismiss() {
    }
}
