package unnamed;

/**
 * Asked for the list of pre-existing conditions when the user opens the picker of a conditions
 * view; it answers through the view's showPreconditionDialog.
 */
public interface PreconditionCheckListener {

    void onPreconditionsViewRequested(PreconditionsContract<Condition> view);
}
